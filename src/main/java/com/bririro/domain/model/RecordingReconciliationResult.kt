/*
 * Models the four outcomes of a recording reconciliation run as a sealed hierarchy, so an
 * exhaustive when over a result must handle each one.
 */
package com.bririro.domain.model

sealed interface RecordingReconciliationResult {
    data class Complete(
        val summary: RecordingReconciliationSummary
    ) : RecordingReconciliationResult

    /**
     * Partial carries the summary together with the rows that failed.
     */
    data class Partial(
        val summary: RecordingReconciliationSummary,
        val rowFailures: List<RecordingReconciliationRowFailure>
    ) : RecordingReconciliationResult

    data class TransientFailure(
        val message: String
    ) : RecordingReconciliationResult

    data class PermanentFailure(
        val message: String
    ) : RecordingReconciliationResult
}
