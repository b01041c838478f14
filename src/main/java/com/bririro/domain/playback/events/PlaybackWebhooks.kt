/*
 * A contract for playback webhooks. Configuration and diagnostics are exposed as observable state
 * flows. Save and test suspend, while report and finish are plain calls keyed by an owner string.
 */
package com.bririro.domain.playback.events

import kotlinx.coroutines.flow.StateFlow

interface PlaybackWebhooks {
    val configuration: StateFlow<PlaybackWebhookConfiguration>
    val diagnostics: StateFlow<PlaybackWebhookDiagnostic>
    fun preview(destination: PlaybackWebhookDestination): String
    suspend fun save(configuration: PlaybackWebhookConfiguration)
    fun report(owner: String, observation: PlaybackObservation)
    fun finish(owner: String)
    suspend fun test(destinationId: String)
}
