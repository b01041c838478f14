/*
 * Runs a two-argument suspend lambda that calls ScrollAnimations.animate toward pageIndex for
 * owner, as a label-driven state machine. create stores its first argument in scope on a fresh
 * copy. invokeSuspend wraps that scope and owner in a ScopeLambda, then reads the current
 * LayoutSnapshot for the duration and easing.
 */
package unnamed

class LoadPagesSuspendLambda(
    val owner: SizeHolder,
    val pageIndex: Int,
    continuation: Continuation2
) : SuspendLambda(2, continuation), SuspendFunction2<Any?, Any?, Any?> {
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        val lambda = LoadPagesSuspendLambda(owner, pageIndex, completion)
        lambda.scope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2) as LoadPagesSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = this.label
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 is reported as an illegal state and yields null.
                Logger2.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val producer = this.scope
            val holder = owner
            val callback = ScopeLambda(0, producer, holder)
            val saver = SizeHolder.saver
            // The snapshot speed is scaled by 100, so speed 3 gives a duration of 300.
            val duration = (owner.layoutState.value as LayoutSnapshot).speed * 100
            val easing = (owner.layoutState.value as LayoutSnapshot).easing
            // The label is set before animate so that a resume after suspension takes the label 1
            // branch.
            this.label = 1
            val outcome = ScrollAnimations.animate(callback, pageIndex, duration, easing, this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            // Suspension is passed up to the caller; a direct return completes with Unit.
            if (outcome == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
