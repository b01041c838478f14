package unnamed

import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One subtitle file for the player: the [label] it shows, its [language] code and [mimeType]. */
data class SubtitleTrack(val id: Int, val fileName: String, val language: String?, val label: String, val mimeType: String, val filePath: String?) {
    companion object {
        val extensions = setOf("srt", "ass", "ssa", "vtt", "sub")
    }
}

/** The subtitles of what the player opens (the subtitle search of MultiStateCoroutine). */
object SubtitleRepository {
    suspend fun findSubtitles(state: DownloadUiState, path: String): List<SubtitleTrack> {
        try {
            // Outside streaming no chat is searched: a local file gets the subtitle files beside it.
            if (PlaybackSession.mode != StreamingMode.STREAMING) {
                return if (PlaybackSession.mode == StreamingMode.LOCAL) findSidecarSubtitles(path) else emptyList()
            }
            val file = when (state) {
                is DownloadUiState.Completed -> state.info.item
                is DownloadUiState.Active -> state.info.item
                is DownloadUiState.Resolved -> state.file
                else -> null
            } ?: return emptyList()
            return withContext(Dispatchers.IO) { SubtitleSearchJob(file.messageId, file.chatId, file.fileName, TelegramFacade.downloadManager).run() }
        } catch (e: Exception) {
            android.util.Log.e("SV_Player", "Subtitle search failed", e)
        }
        return emptyList()
    }
}

fun subtitleLabel(fileName: String, languageCode: String?): String {
    val label = when (languageCode) {
        "ar" -> "\u0627\u0644\u0639\u0631\u0628\u064a\u0629"
        "de" -> "Deutsch"
        "en" -> "English"
        "es" -> "Espa\u00f1ol"
        "fa" -> "\u0641\u0627\u0631\u0633\u06cc"
        "fr" -> "Fran\u00e7ais"
        "he" -> "\u05e2\u05d1\u05e8\u05d9\u05ea"
        "hi" -> "\u0939\u093f\u0902\u0926\u0940"
        "it" -> "Italiano"
        "pt" -> "Portugu\u00eas"
        "ru" -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
        "tr" -> "T\u00fcrk\u00e7e"
        else -> null
    }
    if (label == null) {
        // fall back to the last 30 characters of the name without its extension
        return fileName.substringBeforeLast('.').takeLast(30)
    }
    return label
}

fun detectSubtitleLanguage(fileName: String): String? {
    val lower = fileName.lowercase(Locale.ROOT)
    // The first match wins, so the order of checks matters: "movie.heb.eng.srt" gives "he". A
    // short code needs a '.', '_' or '-' on both sides, so "movie.en.srt" and "movie.eng.srt"
    // match "en" but a name starting with "en." does not.
    return when {
        lower.contains("hebrew") || Pattern.compile("[._-]heb?[._-]").matcher(lower).find() -> "he"
        lower.contains("russian") || Pattern.compile("[._-]rus?[._-]").matcher(lower).find() -> "ru"
        lower.contains("english") || Pattern.compile("[._-]eng?[._-]").matcher(lower).find() -> "en"
        lower.contains("hindi") || Pattern.compile("[._-]hin?[._-]").matcher(lower).find() -> "hi"
        lower.contains("arabic") || Pattern.compile("[._-]ara?[._-]").matcher(lower).find() -> "ar"
        lower.contains("persian") || lower.contains("farsi") ||
            Pattern.compile("[._-]far?[._-]").matcher(lower).find() -> "fa"
        lower.contains("french") || Pattern.compile("[._-]fre?[._-]").matcher(lower).find() -> "fr"
        lower.contains("spanish") || Pattern.compile("[._-]esp?[._-]").matcher(lower).find() -> "es"
        lower.contains("german") || Pattern.compile("[._-]deu?[._-]").matcher(lower).find() -> "de"
        lower.contains("turkish") || Pattern.compile("[._-](tr|tur?)[._-]").matcher(lower).find() -> "tr"
        lower.contains("portuguese") || Pattern.compile("[._-]ptr?[._-]").matcher(lower).find() -> "pt"
        lower.contains("italian") || Pattern.compile("[._-]ita?[._-]").matcher(lower).find() -> "it"
        else -> null
    }
}

/**
 * Lists the subtitle files next to the given video whose names start with the video's base name.
 */
fun findSidecarSubtitles(videoPath: String): List<SubtitleTrack> {
    val video = File(videoPath)
    // A bare file name has no parent folder and yields no tracks.
    val folder = video.parentFile ?: return emptyList()
    var baseName = video.name
    val dot = baseName.lastIndexOf(".")
    if (dot != -1) {
        // Only the last extension is removed: "movie.2020.mkv" gives "movie.2020".
        baseName = baseName.substring(0, dot)
    }
    // listFiles returns null when the folder can't be listed, which yields no tracks.
    val files = folder.listFiles() ?: return emptyList()
    val tracks = ArrayList<SubtitleTrack>()
    for (file in files) {
        val extension = file.extension.lowercase(Locale.ROOT)
        if (!SubtitleTrack.extensions.contains(extension)) {
            continue
        }
        var name = file.name
        val nameDot = name.lastIndexOf(".")
        if (nameDot != -1) {
            name = name.substring(0, nameDot)
        }
        // The prefix match ignores case and is only a prefix, so "movie.mkv" picks up both
        // "Movie.en.srt" and "movie2.srt".
        if (!name.startsWith(baseName, true)) {
            continue
        }
        val language = detectSubtitleLanguage(file.name)
        tracks.add(
            SubtitleTrack(
                0,
                file.name,
                language,
                subtitleLabel(file.name, language),
                subtitleMimeType(extension),
                file.absolutePath
            )
        )
    }
    return tracks
}

fun subtitleMimeType(extension: String): String {
    // Matching ignores case; any unknown extension is treated as SubRip.
    return when (extension.lowercase(Locale.ROOT)) {
        "ass" -> "text/x-ssa"
        "ssa" -> "text/x-ssa"
        "vtt" -> "text/vtt"
        else -> "application/x-subrip"
    }
}
