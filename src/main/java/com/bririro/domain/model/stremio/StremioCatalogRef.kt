/*
 * Identifies a catalog by type and id and reports which extras it declares.
 */
package com.bririro.domain.model.stremio

data class StremioCatalogRef(
    val type: StremioMediaType,
    val id: String,
    val name: String? = null,
    val genres: List<String> = emptyList(),
    val extras: List<StremioCatalogExtraDef> = emptyList()
) {
    /**
     * Joins the type name and the id with a colon, for example "movie:top".
     */
    val settingsKey: String
        get() = "${type.typeName}:$id"

    /**
     * These flags match extra names ignoring case, so "Search" counts.
     */
    val supportsSearch: Boolean
        get() = extras.any { it.name.equals("search", ignoreCase = true) }

    val supportsGenre: Boolean
        get() = extras.any { it.name.equals("genre", ignoreCase = true) }

    val supportsSkip: Boolean
        get() = extras.any { it.name.equals("skip", ignoreCase = true) }
}
