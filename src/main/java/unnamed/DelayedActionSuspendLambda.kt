/*
 * Runs a two-argument suspend lambda as a label-driven state machine that asks the facade's client
 * to execute with delayMillis. Label 0 starts the call and label 1 resumes after a suspension;
 * create binds a fresh copy to the new completion, and invoke runs that copy, so each call keeps
 * its own label.
 */
package unnamed

class DelayedActionSuspendLambda(
    val delayMillis: Long,
    continuation: Continuation2
) : SuspendLambda(2, continuation), SuspendFunction2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return DelayedActionSuspendLambda(delayMillis, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2) as DelayedActionSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.label
        val done = Unit
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 is reported as an illegal state and yields null
                // instead of a result.
                Logger2.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultKt.throwOnFailure(result)
            } catch (exception: Exception) {
                val error = exception
            }
        } else {
            ResultKt.throwOnFailure(result)
            val outcome: Any?
            try {
                val facade = TelegramFacade.instance
                val delay = delayMillis
                // The label is set before the call so that a resume after suspension enters the
                // label 1 branch rather than starting again.
                this.label = 1
                outcome = TelegramFacade.client.execute(delay, this)
            } catch (exception: Exception) {
                // An exception thrown while starting the call ends the lambda with Unit.
                val error = exception
                return done
            }
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // The outer test reduces to outcome == suspended: suspension is passed up, and any
            // other outcome completes with Unit.
            if ((if (outcome != suspended) done else outcome) == suspended) {
                return suspended
            }
        }
        return done
    }
}
