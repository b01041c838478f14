/*
 * Tracks an in-progress device login: its code, expiry, next poll time and interval.
 */
package com.bririro.data.trakt

class TraktPendingDevice(
    val code: TraktDeviceCode,
    val expiresAt: Long,
    val nextPollAt: Long,
    val interval: Long
)
