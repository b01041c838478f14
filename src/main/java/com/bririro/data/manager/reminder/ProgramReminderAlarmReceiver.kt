/*
 * Receives the reminder alarm broadcast and checks its action and reminder id. It then passes the
 * id to the Hilt-provided notifier on an IO coroutine. goAsync keeps the broadcast open until the
 * notifier returns.
 */
package com.bririro.data.manager.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ProgramReminderAlarmReceiver : BroadcastReceiver() {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AlarmReceiverEntryPoint {
        fun programReminderNotifier(): ProgramReminderNotifier
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.bririro.data.reminder.action.NOTIFY") {
            return
        }

        val reminderId = intent.getLongExtra("reminder_id", 0L)
        // Ids of zero or below are dropped. Zero is also what getLongExtra returns when the extra
        // is missing, so a broadcast without an id stops here.
        if (reminderId <= 0L) {
            return
        }

        val pendingResult = goAsync()
        val appContext = context.applicationContext
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        scope.launch {
            // The broadcast stays alive until the reminder has been handled.
            try {
                EntryPointAccessors.fromApplication(appContext, AlarmReceiverEntryPoint::class.java)
                    .programReminderNotifier()
                    .showReminder(reminderId)
            } finally {
                // Finishing in finally releases the pending result even when the entry point
                // lookup or showReminder throws.
                pendingResult.finish()
            }
        }
    }
}
