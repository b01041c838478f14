/*
 * Ties a provider to an EPG source URL, with priority 0 and enabled by default.
 */
package com.bririro.domain.manager

data class ProviderEpgAssignmentBackup(
    val provider: BackupProviderReference,
    val sourceUrl: String,
    val priority: Int = 0,
    val enabled: Boolean = true
)
