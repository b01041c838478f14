/*
 * Combines several flows: each source runs in its own coroutine and sends indexed values into one
 * channel, while this loop keeps each source's latest value and calls the combiner once every
 * source has delivered one.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MergingCollector(
    private val sources: Array<Flow2>,
    private val resultProvider: () -> Array<Any?>?,
    private val combiner: suspend (MergeScope, Array<Any?>) -> Unit,
    private val scope: MergeScope
) {
    suspend fun collectAll(receiver: CoroutineScope) {
        val n = sources.size
        if (n == 0) return

        val results = arrayOfNulls<Any>(n)
        // Slots start as MISSING so remainingMissing counts the sources that have not delivered
        // yet.
        results.fill(Placeholders.MISSING, 0, n)

        val channel = Channel<IndexedValue<Any?>>(n)
        val activeCount = AtomicInteger(n)

        for (i in 0 until n) {
            receiver.launch(block = SourceCollector(sources, i, activeCount, channel))
        }

        val lastSyncEpoch = ByteArray(n)
        var remainingMissing = n
        var epoch: Byte = 1

        while (true) {
            val first = channel.receiveCatching().getOrNull() ?: break
            
            var currentIdx = first
            while (true) {
                val oldVal = results[currentIdx.index]
                results[currentIdx.index] = currentIdx.value
                if (oldVal === Placeholders.MISSING) remainingMissing--

                // 同一轮中同一来源再次更新时，结束本轮的批量读取
                if (lastSyncEpoch[currentIdx.index] == epoch) break
                lastSyncEpoch[currentIdx.index] = epoch
                
                // Takes values that are already queued without suspending, so a burst costs one
                // combine; e.g. queued 0:a, 1:b, 0:c stores a and b, then c overwrites a and the
                // round stops, combining (c, b).
                val tried = channel.tryReceive().getOrNull() ?: break
                currentIdx = tried
            }

            if (remainingMissing == 0) {
                val supplied = resultProvider.invoke()
                if (supplied == null) {
                    combiner.invoke(scope, results)
                } else {
                    // A supplied array receives a copy and must hold at least n slots.
                    results.copyInto(supplied)
                    combiner.invoke(scope, supplied)
                }
            }
            epoch++
        }
    }
}
