package unnamed

/**
 * What [EpisodeParser.parseEpisodeInfo] reads from a video file name: the cleaned show [name],
 * the [matched] season/episode text, and the numbers.
 */
data class FileKey(
    @JvmField val name: String,
    @JvmField val matched: String,
    @JvmField val season: Int,
    @JvmField val episode: Int,
)
