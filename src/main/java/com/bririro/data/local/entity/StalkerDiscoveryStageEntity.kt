/*
 * Room row holding one staged discovery result keyed by discoveryId, with categories and channels
 * kept as JSON text that defaults to empty arrays.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stalker_discovery_stage")
data class StalkerDiscoveryStageEntity(
    @PrimaryKey val discoveryId: String,
    val providerId: Long?,
    val configurationGeneration: Long,
    val sanitizedSummary: String,
    val categoriesJson: String = "[]",
    val channelsJson: String = "[]",
    val createdAt: Long
)
