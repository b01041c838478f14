package unnamed

suspend fun postJson(
    manager: TelegramManager3,
    params: Map<*, *>,
    timeoutMs: Long
) = manager.context.let { client ->
    val json = client.gson.toJson(params)
    client.sendAndWait(json, timeoutMs)
}
