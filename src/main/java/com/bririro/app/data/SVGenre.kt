package com.bririro.app.data

/**
 * The app's genres, each with the TMDB genre id it stands for; OTHER has none.
 */
enum class SVGenre(val tmdbId: Int) {
    ACTION(28), ADVENTURE(12), ANIMATION(16), COMEDY(35), CRIME(80), DOCUMENTARY(99), DRAMA(18),
    FAMILY(10751), FANTASY(14), HISTORY(36), HORROR(27), MUSIC(10402), MYSTERY(9648), ROMANCE(10749),
    SCIENCE_FICTION(878), TV_MOVIE(10770), THRILLER(53), WAR(10752), WESTERN(37), OTHER(0);

    companion object {
        /** The genre of the first id that has one, else OTHER: [18, 35] gives DRAMA. */
        fun fromGenreIds(ids: List<Int>): SVGenre =
            ids.firstNotNullOfOrNull { id -> entries.firstOrNull { it.tmdbId == id && it != OTHER } } ?: OTHER
    }
}
