package unnamed

class PositionDispatcher(
    private val invoker: suspend (PositionKey, wu2) -> Unit,
    private val key: PositionKey,
    private val config: PositionConfig
) {
    suspend fun dispatch() {
        // The configured position is wrapped in wu2 before invoker receives it.
        invoker.invoke(key, wu2(config.position))
    }
}
