/*
 * Suspend lambda whose index picks one of two behaviours around a delegate. Index 0 passes the
 * input StateMap to the delegate and, once it returns, sets the flag on the returned object to
 * true. Any other index copies a snapshot of the input into a new SyncFlag with its flag false,
 * passes that copy to the delegate and returns the copy, whatever the delegate returns. invoke
 * builds a fresh instance through create and starts it at label 0.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class StateCopyLambda(
    delegate: SuspendFunction2<*, *, *>,
    continuation: Continuation2<*>,
    val index: Int,
) : SuspendLambda(2, continuation), SuspendFunction2<Any?, Any?, Any?> {
    /**
     * 0 means not yet started, 1 means the delegate has been called; any other value is an illegal
     * resume.
     */
    var label = 0
    /**
     * Holds the argument; for index other than 0 it is replaced by the copy so that a resume can
     * return it.
     */
    var input: Any? = null
    val delegate: SuspendLambda = delegate as SuspendLambda

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        // A new instance for each call keeps label and input from being shared between calls.
        return StateCopyLambda(delegate as SuspendFunction2<*, *, *>, completion, index).also {
            it.input = value
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2<*>) as StateCopyLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                val invoked: Any?
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel != 1) {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the incoming result is the delegate's return value.
                    ResultKt.throwOnFailure(result)
                    invoked = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val state = input as StateMap
                    label = 1

                    val suspendFunction2 = (delegate as SuspendFunction2<Any?, Continuation2<*>, Any?>)
                    val invoked2 = suspendFunction2.invoke(state, this)

                    if (invoked2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    invoked = invoked2
                }
                // The delegate's result must be both a StateMap and a SyncFlag, or a
                // ClassCastException is thrown here.
                val updated = invoked as StateMap
                ((updated as SyncFlag).flagHolder.flag as AtomicBoolean).set(true)
                return updated
            }
            else -> {
                val source: Any?
                val currentLabel = label
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        // Resuming: input already holds the copy made before the delegate was
                        // called.
                        source = input as SyncFlag
                        ResultKt.throwOnFailure(result)
                    } else {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        // An illegal resume returns null.
                        source = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    val uiState = input as StateMap
                    val snapshot = uiState.snapshot()
                    // A LinkedHashMap copy keeps the snapshot's order and keeps edits to the copy
                    // out of the snapshot map.
                    val copiedState = LinkedHashMap(snapshot)
                    val copy = SyncFlag(copiedState, false)
                    // The copy is stored before the delegate runs, because a suspended call
                    // returns it only after a resume.
                    input = copy
                    label = 1

                    val suspendFunction2 = (delegate as SuspendFunction2<Any?, Continuation2<*>, Any?>)
                    val invoked2 = suspendFunction2.invoke(copy, this)

                    if (invoked2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    // The delegate's own return value is discarded.
                    source = copy
                }
                return source
            }
        }
    }
}
