package unnamed

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The in-app update's background work on [UpdateInstaller.scope]: mode 0 asks the backend for an
 * update (`GET /v1/app/update`); mode 1 downloads the APK at [url], checks its SHA-256 and hands
 * it to the installer.
 */
class UpdateTask(private val activity: Activity?, private val url: String?, private val mode: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> checkForUpdate()
            else -> download(activity!!, url!!)
        }
    }

    /** Takes the offered version, APK URL and SHA-256 when the backend offers another version than this one, and downloads it. */
    private suspend fun checkForUpdate() {
        if (UpdateInstaller.checkRunning || UpdateInstaller.checkDone) return
        UpdateInstaller.checkRunning = true
        try {
            val result = ApiClient.get("/v1/app/update")
            val body = result.body
            if (!result.success || body == null) {
                Log.w("SV_Update", "Update check failed: status=${result.code} error=${result.error}")
                return
            }
            val version = body.optString("version", "")
            val context = UpdateInstaller.appContext
            val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            if (version.isEmpty() || version == installed) return
            UpdateInstaller.apkUrl = body.optString("apk_url").takeIf { it.isNotEmpty() }
            UpdateInstaller.apkSha256 = body.optString("apk_sha256", "")
            UpdateInstaller._pendingUpdate.value = version
            UpdateInstaller.checkDone = true
            // The offered APK is fetched and checked at once; a matching one is offered for install.
            UpdateInstaller.downloadAndInstall()
        } catch (e: Exception) {
            Log.w("SV_Update", "Update check failed: ${e.message}")
        } finally {
            UpdateInstaller.checkRunning = false
        }
    }

    private fun download(activity: Activity, url: String) {
        var connection: HttpURLConnection? = null
        try {
            val version = UpdateInstaller._pendingUpdate.value as String?
            // No version gives BririRo-update.apk; version 2.1 gives BririRo-2.1.apk.
            val file = File(UpdateInstaller.appContext.cacheDir, "BririRo-" + (version ?: "update") + ".apk")
            val expectedSha256 = UpdateInstaller.apkSha256
            // A cached file is reused only after its hash matches; a null or empty expected hash
            // always forces a download.
            if (file.exists() && !expectedSha256.isNullOrEmpty() &&
                UpdateInstaller.computeSha256(file).equals(expectedSha256, ignoreCase = true)
            ) {
                UpdateInstaller._downloadProgress.value = 1.0f
                install(activity, file)
                return
            }
            connection = URL(url).openConnection() as HttpURLConnection
            // 30 s to connect and 60 s per read; exceeding either ends in the error state.
            connection.connectTimeout = 30000
            connection.readTimeout = 60000
            connection.setRequestProperty("User-Agent", "BririRo/2.0.4")
            connection.connect()
            val responseCode = connection.responseCode
            if (responseCode !in 200..299) {
                Log.e("SV_Update", "Download HTTP error: $responseCode")
                fail()
                return
            }
            // -1 when the server sends no length; progress then stays put until the copy finishes.
            val contentLength = connection.contentLength.toLong()
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(65536)
                    var written = 0L
                    var lastUpdate = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        written += read
                        val now = System.currentTimeMillis()
                        // Progress updates come at most once every 200 ms.
                        if (contentLength > 0L && now - lastUpdate > 200L) {
                            UpdateInstaller._downloadProgress.value = written.toFloat() / contentLength
                            lastUpdate = now
                        }
                    }
                }
            }
            UpdateInstaller._downloadProgress.value = 1.0f
            UpdateInstaller._lastError.value = "verifying"
            // The file is offered for install only after its SHA-256 matches, compared ignoring case.
            if (expectedSha256.isNullOrEmpty()) {
                Log.e("SV_Update", "apk_sha256 missing at install time \u2014 refusing.")
                file.delete()
                fail()
                return
            }
            val actualSha256 = UpdateInstaller.computeSha256(file)
            if (!actualSha256.equals(expectedSha256, ignoreCase = true)) {
                Log.e("SV_Update", "SHA-256 mismatch! expected=$expectedSha256 got=$actualSha256")
                // A file that fails the check is deleted so it doesn't stay in the cache.
                file.delete()
                fail()
                return
            }
            install(activity, file)
        } catch (e: Exception) {
            Log.e("SV_Update", "Download failed: ${e.message}", e)
            fail()
        } finally {
            connection?.disconnect()
        }
    }

    private fun install(activity: Activity, file: File) {
        UpdateInstaller._downloading.value = false
        UpdateInstaller._lastError.value = "installing"
        UpdateInstaller._pendingApkPath.value = file.absolutePath
        UpdateInstaller.promptInstall(activity, file)
    }

    private fun fail() {
        UpdateInstaller._downloading.value = false
        UpdateInstaller._lastError.value = "error"
    }
}
