/*
 * Records how far series loading has got for one provider and category: pages attempted and
 * loaded, totals, status, last error and retry limits.
 */
package com.bririro.data.local.entity

/**
 * Being a data class, it is immutable and changed through copy. With only the two ids given, it
 * means nothing is loaded yet: status IDLE, counters zero, no error, three retries left.
 */
data class SeriesCategoryHydrationEntity(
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
