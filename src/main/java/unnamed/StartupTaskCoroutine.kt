package unnamed

/**
 * Publishes the source to the holder's emitter, if one is set.
 */
class StartupTaskCoroutine(
    private val state: StateHolder2,
    private val source: Source
) {

    suspend fun publishSource() {
        // With no emitter set, each method returns without publishing. They differ only in how
        // source is wrapped.
        val emitter = state.emitter ?: return
        emitter.publish(SourceCollector(source))
    }
    suspend fun publishDirect() {
        val emitter = state.emitter ?: return
        emitter.publish(source)
    }
    suspend fun publishWrapped() {
        val emitter = state.emitter ?: return
        emitter.publish(WrapperImpl(source))
    }
}
