/*
 * Holds inspected, repaired and quarantined row counts, each defaulting to zero.
 */
package com.bririro.domain.model

data class RecordingReconciliationSummary(
    val rowsInspected: Int = 0,
    val rowsRepaired: Int = 0,
    val rowsQuarantined: Int = 0
)
