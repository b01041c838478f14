/*
 * Enumerates how a recording repeats: not at all, daily, or weekly.
 */
package com.bririro.domain.model

enum class RecordingRecurrence {
    NONE,
    DAILY,
    WEEKLY
}
