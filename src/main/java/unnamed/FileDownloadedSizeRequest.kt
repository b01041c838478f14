package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Requests getFileDownloadedPrefixSize for fileId from offset and returns the answer as a Long.
 */
class FileDownloadedSizeRequest(
    val fileId: Int,
    val offset: Long,
    val service: TelegramVideoDownloader,
    continuation: Continuation2<*>,
) : SuspendLambda(2, continuation), SuspendFunction2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        return FileDownloadedSizeRequest(fileId, offset, service, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2<*>) as FileDownloadedSizeRequest).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val response: JsonObject?
        val currentLabel = label
        when (currentLabel) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val requestJson = MapUtils.mapOf(
                    KeyValuePair("@type", "getFileDownloadedPrefixSize"),
                    KeyValuePair("file_id", fileId),
                    KeyValuePair("offset", offset),
                )
                // label is set before sending, so a resume enters branch 1 with the response as
                // its result.
                label = 1
                val tdJson = service.client.gson.toJson(requestJson)
                // The request is sent as JSON with 1500L as the wait argument. The result is
                // null-tolerant below.
                val result2 = service.client.sendAndAwait(tdJson, 1500L, this)
                if (result2 === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                response = result2 as JsonObject?

            }
            1 -> {
                ResultKt.throwOnFailure(result)
                response = result as JsonObject?
            }
            else -> {
                Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val sizeElement: JsonElement? = response?.get("size")
        // "size" wins and "count" is the fallback. A null response or neither key gives 0. For
        // example, {"count": 42} gives 42 and {"size": 7, "count": 42} gives 7.
        val size: Long = if (response != null && sizeElement != null) {
            sizeElement.asLong
        } else if (response != null) {
            val countElement: JsonElement? = response.get("count")
            val result3: Long? = if (countElement != null) {
                countElement.asLong
            } else {
                null
            }
            result3 ?: 0L
        } else {
            0L
        }

        return size
    }
}
