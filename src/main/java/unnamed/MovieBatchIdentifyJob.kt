package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

// Sends the names of large video files to the batch-identify endpoint, 500 names per
// request, and stops early when the server reports the batch as skipped.
class MovieBatchIdentifyJob(
    val movieFiles: List<FileItem>,
    val channelId: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (movieFiles.isEmpty()) return
        if (!ApiClient.isEnabled()) return

        // Only names of at least 5 characters, files of at least 100 MiB (104,857,600
        // bytes) and listed video extensions, matched case-insensitively, are kept.
        val names = movieFiles
            .filter { file ->
                file.fileName.length >= 5 && file.fileSize >= 100 * 1024 * 1024 && file.fileName.let { name ->
                    Regex(".*\\.(mp4|mkv|avi|mov|wmv|flv|webm|ts|m4v)\$", RegexOption.IGNORE_CASE).matches(name)
                }
            }
            .map { it.fileName }
        if (names.isEmpty()) return

        // 1,200 names give batches at offsets 0, 500 and 1000; the last one is cut at the list
        // end and sends 200.
        for (batch in names.chunked(500)) {
            try {
                val request = JSONObject().apply {
                    put("fileNames", JSONArray(batch))
                    put("channelId", channelId.toString())
                }
                val response = ApiClient.post("/v1/movies/batch-identify", request)
                // An unsuccessful response or null data simply moves on to the next batch.
                if (response.success) {
                    response.data?.let { data ->
                        val cached = data.optInt("cached", 0)
                        val newMappings = data.optInt("newMappings", 0)
                        val skipped = data.optBoolean("skipped", false)
                        val seriesCount = data.optInt("seriesCount", 0)
                        // This leaves the whole job, so no later batch is sent.
                        if (skipped) return
                    }
                }
            } catch (e: Exception) {
                // After logging, the next batch is still sent.
                Log.w("MovieEnrichment", "Batch submit failed for channel $channelId: ${e.message}")
            }
        }
    }
}
