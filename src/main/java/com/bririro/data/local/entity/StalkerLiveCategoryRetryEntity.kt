/*
 * Room table row recording retry attempts for one live category of one provider.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "stalker_live_category_retries",
    primaryKeys = ["providerId", "categoryId"],
    indices = [Index(value = ["providerId", "configurationGeneration"])]
)
data class StalkerLiveCategoryRetryEntity(
    val providerId: Long,
    val categoryId: Long,
    val categoryName: String,
    val configurationGeneration: Long,
    val attemptCount: Int = 1,
    val lastAttemptAt: Long,
    val lastError: String? = null
)
