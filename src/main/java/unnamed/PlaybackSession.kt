package unnamed

/** How the player gets its file: nothing playing, through the stream server, or from a local path. */
enum class StreamingMode { NONE, STREAMING, LOCAL }

/**
 * What the player plays: its [file], the [filePath] it opens (the stream server's URL while
 * streaming), the [title] it shows and the [mode]; [autoResume] seeks to the saved progress once
 * without asking. Whoever opens the player fills it; the player clears it when it closes.
 */
object PlaybackSession {
    @JvmField @Volatile var file: FileItem? = null
    @JvmField @Volatile var filePath: String? = null
    @JvmField @Volatile var title: String = ""
    @JvmField @Volatile var mode: StreamingMode = StreamingMode.NONE
    @JvmField @Volatile var autoResume: Boolean = false
}
