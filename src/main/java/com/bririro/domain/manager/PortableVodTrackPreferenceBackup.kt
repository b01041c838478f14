/*
 * Couples one content reference with its VOD track preferences.
 */
package com.bririro.domain.manager

import com.bririro.domain.settings.VodTrackPreferences

data class PortableVodTrackPreferenceBackup(
    val content: PortableContentReference,
    val preferences: VodTrackPreferences,
)
