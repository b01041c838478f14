/*
 * Carries the fields of one recording run alongside fields of the schedule it belongs to, such as
 * scheduleEnabled, exactAlarmArmed and priority, in one flat value of read-only properties with no
 * behaviour of its own.
 */
package com.bririro.data.local.entity

import com.bririro.domain.model.RecordingFailureCategory
import com.bririro.domain.model.RecordingRecurrence
import com.bririro.domain.model.RecordingSourceType
import com.bririro.domain.model.RecordingStatus

/**
 * As a data class, equals, hashCode and copy cover every property; only the nullable properties
 * have defaults, all null, so every other property must be passed when constructing it.
 */
data class RecordingRunWithSchedule(
    val id: String,
    val scheduleId: Long,
    val providerId: Long,
    val channelId: Long,
    val channelName: String,
    val streamUrl: String,
    val programTitle: String? = null,
    val scheduledStartMs: Long,
    val scheduledEndMs: Long,
    val recurrence: RecordingRecurrence,
    val recurringRuleId: String? = null,
    val status: RecordingStatus,
    val sourceType: RecordingSourceType,
    val outputUri: String? = null,
    val outputDisplayPath: String? = null,
    val bytesWritten: Long,
    val averageThroughputBytesPerSecond: Long,
    val retryCount: Int,
    val lastProgressAtMs: Long? = null,
    val failureCategory: RecordingFailureCategory,
    val failureReason: String? = null,
    val terminalAtMs: Long? = null,
    val scheduleEnabled: Boolean,
    val exactAlarmArmed: Boolean,
    val priority: Int
)
