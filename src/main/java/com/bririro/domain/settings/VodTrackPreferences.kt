/*
 * Pairs the optional audio and subtitle preferences; a null leaves that kind unset.
 */
package com.bririro.domain.settings

data class VodTrackPreferences(
    val audio: VodTrackPreference? = null,
    val subtitle: VodTrackPreference? = null,
)
