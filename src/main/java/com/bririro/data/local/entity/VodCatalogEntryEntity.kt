/*
 * Records each raw item a provider lists under a category, with its resolved content type, target
 * id and original page and index.
 */
package com.bririro.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.bririro.domain.model.ContentType

/**
 * Keying on provider, category and raw item id keeps one row per item in a category; the
 * four-column index supports ordering by raw_page then raw_index.
 */
@Entity(
    tableName = "vod_catalog_entries",
    primaryKeys = ["provider_id", "category_id", "raw_item_id"],
    indices = [
        Index("provider_id", "category_id"),
        Index("provider_id", "category_id", "raw_page", "raw_index")
    ]
)
data class VodCatalogEntryEntity(
    @ColumnInfo(name = "provider_id") val providerId: Long,
    @ColumnInfo(name = "category_id") val categoryId: Long,
    @ColumnInfo(name = "raw_item_id") val rawItemId: String,
    @ColumnInfo(name = "item_type") val itemType: ContentType,
    @ColumnInfo(name = "target_id") val targetId: Long,
    @ColumnInfo(name = "raw_page") val rawPage: Int,
    @ColumnInfo(name = "raw_index") val rawIndex: Int
)
