/*
 * Holds an immutable record of how far paged loading of one category for one provider has gone,
 * including page counters, status and error, retry timing and budget, and whether loading is
 * complete.
 */
package com.bririro.data.local.entity

/**
 * Its defaults describe a category that has never been loaded: status IDLE, all counters and times
 * at zero, no error, not complete, and three retries left.
 */
data class MovieCategoryHydrationEntity(
    val providerId: Long,
    val categoryId: Long,
    val lastHydratedAt: Long = 0L,
    val itemCount: Int = 0,
    val lastStatus: String = "IDLE",
    val lastError: String? = null,
    val lastLoadedPage: Int = 0,
    val lastAttemptedPage: Int = 0,
    val lastSuccessfulPage: Int = 0,
    val totalPages: Int = 0,
    val advertisedTotalItems: Int? = null,
    val advertisedTotalPages: Int? = null,
    val isComplete: Boolean = false,
    val pageSize: Int = 0,
    val retryAfterMs: Long = 0L,
    val failureCount: Int = 0,
    val retryBudgetRemaining: Int = 3,
    val lastPageFingerprint: String? = null
)
