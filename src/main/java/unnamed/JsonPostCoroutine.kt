/*
 * Serializes params with the context's Gson and passes the JSON, with timeoutMs, to sendAndWait.
 */
package unnamed

suspend fun postJson(
    manager: StreamRepository,
    params: Map<*, *>,
    timeoutMs: Long
) = manager.context.let { client ->
    val json = client.gson.toJson(params)
    client.sendAndWait(json, timeoutMs)
}
