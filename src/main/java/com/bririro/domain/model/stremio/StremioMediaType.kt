/*
 * Models Stremio media types as a fixed set of shared constants plus custom names, all resolved
 * through one lookup.
 */
package com.bririro.domain.model.stremio

data class StremioMediaType private constructor(val typeName: String) {
    companion object {
        val MOVIE = StremioMediaType("movie")
        val SERIES = StremioMediaType("series")
        val CHANNEL = StremioMediaType("channel")
        val TV = StremioMediaType("tv")
        val UNKNOWN = StremioMediaType("unknown")
        val entries: List<StremioMediaType> = listOf(MOVIE, SERIES, CHANNEL, TV, UNKNOWN)

        /**
         * Blank, over-128-char or control-character input maps to UNKNOWN.
         */
        fun fromTypeName(value: String?): StremioMediaType {
            val normalized = value?.trim()
                ?.takeIf { it.isNotEmpty() && it.length <= 128 && it.none(Char::isISOControl) }
                ?: return UNKNOWN
            // Case is ignored and the shared constant is returned, so " Movie " gives MOVIE;
            // unmatched names keep their trimmed casing.
            return entries.firstOrNull { it.typeName.equals(normalized, ignoreCase = true) } ?: StremioMediaType(normalized)
        }
    }
}
