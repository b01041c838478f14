/*
 * Captures a reminder for one program on a channel, keyed by title and start time; lead time
 * defaults to five minutes.
 */
package com.bririro.domain.manager

data class ProgramReminderBackup(
    val provider: BackupProviderReference,
    val channelId: String,
    val channelName: String,
    val programTitle: String,
    val programStartTime: Long,
    val leadTimeMinutes: Int = 5,
)
