/*
 * Implements one FlowCollector whose emit behaviour is picked by a kind tag fixed at construction.
 * Each public constructor puts its arguments into the same three untyped fields in its own order,
 * and emit casts them back for the matching branch. Kind 0 turns a boolean stream into a predicate
 * result stored in a produce-state scope. Kind 1 drops values until a predicate first fails. Kind
 * 2 copies float updates into Compose state. The remaining kind forwards values through
 * ContextDispatch.
 */
package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

class FlowStateCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit: 0, 1 and 2 have their own branches, and any other value, such as
     * the 3 from the context constructor, takes the else branch.
     */
    val kind: Int
    /**
     * The meaning of source, state and transform depends on kind; for kind 2, source is the flag
     * state, state is the float state and transform is the list state.
     */
    val source: Any?
    val state: Any?
    val transform: Any?

    private constructor(kind: Int, source: Any?, state: Any?, transform: Any?) {
        this.kind = kind
        this.source = source
        this.state = state
        this.transform = transform
    }

    /**
     * The thread-context elements are computed once here and reused on every emit.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext2) : this(
        3,
        context,
        ThreadContexts.elementsOf(context),
        MultiStateCoroutine(downstream, null, 23)
    )

    constructor(scope: ProduceStateScope<*>, tracked: InputSnapshot, predicateState: State<*>) : this(
        0,
        scope,
        tracked,
        predicateState
    )

    /**
     * The arguments are stored out of order: the list state goes into transform and the flag state
     * into source.
     */
    constructor(listState: State<*>, flagState: MutableState<*>, floatState: MutableFloatState) : this(
        2,
        flagState,
        floatState,
        listState
    )

    /**
     * The SyncFlag is held by reference, so once it is set it stays set for every later emit and
     * for anything else sharing that flag.
     */
    constructor(flag: SyncFlag, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) : this(
        1, flag, downstream, predicate
    )

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val booleanValue = value as Boolean
                val tracked = state as InputSnapshot
                // A false input yields false without calling the predicate; a true input calls it
                // with tracked.source.current() and tracked.state.value.
                val predicateValue = if (booleanValue) {
                    @Suppress("UNCHECKED_CAST")
                    (transform as State<(Any?, Any?) -> Boolean>).value(
                        tracked.source.current(), tracked.state.value
                    )
                } else {
                    false
                }
                @Suppress("UNCHECKED_CAST")
                (source as ProduceStateScope<Boolean>).value = predicateValue
            }
            1 -> {
                // Values are dropped until the predicate first returns false; after that all pass through.
                val flag = source as SyncFlag
                @Suppress("UNCHECKED_CAST")
                val downstream = state as FlowCollector<Any?>
                // After the flag is set the predicate is never called again.
                if (flag.isSet) {
                    downstream.emit(value)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val matches = (transform as suspend (Any?) -> Boolean).invoke(value)
                // The first failing value is itself emitted: with predicate x < 3 and inputs 1, 2,
                // 5, 1, downstream receives 5 and then 1.
                if (!matches) {
                    flag.isSet = true
                    downstream.emit(value)
                }
            }
            2 -> {
                val update = value as FloatUpdate
                // With zero or one list element the update is ignored and neither state is
                // written; otherwise the flag is set before the float.
                if ((transform as State<List<*>>).value.size > 1) {
                    @Suppress("UNCHECKED_CAST")
                    (source as MutableState<Boolean>).value = true
                    (state as MutableFloatState).floatValue = update.value
                }
            }
            else -> {
                val context = source as CoroutineContext2
                val block = transform as MultiStateCoroutine
                ContextDispatch.emitInContext(context, value, state, block)
            }
        }
    }
}
