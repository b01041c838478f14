/*
 * Wraps a downstream collector in one of two behaviours, chosen by which constructor is called.
 * Both share a Ref.ObjectRef with the caller, so state outlives each emit call: in mode 0 it holds
 * the last value forwarded, and in mode 1 it holds the throwable that ended a downstream emit.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Mode 0 forwards only values that differ from the previous one;
// mode 1 records an exception thrown downstream in the ref before rethrowing it.
class DistinctUntilChangedCollector : FlowCollector<Any?> {
    private val mode: Int
    private val downstream: FlowCollector<Any?>
    private val lastValue: Ref.ObjectRef<Any?>

    constructor(
        distinctFlow: ru0,
        lastValue: Ref.ObjectRef<Any?>,
        downstream: FlowCollector<Any?>
    ) {
        mode = 0
        this.lastValue = lastValue
        this.downstream = downstream
    }

    constructor(
        downstream: FlowCollector<Any?>,
        lastValue: Ref.ObjectRef<Any?>
    ) {
        mode = 1
        this.downstream = downstream
        this.lastValue = lastValue
    }

    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val previous = lastValue.element
            // A value passes when the ref still holds yt2.a or the value differs from the previous
            // one by equals. For example, emitting 1, 1, 2 forwards only 1 and 2, and the ref ends
            // holding 2.
            if (previous === yt2.a || previous != value) {
                lastValue.element = value
                downstream.emit(value)
            }
        } else {
            try {
                downstream.emit(value)
            } catch (e: Throwable) {
                // The caller keeps the ref, so after the rethrow it can still read the failure.
                lastValue.element = e
                throw e
            }
        }
    }
}
