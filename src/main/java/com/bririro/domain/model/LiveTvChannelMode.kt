/*
 * Channel list display modes, parsed back from their stored names.
 */
package com.bririro.domain.model

enum class LiveTvChannelMode {
    COMFORTABLE,
    COMPACT,
    PRO;

    companion object {
        fun fromStorage(value: String?): LiveTvChannelMode {
            // A null or unrecognised name falls back to PRO.
            return entries.firstOrNull { it.name == value } ?: PRO
        }
    }
}
