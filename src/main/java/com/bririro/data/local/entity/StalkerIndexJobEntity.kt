/*
 * Room row holding the progress of one indexing job, with its state, category and row counters,
 * last error and timestamps.
 */
package com.bririro.data.local.entity

import androidx.room.Entity
import com.bririro.domain.model.ContentType
import com.bririro.domain.model.StalkerIndexState

/**
 * The composite key allows one job row per provider and section.
 */
@Entity(
    tableName = "stalker_index_jobs",
    primaryKeys = ["providerId", "section"]
)
/**
 * A new instance defaults to DISABLED with all counters and timestamps at zero and no error.
 */
data class StalkerIndexJobEntity(
    val providerId: Long,
    val section: ContentType,
    val state: StalkerIndexState = StalkerIndexState.DISABLED,
    val totalCategories: Int = 0,
    val completedCategories: Int = 0,
    val nextCategoryIndex: Int = 0,
    val failedCategories: Int = 0,
    val indexedRows: Int = 0,
    val skippedMalformedRows: Int = 0,
    val deletedPrunedRows: Int = 0,
    val lastError: String? = null,
    val lastAttemptAt: Long = 0L,
    val lastSuccessAt: Long = 0L,
    val updatedAt: Long = 0L
)
