/*
 * Implements by hand a suspend lambda over a pointer input scope that follows one tracked pointer,
 * reading each event first in the Main pass and then in the Final pass. create copies owner,
 * selection and preferred into a fresh job and stores the scope in session, and invoke creates a
 * job and runs it. invokeSuspend resumes at the step named by label, and before each await it
 * stores session, result and changed so that resuming can restore its locals. selection holds the
 * tracked PointerChange, preferred receives that pointer's latest change or null, and owner is set
 * true by an event of type 2.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class TrackSelectionJob(
    val owner: SyncFlag,
    val selection: StateHolder,
    val preferred: StateHolder,
    completion: Continuation<*>?,
) : SuspendLambdaFlow(2, completion), Function2<PointerInputDensityScope, Continuation<Unit>, Any?> {

    /**
     * Main-pass event kept across the Final-pass suspension, because step 2 reads it.
     */
    var result: SelectionResult? = null
    /**
     * Nonzero means the loop returns at the start of the next cycle.
     */
    var changed: Int = 0
    /**
     * Resume point: 0 before the first await, 1 after the Main-pass await, 2 after the Final-pass
     * await.
     */
    var label: Int = 0
    var session: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val newJob = TrackSelectionJob(owner, selection, preferred, completion)
        newJob.session = value
        return newJob as Continuation<Unit>
    }

    override fun invoke(p1: PointerInputDensityScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as TrackSelectionJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        var scope: PointerInputDensityScope
        var tracks: SelectionResult? = null
        var awaited: Any? = null
        val suspended = COROUTINE_SUSPENDED
        var changedFlag: Int
        // 0: wait for the main pass, 1: inspect it and wait for the final pass, 2: update the selection
        var step: Int

        if (label == 0) {
            ResultKt.throwOnFailure(value)
            scope = this.session as PointerInputDensityScope
            changedFlag = 0
            step = 0
        } else if (label == 1) {
            changedFlag = this.changed
            scope = this.session as PointerInputDensityScope
            ResultKt.throwOnFailure(value)
            awaited = value
            step = 1
        } else if (label == 2) {
            changedFlag = this.changed
            tracks = this.result
            scope = this.session as PointerInputDensityScope
            ResultKt.throwOnFailure(value)
            awaited = value
            step = 2
        } else {
            // Any other label means resume was called on a job that was never started.
            Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }

        while (true) {
            when (step) {
                0 -> {
                    // The only exit: a stop condition set during the previous cycle ends the job
                    // here, after step 2 has already updated the selection.
                    if (changedFlag != 0) {
                        return Unit
                    }
                    this.session = scope
                    this.result = null
                    this.changed = changedFlag
                    this.label = 1
                    // If this suspends, label 1 makes the next resume enter step 1 with the
                    // Main-pass event as value.
                    awaited = scope.awaitPointerEvent(PointerPass.Main, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 1
                }
                1 -> {
                    val event = awaited as SelectionResult
                    tracks = event
                    val changes = event.changes
                    // Finished once every pointer went up
                    var allUp = true
                    // An empty changes list leaves allUp true, so it also stops the job.
                    for (i in 0 until changes.size) {
                        if (!PointerChangeChecks.changedToUp(changes[i])) {
                            allUp = false
                            break
                        }
                    }
                    if (allUp) {
                        changedFlag = 1
                    }
                    // A consumed change, or one outside the node size widened by the touch
                    // padding, stops the job.
                    for (i in 0 until changes.size) {
                        val change = changes[i]
                        if (change.isConsumed() ||
                            PointerChangeChecks.isOutOfBounds(change, scope.node.size, scope.extendedTouchPadding())
                        ) {
                            changedFlag = 1
                            break
                        }
                    }
                    // An event of type 2 sets owner to true and ends the job after this cycle.
                    if (event.type == 2) {
                        owner.value = true
                        changedFlag = 1
                    }
                    this.session = scope
                    this.result = event
                    this.changed = changedFlag
                    this.label = 2
                    // The Final pass is read only after the Main-pass checks, and label 2 makes
                    // resuming enter step 2.
                    awaited = scope.awaitPointerEvent(PointerPass.Final, this)
                    if (awaited === suspended) {
                        return suspended
                    }
                    step = 2
                }
                else -> {
                    // A change consumed by the Final pass also stops the job.
                    val finalChanges = (awaited as SelectionResult).changes
                    for (i in 0 until finalChanges.size) {
                        if (finalChanges[i].isConsumed()) {
                            changedFlag = 1
                            break
                        }
                    }
                    // Release is judged on the saved Main-pass event, not on the Final-pass one.
                    val event = tracks!!
                    val released = PointerEventChecks.pointerReleased(event, (this.selection.value as PointerChange).id)
                    val changes = event.changes
                    if (released) {
                        // Follow another pointer that is still down, or stop when none is left
                        var pressed: PointerChange? = null
                        for (i in 0 until changes.size) {
                            if (changes[i].pressed) {
                                pressed = changes[i]
                                break
                            }
                        }
                        // With no pointer still pressed the job stops; otherwise the first pressed
                        // change, e.g. a second finger, becomes the tracked pointer in both
                        // states.
                        if (pressed == null) {
                            changedFlag = 1
                        } else {
                            this.selection.value = pressed
                            this.preferred.value = pressed
                        }
                    } else {
                        // While the tracked pointer is still down, preferred gets its change from
                        // this event, or null if that id is missing.
                        var match: PointerChange? = null
                        for (i in 0 until changes.size) {
                            if (changes[i].id == (this.selection.value as PointerChange).id) {
                                match = changes[i]
                                break
                            }
                        }
                        this.preferred.value = match
                    }
                    // Returns to step 0, which either ends the job or waits for the next Main-pass
                    // event.
                    step = 0
                }
            }
        }
    }
}
