/*
 * Drives a hand-built coroutine state machine for a two-argument suspend lambda. invoke builds a
 * fresh copy through create, and invokeSuspend then runs the steps. Before each call that may
 * suspend, the scope, loop flag and step count are saved in fields, and stateIndex records where
 * to resume: 1 and 3 after a settle check, 2 after the animation. Each pass reads the target from
 * receiver and the current value from animatedValueRef. A shared loop flag, which the settle
 * checks and the per-frame callback can set, decides whether another pass runs.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.abs
import kotlin.math.sign

// Suspend lambda that moves the animated value toward the target held in [receiver].
// While the distance is at least [threshold] and the state is not cancelled, it applies
// one threshold-sized step, animates the rest of the way and, unless a frame asked to
// continue, waits for the next settle check. A shorter distance is applied directly,
// followed by a 50 ms settle check.
class AnimateToTargetJob(
    val receiver: FloatHolder,
    val animatedValueRef: ObjectHolder,
    val stateRef: ObjectHolder,
    val threshold: Float,
    val animator: StepAnimator,
    val stepSize: Float,
    val animationSpec: SettleConfig,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * These fields keep locals alive across suspension. resultFlagRef is the flag that receives
     * the Boolean from a settle check, and it is null while the animation runs.
     */
    var loopFlagRef: FlagHolder? = null
    var resultFlagRef: FlagHolder? = null
    /**
     * Set from the remaining distance before each animation and capped at 100. It is reused as the
     * amount taken off the 50 ms delay of the settle check that follows.
     */
    var stepCount: Int = 0
    var stateIndex: Int = 0

    var animatedStateValue: Any? = null

    /**
     * Copies every captured value into a new instance, so each call starts at stateIndex 0, and
     * stores the first argument, the step scope, for invokeSuspend to read.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val job = AnimateToTargetJob(
            receiver, animatedValueRef, stateRef, threshold, animator,
            stepSize, animationSpec, completion as Continuation<Any?>?,
        )
        job.animatedStateValue = value
        return job
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as StepScope, p2 as Continuation<*>) as AnimateToTargetJob).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val scope: StepScope
        val loopFlag: FlagHolder
        var pendingFlag: FlagHolder? = null
        var outcome: Any? = result
        var step: Int
        // Restores the locals and picks the loop step: a fresh start evaluates the distance, a
        // resume after the animation checks the loop flag, and a resume after a settle check first
        // stores its Boolean.
        when (stateIndex) {
            0 -> {
                Results.throwOnFailure(result)
                scope = animatedStateValue as StepScope
                loopFlag = FlagHolder(0)
                // Starts true so the first pass always runs; each pass clears it, so something
                // must set it again for the loop to continue.
                loopFlag.value = true
                step = 0
            }
            1, 3 -> {
                // Resumed after a settle check; its result decides whether to loop again.
                pendingFlag = resultFlagRef
                loopFlag = loopFlagRef!!
                scope = animatedStateValue as StepScope
                Results.throwOnFailure(result)
                step = 2
            }
            2 -> {
                loopFlag = loopFlagRef!!
                scope = animatedStateValue as StepScope
                Results.throwOnFailure(result)
                step = 1
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        while (true) {
            when (step) {
                0 -> {
                    if (!loopFlag.value) return Unit
                    loopFlag.value = false
                    val target = receiver.value
                    val current = ((animatedValueRef.value as AnimatedFloat).valueState.value as Number).toFloat()
                    val distance = target - current
                    val cancelled = (stateRef.value as SettleState).cancelled
                    if (!cancelled && !(abs(distance) < threshold)) {
                        val stepDelta = sign(distance) * threshold
                        animator.applyDelta(scope, stepDelta)
                        val updated = AnimatedFloats.withValue(
                            animatedValueRef.value as AnimatedFloat,
                            ((animatedValueRef.value as AnimatedFloat).valueState.value as Number).toFloat() + stepDelta,
                        )
                        animatedValueRef.value = updated
                        // For target 300, current 100, threshold 40 and stepSize 8, the delta is
                        // +40 and the value becomes 140. stepCount is then round(160 / 8) = 20, so
                        // a later settle check waits 30 ms.
                        stepCount = MathHelpers.roundToInt(
                            abs(receiver.value - (updated.valueState.value as Number).toFloat()) / stepSize
                        )
                        if (stepCount > 100) stepCount = 100

                        val startState = animatedValueRef.value as AnimatedFloat
                        val targetValue = receiver.value
                        val onFrame = FrameSettleCallback(animator, stateRef, receiver, animationSpec, loopFlag, 1)
                        // The locals are saved and stateIndex is set before animateTo because it
                        // may suspend; on resume, invokeSuspend restarts at step 1 with these
                        // values.
                        animatedStateValue = scope
                        loopFlagRef = loopFlag
                        resultFlagRef = null
                        stateIndex = 2
                        val previous = FloatHolder()
                        previous.value = (startState.valueState.value as Number).toFloat()
                        val spec = SharedUtils.tween(stepCount, 2, EasingSet.primary)
                        val frameAction = AnimationFrameAction(previous, animator, scope, onFrame, 6)
                        if (AnimationRunner.animateTo(startState, targetValue, spec, true, frameAction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // animateTo finished without suspending, so the loop flag is checked in
                        // this same call.
                        step = 1
                    } else {
                        animator.applyDelta(scope, distance)
                        animatedStateValue = scope
                        loopFlagRef = loopFlag
                        // The settle check's Boolean is written straight into the loop flag, so
                        // true runs another pass and false ends the lambda.
                        resultFlagRef = loopFlag
                        stateIndex = 1
                        outcome = StepAnimator.checkAfterDelay(
                            animator, stateRef, receiver, animationSpec, animatedValueRef, 50L, this,
                        )
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        pendingFlag = loopFlag
                        step = 2
                    }
                }
                1 -> {
                    // A flag still false after the animation means nothing set it during the
                    // frames, so a settle check decides instead.
                    if (!loopFlag.value) {
                        animatedStateValue = scope
                        loopFlagRef = loopFlag
                        resultFlagRef = loopFlag
                        stateIndex = 3
                        outcome = StepAnimator.checkAfterDelay(
                            animator, stateRef, receiver, animationSpec, animatedValueRef, 50L - stepCount, this,
                        )
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        pendingFlag = loopFlag
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    // outcome is the check's Boolean, either returned directly or passed in as the
                    // resume result; the next pass reads it from the flag.
                    pendingFlag!!.value = outcome as Boolean
                    step = 0
                }
            }
        }
    }
}
