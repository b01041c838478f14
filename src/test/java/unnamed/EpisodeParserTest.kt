/*
 * Checks EpisodeParser on file names. parseEpisodeInfo yields a show title, season and episode, or
 * null for names it rejects. groupEpisodes merges one show's files into a single EpisodeGroup
 * keyed by season. Names are separated by dots, underscores or spaces, with season and episode
 * words in several scripts.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Season and episode numbers and show titles from file names, in each language the parser reads. */
@RunWith(RobolectricTestRunner::class)
class EpisodeParserTest {
    /**
     * The result is reduced to a Triple so that a whole expectation compares in one assertEquals,
     * and a rejected name stays null.
     */
    private fun parsed(name: String) = EpisodeParser.parseEpisodeInfo(name)?.let { Triple(it.name, it.season, it.episode) }

    /**
     * Builds a FileItem whose thumb$id string comes back as the group's thumbnailPath, so the test
     * can tell which copy a group kept.
     */
    private fun file(id: Long, name: String, size: Long) = FileItem(id, id, 7, "Series Club", name, name, size, "", 0, "",
        0, 0, "video/x-matroska", 0, null, "thumb$id", "r$id", "u$id", null, null, 0)

    @Test
    fun `reads titles, seasons and episodes in each language`() {
        // A dash-numbered name with no season marker is read as season 1, as the last entry
        // expects.
        mapOf(
            "[TGx] Harbor.Lights.PROPER.S01E02.720p.HDTV.mkv" to Triple("Harbor Lights", 1, 2),
            "Harbor Lights SEASON 2 EPISODE 10.mkv" to Triple("Harbor Lights", 2, 10),
            "Harbor_Lights_1x05.mp4" to Triple("Harbor Lights", 1, 5),
            "השכנים.עונה.2.פרק.5.720p.mkv" to Triple("השכנים", 2, 5),
            "השכנים ע2 פ6.mkv" to Triple("השכנים", 2, 6),
            "Северные линии Сезон 1 Серия 7.mkv" to Triple("Северные линии", 1, 7),
            "Северные.линии.С01Э03.mkv" to Triple("Северные линии", 1, 3),
            "Monsoon Street सीज़न 1 एपिसोड 2.mp4" to Triple("Monsoon Street", 1, 2),
            "کاروان فصل 1 قسمت 3.mkv" to Triple("کاروان", 1, 3),
            "Harbor Lights - 07 - Finale.mkv" to Triple("Harbor Lights", 1, 7),
        ).forEach { (name, expected) -> assertEquals(name, expected, parsed(name)) }
    }

    @Test
    fun `rejects movies, camera files, names without a title and seasons past 50`() {
        // Show 75x01 is refused because 75 is past the season limit of 50 that the test names.
        listOf("Night.Train.2019.1080p.BluRay.x264.mkv", "The.Quiet.Harbor.2021.720p.WEB-DL.mp4", "VID_20240612_181501.mp4",
            "E05.mkv", "Show 75x01.mkv").forEach { assertNull(it, parsed(it)) }
    }

    @Test
    fun `groups a show's files by season, one file an episode, the largest copy kept`() {
        val copy = file(3, "Harbor.Lights.S01E01.1080p.mkv", 900)
        // File 5 is a movie and drops out. Files 2 and 3 are both S01E01, and the 900-byte copy
        // beats the 500-byte one, so E01 holds file 3 and the thumbnail is thumb3. The lowercase
        // 1x03 name joins the same show.
        val groups = EpisodeParser.groupEpisodes(null, arrayListOf(file(1, "Harbor.Lights.S01E02.mkv", 400),
            file(2, "Harbor.Lights.S01E01.720p.mkv", 500), copy, file(4, "harbor lights 1x03.mkv", 300),
            file(5, "Night.Train.2019.mkv", 999))) as List<EpisodeGroup>
        assertEquals(1, groups.size)
        val show = groups[0]
        assertEquals("Harbor Lights", show.title)
        assertEquals(listOf("E01", "E02", "E03"), show.seasons.getValue(1).map { it.label })
        assertEquals(copy, show.seasons.getValue(1)[0].file)
        assertEquals(3, show.episodeCount)
        assertEquals("thumb3", show.thumbnailPath)
    }
}
