package com.bririro.app.data.room.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The indices serve lookups by chat, then type and time range, and by type and time across all
 * chats.
 */
@Entity(
    tableName = "discovery_signals",
    indices = [
        Index(value = ["chatId", "signalType", "timestampMs"]),
        Index(value = ["signalType", "timestampMs"])
    ]
)
data class DiscoverySignalEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val signalType: String,
    val chatId: Long,
    val chatTitle: String,
    val chatUsername: String?,
    val inviteLink: String?,
    val chatKind: String,
    val fileName: String,
    val countryCode: String,
    val timestampMs: Long
)
