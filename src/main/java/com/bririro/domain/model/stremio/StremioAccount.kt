/*
 * Contract for a Stremio account: a state flow plus start, load, linking (begin, poll, cancel),
 * sync and disconnect.
 */
package com.bririro.domain.model.stremio

import kotlinx.coroutines.flow.StateFlow

interface StremioAccount {
    val state: StateFlow<StremioAccountState>

    fun start()
    suspend fun load()
    suspend fun beginLink()
    suspend fun pollLink()
    suspend fun sync(): Boolean
    suspend fun cancelLink()
    suspend fun disconnect()
}
