package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * A cell holding one **immutable snapshot** in [state]: either an [IntArray] of per-slot counters
 * or an [IntValueHolder]. Every change is made copy-on-write inside a single atomic
 * [MutableStateFlow.update] ([bumpCounts], [mergeState]); readers collect it via [awaitAndSend].
 * Never mutate a received value — always pass a new one to [mergeState].
 */
class StateCounter private constructor(initial: Any?) : Any() {

    /** Convenience: a cell holding an [IntArray] snapshot of [size] slots, initialised to `0`. */
    constructor(size: Int) : this(IntArray(size))

    /** Convenience: a cell holding an [IntValueHolder] snapshot, initialised to [DataStoreErrorMarker]. */
    constructor() : this(DataStoreErrorMarker)

    /**
     * Holds an IntArray or an IntValueHolder depending on the constructor; the casts in getCurrent
     * and bumpCounts throw on the other kind.
     */
    val state: MutableStateFlow< Any?> = MutableStateFlow(initial)

    /** The current snapshot. Treat it as read-only. */
    fun getCurrent(): IntValueHolder = state.value as IntValueHolder

    /** Delivers every snapshot to [processor]; never returns normally. */
    suspend fun awaitAndSend( processor: FlowCollector< Any?>) {
        state.collect(processor)
    }

    /** Increments the counter of every slot in [indices] and publishes the new snapshot. */
    fun bumpCounts(indices: Set<Int>) {
        // Skipping avoids publishing an identical copy, which would still be emitted because
        // arrays compare by reference.
        if (indices.isEmpty()) return
        state.update { current ->
            val counts = current as IntArray
            // A new array keeps earlier snapshots unchanged for readers. Example: [2,0,5] bumped
            // at {0,2} gives [3,0,6].
            val next = IntArray(counts.size)
            for (i in counts.indices) next[i] = if (i in indices) counts[i] + 1 else counts[i]
            next
        }
    }

    /**
     * Publishes [incoming] unless the current snapshot wins: a [DataStoreValue] whose value is not
     * older than [incoming]'s, or a [DataStoreSignal].
     */
    fun mergeState(incoming: IntValueHolder) {
        // update may rerun this lambda under contention, so it only compares and never mutates.
        state.update { current ->
            if ((current as IntValueHolder).mergeState(incoming)) current else incoming
        }
    }
}

/** True when this snapshot is kept instead of [incoming]. */
private fun IntValueHolder.mergeState(incoming: IntValueHolder): Boolean = when (this) {
    is DataStoreFailure, DataStoreErrorMarker -> { false }
    is DataStoreValue -> {incoming.value <= value }
    is DataStoreSignal -> {true}
}
