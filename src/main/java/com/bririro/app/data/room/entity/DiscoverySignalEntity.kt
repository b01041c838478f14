/*
 * Room table logging signals, one row each, with the chat's title, username, invite link and kind,
 * a file name, a country code and a millisecond timestamp.
 */
package com.bririro.app.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Composite indexes match lookups by chat and signal type, or by type alone, each narrowed or
 * sorted by time.
 */
@Entity(
    tableName = "discovery_signals",
    indices = [
        Index(value = ["chat_id", "signal_type", "timestamp_ms"]),
        Index(value = ["signal_type", "timestamp_ms"])
    ]
)
data class DiscoverySignalEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "signal_type") val signalType: String,
    @ColumnInfo(name = "chat_id") val chatId: Long,
    @ColumnInfo(name = "chat_title") val chatTitle: String,
    @ColumnInfo(name = "chat_username") val chatUsername: String?,
    @ColumnInfo(name = "invite_link") val inviteLink: String?,
    @ColumnInfo(name = "chat_kind") val chatKind: String,
    @ColumnInfo(name = "file_name") val fileName: String,
    @ColumnInfo(name = "country_code") val countryCode: String,
    @ColumnInfo(name = "timestamp_ms") val timestampMs: Long
)
