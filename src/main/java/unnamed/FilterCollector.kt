package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 forwards values while the predicate holds and aborts the flow on the first one that fails;
 * any other mode runs the action on each value and then forwards it.
 */
class FilterCollector private constructor(
    private val mode: Int,                           // 0 = filter, else = action then pass-through
    private val upstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Any?
) : FlowCollector<Any?> {

    /**
     * Argument order selects the mode: collector first gives mode 1, predicate first gives mode 0.
     */
    constructor(upstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Any?) : this(1, upstream, predicate)

    constructor(predicate: suspend (Any?) -> Any?, upstream: FlowCollector<Any?>) : this(0, upstream, predicate)

    override suspend fun emit(value: Any?) {
        when (mode) {
            // The predicate must return a Boolean here, or the cast throws. A false result aborts
            // the flow with an exception that carries this collector.
            0    -> if (predicate(value) as Boolean) upstream.emit(value) else throw FilterException(this)
            else -> { predicate(value); upstream.emit(value) }
        }
    }
}
