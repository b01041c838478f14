/*
 * Wraps an upstream Flow2 and a transform, and its mode picks how collect combines them, with the
 * suspend state machine written out by hand. Mode 0 first runs the transform on a wrapper around
 * the collector, then collects upstream into the original collector. Modes 1 and above collect
 * upstream into a TransformCollector or FilterCollector built from the collector and the
 * transform. Mode 2 also treats a FilterException owned by its own collector as a normal end.
 * StartFrame and FilterFrame hold the label and the saved locals across suspension, so a resumed
 * call re-enters collect with the same frame.
 */
package unnamed

class FlowCollectorWrapper(
    val upstream: Flow2<*>,
    transform: SuspendFunction2<*, *, *>,
    val mode: Int,
) : Flow2<Any?> {
    /**
     * The cast throws ClassCastException during construction when the transform is not a
     * SuspendLambda.
     */
    val transform: SuspendLambda = transform as SuspendLambda

    /**
     * Takes the arguments in swapped order and always selects mode 0.
     */
    constructor(
        transform: SuspendFunction2<*, *, *>,
        upstream: Flow2<*>,
    ) : this(upstream, transform, 0)

    override fun collect(collector: FlowStateCollector, continuation: Continuation2<*>): Any? {
        return when (mode) {
            0 -> {
                // A set high bit on the label marks a frame that is being resumed.
                val frame = if (continuation is StartFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    // Clearing the bit restores the real state label (0, 1 or 2), which the when
                    // below switches on.
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    // A continuation that is not a resuming StartFrame is a fresh caller, so it
                    // gets a new frame at label 0.
                    StartFrame(this, continuation)
                }
                val stateResult = frame.result
                val owner: FlowCollectorWrapper
                val target: FlowStateCollector
                when (frame.label) {
                    0 -> {
                        ResultKt.throwOnFailure(stateResult)
                        // The wrapper must be released on every exit, whether the transform
                        // finishes, throws or later resumes.
                        val wrapper = SuspendStepContinuation(collector, frame.context)
                        val started = try {
                            // Owner, collector and wrapper are stored before the call, because a
                            // resume at label 1 has only the frame to restore them from.
                            frame.owner = this
                            frame.collector = collector
                            frame.safeCollector = wrapper
                            frame.label = 1
                            (transform as SuspendFunction2<Any?, Continuation2<*>, Any?>).invoke(wrapper, frame)
                        } catch (e: Throwable) {
                            wrapper.releaseIntercepted()
                            throw e
                        }
                        // If the transform suspends, the frame later comes back through label 1 to
                        // finish the same steps.
                        if (started == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        wrapper.releaseIntercepted()
                        owner = this
                        target = collector
                    }
                    // Resumed after the transform suspended: the saved locals are restored and the
                    // wrapper is released even if the stored result is a failure.
                    1 -> {
                        val wrapper = frame.safeCollector
                        target = frame.collector
                        owner = frame.owner
                        try {
                            ResultKt.throwOnFailure(stateResult)
                        } catch (e: Throwable) {
                            wrapper.releaseIntercepted()
                            throw e
                        }
                        wrapper.releaseIntercepted()
                    }
                    // Resumed after upstream collection suspended, so nothing is left to do except
                    // rethrow a stored failure.
                    2 -> {
                        ResultKt.throwOnFailure(stateResult)
                        return Unit
                    }
                    else -> {
                        // Any other label means the frame was resumed without ever being started.
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The references are cleared before upstream runs so the frame does not keep them
                // alive, and label 2 sends the next resume straight to the end.
                frame.owner = null
                frame.collector = null
                frame.safeCollector = null
                frame.label = 2
                // Upstream values go to the original collector, not to the wrapper the transform
                // saw.
                if (owner.upstream.collect(target, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                Unit
            }
            1 -> {
                // The counter starts at 0 and is shared with the TransformCollector for the whole
                // collection.
                val counter = Counter(0)
                val stateCollector = TransformCollector(counter, collector, transform as SuspendFunction2<Any?, Continuation2<*>, Any?>)
                val result = upstream.collect(stateCollector, continuation)
                // A result that did not suspend is reported as Unit, so callers only ever see Unit
                // or the suspend marker.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
            2 -> {
                // A set high bit on the label marks a frame that is being resumed.
                val frame = if (continuation is FilterFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    continuation
                } else {
                    FilterFrame(this, continuation)
                }
                val stateResult = frame.result
                val stateCollector: FilterCollector
                val failure = if (frame.label == 0) {
                    ResultKt.throwOnFailure(stateResult)
                    // A new FilterCollector is made for each collection, so its identity can tell
                    // this collection's stop signal apart.
                    stateCollector = FilterCollector(transform as SuspendFunction2<Any?, Continuation2<*>, Any?>, collector)
                    try {
                        // The collector is saved in the frame so the ownership check below still
                        // works after a resume.
                        frame.filter = stateCollector
                        frame.label = 1
                        if (upstream.collect(stateCollector, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                        return Unit
                    } catch (ex: FilterException) {
                        ex
                    }
                } else {
                    // Only label 1 is a valid resume point for this mode.
                    if (frame.label != 1) {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    stateCollector = frame.filter
                    try {
                        ResultKt.throwOnFailure(stateResult)
                        return Unit
                    } catch (ex: FilterException) {
                        ex
                    }
                }
                // A FilterException thrown for a different FilterCollector, such as an enclosing
                // one, is rethrown; only this collector's own signal ends collection quietly.
                if (failure.owner !== stateCollector) {
                    throw failure
                }
                // After an early stop the frame's context is checked, so a cancellation is not
                // hidden by the quiet end.
                ContextChecks.ensureActive(frame.context)
                Unit
            }
            else -> {
                // The FilterCollector receives its arguments in the opposite order from mode 2,
                // and no FilterException handling is done here.
                val stateCollector = FilterCollector(collector, transform as SuspendFunction2<Any?, Continuation2<*>, Any?>)
                val result = upstream.collect(stateCollector, continuation)
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) Unit else result
            }
        }
    }
}
