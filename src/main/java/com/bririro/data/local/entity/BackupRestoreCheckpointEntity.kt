/*
 * Stores one Room row per restore key, tracking which restore stages finished, plus a state
 * string, an optional preference snapshot, the last error and timestamps.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The four completion flags default to false; restoreKey, state, createdAt and updatedAt have no
 * defaults and must be supplied.
 */
@Entity(tableName = "backup_restore_checkpoints")
data class BackupRestoreCheckpointEntity(
    @PrimaryKey val restoreKey: String,
    val roomComplete: Boolean = false,
    val preferencesComplete: Boolean = false,
    val presetsComplete: Boolean = false,
    val schedulesComplete: Boolean = false,
    val state: String,
    val preferenceSnapshotJson: String? = null,
    val lastError: String? = null,
    val createdAt: Long,
    val updatedAt: Long
)
