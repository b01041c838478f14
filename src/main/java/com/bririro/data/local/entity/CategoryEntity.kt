/*
 * Room table of content categories, each row tied to a provider, a content type and an optional
 * parent category.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.bririro.domain.model.ContentType

/**
 * Category grouping for content.
 */
@Entity(
    tableName = "categories",
    indices = [
        Index(value = ["providerId"]),
        Index(value = ["providerId", "type"]),
        Index(value = ["providerId", "type", "parentId"]),
        Index(value = ["providerId", "type", "providerOrder"])
    ]
)
/**
 * id is generated locally, while categoryId is the provider's own ID. Each index starts with
 * providerId, which serves lookups by provider and then by type, parent or order.
 */
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val categoryId: Long = 0, // provider-assigned category ID
    val name: String,
    val parentId: Long? = null,
    val type: ContentType = ContentType.LIVE,
    val providerId: Long = 0,
    val providerOrder: Int = 0,
    val isAdult: Boolean = false,
    val isUserProtected: Boolean = false,
    val syncFingerprint: String = ""
)
