/*
 * Wraps an upstream flow and runs block once after collection ends. On a failure, block receives a
 * ThrowingCollector and the error, and the error is then rethrown. On normal completion, block
 * receives null through a SafeCollector around the downstream collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThrowingFlowWrapper(
    val upstream: Flow<Any?>,
    val block: suspend FlowCollector<Any?>.(Throwable?) -> Unit
) : Flow<Any?> {
    // Runs the completion block with the failure cause, or with null after normal completion.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            val c = ThrowingCollector(e)
            invokeSafely(c, block, e)
            throw e
        }
        // On success, emissions from block reach the collector through SafeCollector, which is
        // always released in the finally below.
        val wrapper = SafeCollector(collector, coroutineContext)
        try {
            block.invoke(wrapper, null)
        } finally {
            wrapper.releaseIntercepted()
        }
    }
}
