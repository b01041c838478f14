/*
 * Names the stream formats a recording source can have, plus UNKNOWN.
 */
package com.bririro.domain.model

enum class RecordingSourceType {
    TS,
    HLS,
    DASH,
    UNKNOWN
}
