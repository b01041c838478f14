package unnamed

/**
 * One show made by [EpisodeParser.groupEpisodes]: its title, its episodes by season, the chat of
 * its first file, the number of episodes and the thumbnail of the earliest one.
 */
data class EpisodeGroup(
    @JvmField val title: String,
    @JvmField val seasons: Map<Int, List<EpisodeEntry>>,
    @JvmField val chatTitle: String,
    @JvmField val chatId: Long,
    @JvmField val episodeCount: Int,
    @JvmField val thumbnailPath: String?,
)
