/*
 * Lists resource kinds, each with its resource name, and maps names back to kinds.
 */
package com.bririro.domain.model.stremio

enum class StremioResourceKind(val resourceName: String) {
    CATALOG("catalog"),
    META("meta"),
    STREAM("stream"),
    SUBTITLES("subtitles"),
    ADDON_CATALOG("addon_catalog"),
    PLAYER("player"),
    LIBRARY("library"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Trims, then compares ignoring case; null, blank or unknown names give UNKNOWN, so " Meta
         * " gives META.
         */
        fun fromResourceName(value: String?): StremioResourceKind {
            val normalized = value?.trim().orEmpty()
            return entries.firstOrNull { it.resourceName.equals(normalized, ignoreCase = true) }
                ?: UNKNOWN
        }
    }
}
