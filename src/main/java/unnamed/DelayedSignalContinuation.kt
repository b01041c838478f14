/*
 * Suspend lambda that waits once on source.await and then completes with Unit; stage records that
 * the wait has started, so a resume is accepted only after it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class DelayedSignalContinuation(

    private val source: DelayedSource,

    completion: Continuation<Any?>?,

    private val kind: Int,

    ) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 once await has been called; any other value on resume is
     * rejected.
     */
    private var stage: Int = 0


    /**
     * The copy shares source and keeps kind at 0 when it is 0, mapping every other value to 1.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =

        when (kind) {

            0 -> DelayedSignalContinuation(source, completion as Continuation<Any?>?, 0)

            else -> DelayedSignalContinuation(source, completion as Continuation<Any?>?, 1)

        }


    override fun invoke(p1: Any?, p2: Any?): Any? {

        val c = create(p1, p2 as Continuation<*>) as DelayedSignalContinuation

        return c.invokeSuspend(Unit)

    }


    override fun invokeSuspend(result: Any?): Any? {

        if (stage != 0) {

            if (stage != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            throwOnFailure(result)

        } else {

            throwOnFailure(result)

            stage = 1

            // If await returns without suspending, its value is dropped and Unit is returned at
            // once.
            val outcome = source.await(this)

            if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

        }


        return Unit

    }

}
