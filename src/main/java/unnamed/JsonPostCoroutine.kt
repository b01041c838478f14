package unnamed

suspend fun postJson(
    manager: TelegramManager3,
    params: Map<*, *>,
    timeoutMs: Long
) = manager.client.let { client ->
    val json = client.gson.toJson(params)
    client.send(json, timeoutMs)
}
