/*
 * A remembered choice for one track. Every field is optional, and disabled defaults to false.
 */
package com.bririro.domain.settings

data class VodTrackPreference(
    val trackId: String? = null,
    val language: String? = null,
    val label: String? = null,
    val disabled: Boolean = false,
    val externalSubtitleDownloadId: String? = null,
)
