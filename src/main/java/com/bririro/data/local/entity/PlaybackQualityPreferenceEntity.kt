/*
 * Room table row holding one playback quality limit per provider, scope type, scope key and
 * identity version.
 */
package com.bririro.data.local.entity

import androidx.room.Entity

@Entity(
    tableName = "playback_quality_preferences",
    primaryKeys = ["providerId", "scopeType", "scopeKey", "identityVersion"]
)
data class PlaybackQualityPreferenceEntity(
    val providerId: Long,
    val scopeType: String,
    val scopeKey: String,
    val identityVersion: Int = 1,
    val heightOverride: String,
    val maxVideoHeight: Int?,
    val bitrateOverride: String,
    val maxVideoBitrateBps: Long?,
    val updatedAt: Long = System.currentTimeMillis()
)
