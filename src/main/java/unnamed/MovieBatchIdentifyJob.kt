package unnamed

import android.util.Log
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import org.json.JSONArray
import org.json.JSONObject

// Sends the names of large video files to the batch-identify endpoint, 500 names per
// request, and stops early when the server reports the batch as skipped.
class MovieBatchIdentifyJob(
    val movieFiles: List<ChannelFile>,
    val channelId: Long,
    continuation: kotlin.coroutines.Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var pendingFileNames: List<String>? = null
    var batchOffset: Int = 0
    var batchLimit: Int = 0
    var stateIndex: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>?): kotlin.coroutines.Continuation<*> =
        MovieBatchIdentifyJob(movieFiles, channelId, completion as kotlin.coroutines.Continuation<Any?>?)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope2, p2 as kotlin.coroutines.Continuation<*>) as MovieBatchIdentifyJob)
            .invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = result
        var failure: Exception? = null
        var step: Int
        when (stateIndex) {
            0 -> {
                Results.throwOnFailure(result)
                if (movieFiles.isEmpty()) return Unit
                if (!ApiClient.isEnabled()) return Unit

                // Only names of at least 5 characters, files of at least 100 MiB (104,857,600
                // bytes) and listed video extensions, matched case-insensitively, are kept.
                val names = movieFiles
                    .filter { file ->
                        file.getFileName().length >= 5 && file.getFileSize() >= 100 * 1024 * 1024 && file.getFileName().let { name ->
                            Regex(".*\\.(mp4|mkv|avi|mov|wmv|flv|webm|ts|m4v)\$", RegexOption.IGNORE_CASE).matches(name)
                        }
                    }
                    .map { it.getFileName() }
                if (names.isEmpty()) return Unit

                pendingFileNames = names
                // This is the offset of the last batch, e.g. 1,200 names give offsets 0, 500 and
                // 1000, so the limit is 1000.
                batchLimit = SharedUtils.progressionLastElement(0, names.size - 1, 500)
                if (batchLimit < 0) return Unit
                batchOffset = 0
                step = 1
            }
            1 -> {
                // A failed post resumes here and is routed to the log step rather than thrown.
                step = try {
                    Results.throwOnFailure(result)
                    2
                } catch (e: Exception) {
                    failure = e
                    0
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            when (step) {
                // After logging, control falls to the offset check, so the next batch is still
                // sent.
                0 -> Log.w("MovieEnrichment", "Batch submit failed for channel $channelId: ${failure?.message}")
                1 -> {
                    // The last batch is cut at the list end, e.g. offset 1000 of 1,200 names sends
                    // 200.
                    val batch = pendingFileNames!!.subList(batchOffset, minOf(batchOffset + 500, pendingFileNames!!.size))
                    try {
                        val request = JSONObject().apply {
                            put("fileNames", JSONArray(batch))
                            put("channelId", channelId.toString())
                        }
                        // Set before the post, so a suspended call resumes at label 1.
                        stateIndex = 1
                        outcome = ApiClient.post("/v1/movies/batch-identify", request, this)
                    } catch (e: Exception) {
                        failure = e
                        step = 0
                        continue
                    }
                    if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    step = 2
                    continue
                }
                else -> {
                    try {
                        val response = outcome as ApiResponse
                        // An unsuccessful response or null data simply moves on to the next batch.
                        if (response.success) {
                            response.data?.let { data ->
                                val cached = data.optInt("cached", 0)
                                val newMappings = data.optInt("newMappings", 0)
                                val skipped = data.optBoolean("skipped", false)
                                val seriesCount = data.optInt("seriesCount", 0)
                                // This leaves the whole job, so no later batch is sent.
                                if (skipped) return Unit
                            }
                        }
                    } catch (e: Exception) {
                        failure = e
                        step = 0
                        continue
                    }
                }
            }
            // The loop ends only after the batch at batchLimit has been handled.
            if (batchOffset == batchLimit) break
            batchOffset += 500
            step = 1
        }
        return Unit
    }
}
