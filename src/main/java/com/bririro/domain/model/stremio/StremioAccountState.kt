/*
 * Snapshot of a Stremio account; all fields have defaults, so an empty constructor means not
 * ready, not connected, not busy, never synced, and no error.
 */
package com.bririro.domain.model.stremio

data class StremioAccountState(
    val ready: Boolean = false,
    val connected: Boolean = false,
    val displayName: String? = null,
    val linkUrl: String? = null,
    val linkCode: String? = null,
    val busy: Boolean = false,
    val lastSyncAt: Long = 0L,
    val error: StremioAccountError? = null
)
