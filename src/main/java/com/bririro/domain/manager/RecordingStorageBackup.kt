/*
 * Holds a recording file-name pattern, optional retention days, and a simultaneous-recording limit
 * that defaults to 2.
 */
package com.bririro.domain.manager

data class RecordingStorageBackup(
    val fileNamePattern: String,
    val retentionDays: Int? = null,
    val maxSimultaneousRecordings: Int = 2
)
