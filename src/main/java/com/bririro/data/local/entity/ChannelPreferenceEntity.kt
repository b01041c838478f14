package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-channel preferences.
 */
@Entity(tableName = "channel_preferences")
data class ChannelPreferenceEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val channelId: Long,
    val aspectRatio: String? = null,
    val audioVideoOffsetMs: Int? = null,
    val updatedAt: Long = System.currentTimeMillis()
)
