/*
 * Room table holding one target type string per provider and M3U group key, since that pair is the
 * composite primary key.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "m3u_category_classification_rules",
    primaryKeys = ["providerId", "groupKey"],
    indices = [Index("providerId")]
)
/**
 * updatedAt defaults to the construction time in epoch milliseconds.
 */
data class M3uCategoryClassificationRuleEntity(
    val providerId: Long,
    val groupKey: String,
    val targetType: String,
    val updatedAt: Long = System.currentTimeMillis(),
)
