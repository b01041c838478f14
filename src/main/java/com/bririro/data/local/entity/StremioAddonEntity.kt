/*
 * Room row for one installed Stremio addon, keeping its manifest and catalog settings as raw JSON
 * text beside its enabled flag and sort position.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "stremio_addons")
data class StremioAddonEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val installUrl: String,
    val manifestId: String,
    val name: String,
    val version: String,
    val manifestJson: String,
    val enabled: Boolean,
    val sortOrder: Int,
    val catalogSettingsJson: String,
    val createdAt: Long,
    val updatedAt: Long,
    val manifestRefreshedAt: Long = 0L
)
