/*
 * An IllegalStateException subtype carrying only a message, so callers can catch it specifically.
 */
package com.bririro.domain.model

class ExactRecordingAlarmAccessException(
    message: String
) : IllegalStateException(message)
