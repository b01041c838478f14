/*
 * Names the five states a recording can be in, scheduled through cancelled.
 */
package com.bririro.domain.model

enum class RecordingStatus {
    SCHEDULED,
    RECORDING,
    COMPLETED,
    FAILED,
    CANCELLED
}
