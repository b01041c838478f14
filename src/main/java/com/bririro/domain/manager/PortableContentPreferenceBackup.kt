/*
 * Pairs a content reference with an optional aspect ratio and audio-video offset in milliseconds.
 */
package com.bririro.domain.manager

data class PortableContentPreferenceBackup(
    val content: PortableContentReference,
    val aspectRatio: String? = null,
    val audioVideoOffsetMs: Int? = null
)
