/*
 * Dispatches scheduled recording alarms by action. A start alarm passes the recording id to
 * RecordingCaptureStarter. A stop alarm asks RecordingForegroundService, through ServiceLauncher,
 * to stop capture for that same id.
 */
package com.bririro.data.manager.recording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import capture.RecordingCaptureStarter
import launch.ServiceLauncher

class RecordingAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing id becomes an empty string, and actions other than these two do nothing.
        val recordingId = intent.getStringExtra("recording_id").orEmpty()
        when (intent.action) {
            "com.bririro.data.recording.action.START" -> RecordingCaptureStarter.start(
                context,
                recordingId
            )

            "com.bririro.data.recording.action.STOP" -> ServiceLauncher.start(
                context,
                Intent(context, RecordingForegroundService::class.java)
                    .setAction("com.bririro.data.recording.service.STOP_CAPTURE")
                    .putExtra("recording_id", recordingId)
            )
        }
    }
}
