/*
 * Pairs a recording identifier with a text reason for one failed row.
 */
package com.bririro.domain.model

data class RecordingReconciliationRowFailure(
    val recordingId: String,
    val reason: String
)
