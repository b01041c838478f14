package unnamed

import android.util.Log
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * HTTP transport for [ApiClient]: a single `HttpURLConnection` round trip (sign, send, read), the
 * one-shot `401` clock-drift resync (which uses [ApiTime] and re-invokes [send]), and the `426`
 * update-required signalling.
 */
internal object ApiRequest {

    /**
     * Send one HTTP request. When [signed], adds the `X-SV-Device-Id / -Timestamp / -
     * Nonce / -Signature` headers. [retried] guards against infinite `401 → resync → retry → 401` loops.
     */
    suspend fun send(
        path: String,
        signed: Boolean,
        body: String,
        method: String,
        retried: Boolean = false,
    ): ApiResult = withContext(Dispatchers.IO) {
        var conn: HttpURLConnection? = null
        try {
            conn = (URL(ApiClient.baseUrl + path).openConnection() as HttpURLConnection).apply {
                requestMethod = method
                connectTimeout = 15_000
                // Connecting gives up after 15 s, but reading the response may wait up to 3
                // minutes.
                readTimeout = 180_000
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("X-SV-App-Version", "2.0.4")
                doInput = true
                // From here on a failure still disconnects the connection.
                conn = this
                if (signed) {
                    // Signed requests use server-aligned time.
                    val ts = (System.currentTimeMillis() + ApiTime.offsetMs).toString()
                    val nonce = ApiClient.newNonce()
                    val bodyHash = ApiClient.hashBody(body)
                    // Canonical string: method, path, timestamp, nonce and body hash, one per line.
                    val canonical = "$method\n$path\n$ts\n$nonce\n$bodyHash"
                    val sig = ApiClient.sign(ApiClient.signingKey, canonical)
                    setRequestProperty("X-SV-Device-Id", ApiClient.deviceId)
                    setRequestProperty("X-SV-Timestamp", ts)
                    setRequestProperty("X-SV-Nonce", nonce)
                    setRequestProperty("X-SV-Signature", sig)
                }
                // The body is always hashed into the signature, but only POST and PUT send it.
                if (method == "POST" || method == "PUT") {
                    doOutput = true
                    // Closing the writer finishes the request body before responseCode is read.
                    OutputStreamWriter(outputStream, Charsets.UTF_8).use { w ->
                        w.write(body)
                        w.flush()
                    }
                }
            }
            // Reading responseCode sends the request if nothing has been written yet, so GET and
            // DELETE go out here.
            val status = conn.responseCode
            if (status in 200..299) {
                // Only successful responses move the clock; a missing or non-numeric header is
                // ignored.
                conn.getHeaderField("X-SV-Server-Time")?.toLongOrNull()
                    ?.let { serverMs -> ApiTime.adjustFromServer(serverMs) }
            }
            val txt = ApiClient.readBody(conn, status)
            // An empty, HTML or otherwise non-JSON body leaves json null, and the raw text can
            // then serve as the error.
            val json: JSONObject? = try { JSONObject(txt) } catch (e: Exception) { null }
            // 401 might be a clock-drift response: { error:"timestamp out of range", server_time:<ms> }.
            // If so, adopt the server's time and retry exactly once.
            if (signed && !retried && status == 401) {
                val err = json?.optString("error", "") ?: ""
                if (err.contains("timestamp out of range", ignoreCase = true)) {
                    // A missing or zero server_time falls back to a separate sync request against
                    // the base URL.
                    val serverMs = json?.optLong("server_time", 0L) ?: 0L
                    if (serverMs > 0L) ApiTime.adjustFromServer(serverMs) else ApiTime.syncFromServer(ApiClient.baseUrl)
                    Log.w("SV_Api", "$method $path → 401 timestamp drift, retrying once with adjusted clock")
                    conn.disconnect()
                    // The retry opens its own connection; retried=true means a second drift 401 is
                    // returned, not retried again.
                    return@withContext send(path, signed, body, method, retried = true)
                }
            }
            // Any success clears the flag and a 426 sets it; other statuses leave it as it was.
            if (status in 200..299) ApiClient.updateRequired.value = false
            if (status == 426) {
                ApiClient.updateRequired.value = true
            }
            if (status in 200..299) {
                ApiResult(ok = true, code = status, json = json, error = null)
            } else {
                val err = json?.optString("error") ?: txt
                Log.w("SV_Api", "$method $path → $status: $err")
                ApiResult(ok = false, code = status, json = json, error = err)
            }
        } catch (e: Exception) {
            Log.e("SV_Api", "$method $path failed: ${e.message}")
            // Code 0 marks a failure that produced no HTTP status, such as a timeout or an
            // unreachable host.
            ApiResult(ok = false, code = 0, json = null, error = e.message ?: "Network error")
        } finally {
            conn?.disconnect()
        }
    }

}
