/*
 * Holds one past search query with its content scope, an optional provider, the time it was used
 * and a use count that defaults to 1.
 */
package com.bririro.domain.manager

data class PortableSearchHistoryBackup(
    val query: String,
    val contentScope: String,
    val provider: BackupProviderReference? = null,
    val usedAt: Long,
    val useCount: Int = 1,
)
