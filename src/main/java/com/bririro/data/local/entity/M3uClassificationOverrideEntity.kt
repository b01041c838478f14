/*
 * Room rows mapping a provider's source key to a stream id and a target type, with optional series
 * and episode fields; deleting the provider row cascades to its rows here.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "m3u_classification_overrides",
    primaryKeys = ["providerId", "sourceKey"],
    foreignKeys = [ForeignKey(
        entity = ProviderEntity::class,
        parentColumns = ["id"],
        childColumns = ["providerId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [
        Index("providerId")
    ]
)
/**
 * The composite key allows one row per source key within a provider, and updatedAt defaults to the
 * epoch-millisecond time this object is built, not when it is saved.
 */
data class M3uClassificationOverrideEntity(
    val providerId: Long,
    val sourceKey: String,
    val streamId: Long,
    val targetType: String,
    val groupKey: String = "",
    val seriesKey: String? = null,
    val seriesName: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val episodeTitle: String? = null,
    val updatedAt: Long = System.currentTimeMillis()
)
