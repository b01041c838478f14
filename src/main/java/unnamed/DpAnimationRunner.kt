/*
 * Drives a Dp animator toward one fixed target as a resumable coroutine state machine. invoke
 * builds a fresh instance through create and runs invokeSuspend once. The label field records
 * which suspending call is pending, snapTo or the curve step, so a later resume only rethrows a
 * failure or returns Unit. Nothing starts when the animator's target already equals targetValue.
 * The curve comes from animationSpec when it is set, otherwise from an interaction inferred from
 * the latest target.
 */
package unnamed

/**
 * Coroutine body that moves [animatable] to [targetValue], either immediately
 * or with a curve picked from the current and the previous interaction.
 */
class DpAnimationRunner(
    @JvmField val animatable: DpAnimator,
    @JvmField val targetValue: Float,
    @JvmField val snap: Boolean,
    source: InteractionHolder?,
    @JvmField val animationSpec: UiInteraction?,
    continuation: CoroutineContinuation?,
) : SuspendBlock(2, continuation), TwoArgFunction {

    /**
     * Resume point: 0 before the first run, 1 while snapTo is pending, 2 while the curve animation
     * or its fallback snap is pending.
     */
    @JvmField
    var label: Int = 0

    /**
     * Ignores value and starts a new instance at label 0 with the given completion; source is not
     * carried over.
     */
    override fun create(value: Any?, completion: CoroutineContinuation?): CoroutineContinuation {
        val animationSpec = this.animationSpec
        return DpAnimationRunner(animatable, targetValue, snap, null, animationSpec, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope?, p2 as CoroutineContinuation?) as DpAnimationRunner).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val unit = UnitValue.INSTANCE
        if (label != 0) {
            // Resumed after one of the two suspension points
            if (label != 1) {
                if (label == 2) {
                    ResultCheck.throwOnFailure(result)
                    return unit
                }
                // Any label other than 0, 1 or 2 means the state machine was resumed without ever
                // being started.
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultCheck.throwOnFailure(result)
            return unit
        }
        ResultCheck.throwOnFailure(result)
        val animatable = this.animatable
        val currentTarget = (animatable.targetState.value as DpBox).value
        val targetValue = this.targetValue
        // Example: if targetState holds 4f and targetValue is 8f, the values differ and an update
        // runs; if both are 8f, Unit is returned at once and label stays 0.
        if (!DpBox.sameValue(currentTarget, targetValue)) {
            val snap = this.snap
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (!snap) {
                val target = DpBox(targetValue)
                // The label is set before the call so that, if snapTo suspends, the resume lands
                // in the label-1 branch.
                this.label = 1
                if (animatable.snapTo(this, target) !== suspended) {
                    return unit
                }
            } else {
                val latestTarget = (animatable.targetState.value as DpBox).value
                val atRest = DpBox.sameValue(latestTarget, 0.0f)
                // curve stays null unless a known interaction type is found; a null curve makes
                // the value snap instead of animate.
                var curve: AnimationCurve? = null
                // Interaction that led to the value the animation starts from
                val previous: Any? = if (atRest) {
                    PressEvent(0L)
                } else if (DpBox.sameValue(latestTarget, 0.0f)) {
                    HoverEvent()
                } else if (DpBox.sameValue(latestTarget, 0.0f)) {
                    FocusEvent()
                } else {
                    null
                }
                this.label = 2
                val exitCurve = ElevationCurves.EXIT
                val enterCurve = ElevationCurves.ENTER
                val interaction = this.animationSpec
                // A supplied interaction wins: press, drag, hover or focus pick ENTER, and any
                // other type leaves curve null. Example: a latest target of 0f gives a PressEvent,
                // so with no interaction EXIT is used.
                if (interaction != null) {
                    if (interaction is PressEvent || interaction is DragEvent || interaction is HoverEvent || interaction is FocusEvent) {
                        curve = enterCurve
                    }
                } else if (previous != null) {
                    if (previous !is PressEvent && previous !is DragEvent) {
                        if (previous is HoverEvent) {
                            curve = ElevationCurves.HOVER_EXIT
                        } else if (previous is FocusEvent) {
                            curve = exitCurve
                        }
                    } else {
                        curve = exitCurve
                    }
                }
                var outcome: Any?
                if (curve != null) {
                    outcome = DpAnimator.animateTo(animatable, DpBox(targetValue), curve, this)
                    // Any result other than the suspend marker is turned into Unit, so only the
                    // marker is passed up to the caller.
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                } else {
                    outcome = animatable.snapTo(this, DpBox(targetValue))
                    if (outcome !== suspended) {
                        outcome = unit
                    }
                }
                if (outcome !== suspended) {
                    return unit
                }
            }
            return suspended
        }
        return unit
    }
}
