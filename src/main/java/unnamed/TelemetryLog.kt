package unnamed

import android.content.SharedPreferences

/** The player's playback telemetry store (`sv_playback_telemetry`), opened by the app's start. */
object TelemetryLog {
    @Volatile
    var prefs: SharedPreferences? = null
}
