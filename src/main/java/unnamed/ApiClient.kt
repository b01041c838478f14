package unnamed

import java.net.HttpURLConnection
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * One answer of the backend. [ok] is true for a 2xx status; [code] is 0 when no HTTP status came
 * back (timeout, unreachable host). [json] is the body when it parsed as a JSON object.
 * Callers read the same values as [success] and as [body] or [data].
 */
data class ApiResult(val ok: Boolean, val code: Int, val json: JSONObject?, val error: String?) {
    val success: Boolean = ok
    val body: JSONObject? = json
    val data: JSONObject? = json
}

/**
 * The app's backend client: the base URL and the device identity that signs each request
 * (`X-SV-*` headers, see [ApiRequest]), and the `426` update-required flag.
 */
object ApiClient {
    var baseUrl: String = ""
        private set
    var deviceId: String = ""
        private set

    /** The API secret the backend issued to this device at registration; empty until then. */
    var signingKey: String = ""
        private set

    /** Set by a `426` answer, cleared by any success. */
    val updateRequired = MutableStateFlow(false)

    /** Points the client at [baseUrl]; the identity is kept unless given. */
    @JvmStatic
    fun configure(baseUrl: String, deviceId: String = this.deviceId, apiSecret: String = signingKey) {
        this.baseUrl = baseUrl
        this.deviceId = deviceId
        signingKey = apiSecret
    }

    /** True once the device has an id and a secret, so signed requests can be sent. */
    @JvmStatic
    fun isInitialized(): Boolean = deviceId.isNotEmpty() && signingKey.isNotEmpty()

    fun isReady(): Boolean = isInitialized()
    fun isEnabled(): Boolean = isInitialized()
    fun isConfigured(): Boolean = isInitialized()
    fun isLoggedIn(): Boolean = isInitialized()

    suspend fun get(path: String): ApiResult = ApiRequest.send(path, true, "", "GET")

    suspend fun post(path: String, body: JSONObject): ApiResult = ApiRequest.send(path, true, body.toString(), "POST")

    suspend fun put(path: String, body: JSONObject): ApiResult = ApiRequest.send(path, true, body.toString(), "PUT")

    suspend fun request(method: String, path: String, body: String, signed: Boolean): ApiResult =
        ApiRequest.send(path, signed, body, method)

    /** 16 random bytes, hex. */
    fun newNonce(): String = hex(ByteArray(16).also { SecureRandom().nextBytes(it) })

    /** SHA-256 of the UTF-8 body, hex. */
    fun hashBody(body: String): String =
        hex(MessageDigest.getInstance("SHA-256").digest(body.toByteArray(Charsets.UTF_8)))

    /** HMAC-SHA256 of [canonical] under [key], hex. */
    fun sign(key: String, canonical: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return hex(mac.doFinal(canonical.toByteArray(Charsets.UTF_8)))
    }

    /** The response text: the error stream for a status of 400 or more; empty when there is none. */
    fun readBody(conn: HttpURLConnection, status: Int): String =
        (if (status >= 400) conn.errorStream else conn.inputStream)
            ?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""

    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
