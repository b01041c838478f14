/*
 * Holds the prefixed string code for a live-capture-too-slow recording failure.
 */
package com.bririro.domain.model

object RecordingFailureReasonCodes {
    const val LIVE_CAPTURE_OUTPUT_TOO_SLOW = "bririro:live_capture_output_too_slow"
}
