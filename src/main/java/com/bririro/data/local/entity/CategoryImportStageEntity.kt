/*
 * Room table holding category rows per session, keyed by session, provider and provider category
 * ID.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import com.bririro.domain.model.ContentType

/**
 * The composite primary key allows one row per category for each session and provider, so a second
 * row with the same triple violates the key.
 */
@Entity(
    tableName = "category_import_stage",
    primaryKeys = ["sessionId", "providerId", "categoryId"],
    indices = [Index(value = ["sessionId", "providerId", "categoryId"], unique = true)]
)
data class CategoryImportStageEntity(
    val sessionId: Long,
    val providerId: Long,
    val categoryId: Long,
    val name: String,
    val parentId: Long? = null,
    val type: ContentType = ContentType.LIVE,
    val providerOrder: Int = 0,
    val isAdult: Boolean = false,
    val syncFingerprint: String = ""
)
