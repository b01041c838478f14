package unnamed

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The backend's clock as seen from this device: signed requests carry
 * `System.currentTimeMillis() + offsetMs`.
 */
object ApiTime {
    @Volatile
    var offsetMs: Long = 0L

    fun adjustFromServer(serverMs: Long) {
        offsetMs = serverMs - System.currentTimeMillis()
    }

    /**
     * Reads `server_time` from `GET <baseUrl>/v1/time` and adopts it; false when the call fails or
     * the time is missing, zero or negative, which leaves the clock unchanged.
     */
    suspend fun syncFromServer(baseUrl: String): Boolean = withContext(Dispatchers.IO) {
        var conn: HttpURLConnection? = null
        try {
            conn = URL(baseUrl.trimEnd('/') + "/v1/time").openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            // Connect and read are each capped at 8 s.
            conn.connectTimeout = 8000
            conn.readTimeout = 8000
            conn.setRequestProperty("Accept", "application/json")
            val code = conn.responseCode
            if (code !in 200..299) {
                Log.w("SV_Clock", "syncWithServer: HTTP $code")
                return@withContext false
            }
            val text = conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            val serverTime = JSONObject(text).optLong("server_time", 0L)
            if (serverTime <= 0L) return@withContext false
            adjustFromServer(serverTime)
            true
        } catch (e: Exception) {
            Log.w("SV_Clock", "syncWithServer failed: ${e.message}")
            false
        } finally {
            conn?.disconnect()
        }
    }
}
