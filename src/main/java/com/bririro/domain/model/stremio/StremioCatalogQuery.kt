/*
 * Turns catalog filters into an ordered list of name-value extras.
 */
package com.bririro.domain.model.stremio

data class StremioCatalogQuery(
    val search: String? = null,
    val genre: String? = null,
    val skip: Int? = null,
    val extraValues: Map<String, String> = emptyMap()
) {
    /**
     * Entries come in this order: search, then genre, then skip, then the extras sorted by key.
     * Whitespace-only values are dropped, so a search of "  " adds nothing.
     */
    fun toExtras(): List<Pair<String, String>> = buildList {
        search?.trim()?.takeIf { it.isNotEmpty() }?.let {
            add("search" to it)
        }
        genre?.trim()?.takeIf { it.isNotEmpty() }?.let {
            add("genre" to it)
        }
        // A negative skip is dropped, while zero is kept as "0".
        skip?.takeIf { it >= 0 }?.let {
            add("skip" to it.toString())
        }
        // Extra values must not override the dedicated search, genre and skip entries
        for ((key, value) in extraValues.toSortedMap()) {
            // The reserved-name check ignores case, so a "Genre" key is skipped too.
            if (!key.isBlank() && key.lowercase() !in setOf("search", "genre", "skip") && !value.isBlank()) {
                add(key to value.trim())
            }
        }
    }
}
