/*
 * Reacts to boot, app replacement and exact-alarm permission changes by queueing one reminder
 * restore job in WorkManager. Reminders are restored after events that can clear or change
 * scheduled alarms. Other actions are ignored.
 */
package com.bririro.data.manager.reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class ProgramReminderRestoreReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                val workRequest = OneTimeWorkRequestBuilder<ProgramReminderRestoreWorker>()
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30_000, TimeUnit.MILLISECONDS)
                    .build()
                // With KEEP, a job already queued or running under this unique name stays as it is
                // and the new request is dropped. A burst of these broadcasts therefore starts
                // only one restore.
                WorkManager.getInstance(context).enqueueUniqueWork("ProgramReminderRestoreWorkerOneShot", ExistingWorkPolicy.KEEP, workRequest)
            }
        }
    }
}
