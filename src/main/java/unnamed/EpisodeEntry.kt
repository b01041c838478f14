package unnamed

/** One episode of an [EpisodeGroup]: its numbers, its file and its label ("E05"). */
data class EpisodeEntry(
    @JvmField val season: Int,
    @JvmField val episode: Int,
    @JvmField val file: FileItem,
    @JvmField val label: String,
)
