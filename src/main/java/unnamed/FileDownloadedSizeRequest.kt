/*
 * Asks the client for how much of a file is downloaded from an offset, reading "size", then
 * "count", then falling back to 0.
 */
package unnamed

suspend fun getDownloadedPrefixSizeSuspend(fileId: Int, offset: Long, client: TelegramManager): Long {
    val requestJson = mapOf(
        "@type" to "getFileDownloadedPrefixSize",
        "file_id" to fileId,
        "offset" to offset,
    )
    val response = client.sendAndAwait(client.gson.toJson(requestJson), 1500L)
    return response?.get("size")?.asLong ?: response?.get("count")?.asLong ?: 0L
}
