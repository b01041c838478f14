/*
 * Suspendable pointer-input routine that detects one drag gesture. It waits for a press and,
 * depending on composable(), may wait until movement passes the touch slop for the given
 * orientation. It then reports the drag start, each movement, and either the end or a cancel
 * through the constructor callbacks. invokeSuspend runs a step loop: before each suspension it
 * stores a resume code in phase and keeps the values that must survive in fields, because locals
 * are rebuilt on every resume. longCell is shared with the caller and carries the offset past the
 * slop into the start and first move callbacks. When no drag starts but pointers stay pressed, the
 * routine waits for a later event where no change is consumed and retries slop detection from
 * there.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Internal steps of the gesture state machine; a step either runs on directly or suspends and resumes through phase.
private const val STEP_START = 0
private const val STEP_INITIAL_DOWN = 1
private const val STEP_DOWN = 2
private const val STEP_SLOP_START = 3
private const val STEP_SLOP_AWAIT = 4
private const val STEP_SLOP_EVENT = 5
private const val STEP_SLOP_FINAL = 6
private const val STEP_SLOP_RESULT = 7
private const val STEP_DRAG_START = 8
private const val STEP_WAIT_AWAIT = 9
private const val STEP_WAIT_EVENT = 10
private const val STEP_RETRY_AWAIT = 11
private const val STEP_RETRY_EVENT = 12
private const val STEP_RETRY_FINAL = 13
private const val STEP_TRACK_INIT = 14
private const val STEP_TRACK_AWAIT = 15
private const val STEP_TRACK_EVENT = 16

internal class CastFetchContinuation(

    private val composable: () -> Boolean,

    private val longCell: LongCell,

    private val orientation: Orientation?,

    private val modifier: (CastSegment, CastSegment, PackedOffset) -> Unit,

    private val function: (CastSegment, PackedOffset) -> Unit,

    private val composable2: () -> Unit,

    private val function1: (CastSegment) -> Unit,

    completion: Continuation<Any?>?,

    ) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the first down across the second down wait, then the down that starts the gesture;
     * later steps read its id, type and position.
     */
    private var segments: Any? = null

    /**
     * Keeps drag across the phase-5 suspension; invokeSuspend restores drag from it only when
     * resuming with phase 5.
     */
    private var owner: Any? = null

    /**
     * Id cell of the pointer followed after the drag starts; a new cell is made for each tracked
     * move.
     */
    private var lastState: LongCell? = null

    /**
     * Id cell of the pointer watched during slop detection; it switches to another pressed pointer
     * when the watched one lifts.
     */
    private var candidate: LongCell? = null

    /**
     * Slop tracker for the current attempt, built from the orientation and a start offset (0L on
     * the first attempt); its totalChange is cleared when a crossing change could not be consumed.
     */
    private var window: CastWindow? = null

    /**
     * Change still under the slop, kept while a Final-pass event is awaited so the next step can
     * see whether another handler consumed it.
     */
    private var chunk: CastSegment? = null

    /**
     * Result of composable() at the first down: true runs slop detection, false consumes the first
     * down and uses it directly as the drag change.
     */
    private var ready: Boolean = false

    /**
     * Touch slop for the down pointer's type, passed to window.measure on every movement event.
     */
    private var progress: Float = 0.0f

    /**
     * Resume code read at the top of invokeSuspend: 0 starts fresh, and 1 to 8 each map to the
     * step that handles the awaited result.
     */
    private var phase: Int = 0

    /**
     * Pointer input scope given to create; invokeSuspend casts it back on every run.
     */
    private var receiver: Any? = null


    /**
     * Builds a fresh instance with the same callbacks and the same shared longCell, so each run
     * starts at phase 0 with empty state.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {


        val cast = CastFetchContinuation(composable, longCell, orientation, modifier, function, composable2, function1, completion as Continuation<Any?>?)

        cast.receiver = value

        return cast

    }


    /**
     * Runs a fresh copy for the given scope and continuation, so the state of this instance is
     * never reused.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {


        val result = create(p1 as PointerInputDensityScope, p2 as Continuation<*>) as CastFetchContinuation

        return result.invokeSuspend(Unit)

    }


    override fun invokeSuspend(result: Any?): Any? {

        val pass = PointerEventPass.Final

        val suspended = COROUTINE_SUSPENDED

        // Any phase outside 0 to 8 means a resume arrived without a started run, and it is
        // rejected.
        var step = when (phase) {
            0 -> STEP_START
            1 -> STEP_INITIAL_DOWN
            2 -> STEP_DOWN
            3 -> STEP_SLOP_EVENT
            4 -> STEP_SLOP_FINAL
            5 -> STEP_WAIT_EVENT
            6 -> STEP_RETRY_EVENT
            7 -> STEP_RETRY_FINAL
            8 -> STEP_TRACK_EVENT
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throwOnFailure(result)

        val scope = receiver as PointerInputDensityScope
        // outcome starts as the value that resumed this run, so the first step after a resume
        // reads the awaited event from it.
        var outcome: Any? = result
        // drag is a local and is lost on suspension; only the phase-5 wait saves it in owner, and
        // the other resumed steps assign it before reading it.
        var drag: CastSegment? = if (phase == 5) owner as CastSegment? else null
        // trackedId only carries an id from STEP_DRAG_START or a tracked move into STEP_TRACK_INIT
        // within one run.
        var trackedId = 0L

        while (true) {
            when (step) {
                STEP_START -> {
                    // phase is set before the await so that a later resume lands in
                    // STEP_INITIAL_DOWN.
                    phase = 1
                    // The first down is taken in the Initial pass, before handlers of later passes
                    // see it, so it can be consumed here when no slop wait is wanted.
                    outcome = awaitFirstDown(scope, false, PointerEventPass.Initial, this)
                    if (outcome === suspended) return suspended
                    step = STEP_INITIAL_DOWN
                }
                STEP_INITIAL_DOWN -> {
                    val initialDown = outcome as CastSegment
                    ready = composable()
                    if (!ready) {
                        initialDown.consume()
                    }
                    segments = initialDown
                    phase = 2
                    outcome = awaitFirstDownDefault(scope, this, 2)
                    if (outcome === suspended) return suspended
                    step = STEP_DOWN
                }
                STEP_DOWN -> {
                    val initialDown = segments as CastSegment
                    val down = outcome as CastSegment
                    segments = down
                    // The over-slop offset is reset for each gesture; when slop detection is
                    // skipped, the start callback receives zero.
                    longCell.value = 0L
                    if (ready) {
                        step = STEP_SLOP_START
                    } else {
                        drag = initialDown
                        step = STEP_DRAG_START
                    }
                }
                STEP_SLOP_START -> {
                    val down = segments as CastSegment
                    // If the down pointer is already up in the current event, detection is skipped
                    // and drag stays null.
                    if (isPointerUp(scope.node.currentEvent, down.id)) {
                        drag = null
                        step = STEP_SLOP_RESULT
                    } else {
                        progress = pointerSlop(scope.viewConfiguration, down.type)
                        val pointer = LongCell()
                        pointer.value = down.id
                        candidate = pointer
                        window = CastWindow(0L, orientation)
                        step = STEP_SLOP_AWAIT
                    }
                }
                STEP_SLOP_AWAIT -> {
                    chunk = null
                    phase = 3
                    outcome = awaitNextPointerEvent(scope, this)
                    if (outcome === suspended) return suspended
                    step = STEP_SLOP_EVENT
                }
                STEP_SLOP_EVENT -> {
                    val event = outcome as TouchEvent
                    val pointer = candidate as LongCell
                    val tracker = window as CastWindow
                    // Only the change of the watched id counts; if it is missing or already
                    // consumed by another handler, detection ends with drag null.
                    val change = event.changes.firstOrNull { pointerIdEquals(it.id, pointer.value) }
                    if (change == null || change.isConsumed) {
                        drag = null
                        step = STEP_SLOP_RESULT
                    } else if (changedToUp(change)) {
                        // The tracked pointer went up; follow another pressed pointer if there is one.
                        val pressed = event.changes.firstOrNull { it.pressed }
                        // Example: pointer 1 lifts while pointer 2 is still pressed, so the cell
                        // takes id 2 and detection continues with the same tracker.
                        if (pressed == null) {
                            drag = null
                            step = STEP_SLOP_RESULT
                        } else {
                            pointer.value = pressed.id
                            step = STEP_SLOP_AWAIT
                        }
                    } else {
                        val postSlop = tracker.measure(change.position, change.previousPosition, progress)
                        // An unspecified offset means the slop has not been passed yet.
                        if ((postSlop and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                            chunk = change
                            // The result of this Final-pass wait is not read; STEP_SLOP_FINAL only
                            // checks whether chunk became consumed meanwhile.
                            phase = 4
                            if (scope.awaitPointerEvent(pass, this) === suspended) return suspended
                            step = STEP_SLOP_FINAL
                        } else {
                            // The crossing change is consumed and its over-slop is stored in
                            // longCell for the start and first move callbacks.
                            change.consume()
                            longCell.value = postSlop
                            if (change.isConsumed) {
                                drag = change
                                step = STEP_SLOP_RESULT
                            } else {
                                // The consume did not stick, so the tracker total is cleared and
                                // detection continues with the same pointer.
                                tracker.totalChange = 0L
                                step = STEP_SLOP_AWAIT
                            }
                        }
                    }
                }
                STEP_SLOP_FINAL -> {
                    val change = chunk as CastSegment
                    if (change.isConsumed) {
                        drag = null
                        step = STEP_SLOP_RESULT
                    } else {
                        step = STEP_SLOP_AWAIT
                    }
                }
                // A non-null, unconsumed drag reruns detection from the down; a consumed drag or
                // null goes on to the start, or to the wait for a retry.
                STEP_SLOP_RESULT -> {
                    val found = drag
                    step = if (found != null && !found.isConsumed) STEP_SLOP_START else STEP_DRAG_START
                }
                STEP_DRAG_START -> {
                    val down = segments as CastSegment
                    val dragChange = drag
                    // With no drag, the routine returns only when nothing is pressed in the
                    // current event; otherwise it waits to retry.
                    if (dragChange == null) {
                        if (scope.node.currentEvent.changes.any { it.pressed }) {
                            step = STEP_WAIT_AWAIT
                        } else {
                            return Unit
                        }
                    } else {
                        // The start callback and then the move callback both receive the over-slop
                        // offset held in longCell.
                        modifier(down, dragChange, PackedOffset(longCell.value))
                        function(dragChange, PackedOffset(longCell.value))
                        // If the drag pointer is already up, the cancel callback runs and tracking
                        // never begins.
                        if (isPointerUp(scope.node.currentEvent, dragChange.id)) {
                            composable2()
                            return Unit
                        }
                        trackedId = dragChange.id
                        step = STEP_TRACK_INIT
                    }
                }
                STEP_WAIT_AWAIT -> {
                    // The slop fields are cleared while waiting, and drag is saved in owner so
                    // that a phase-5 resume can restore it.
                    owner = drag
                    lastState = null
                    candidate = null
                    window = null
                    chunk = null
                    phase = 5
                    outcome = scope.awaitPointerEvent(pass, this)
                    if (outcome === suspended) return suspended
                    step = STEP_WAIT_EVENT
                }
                STEP_WAIT_EVENT -> {
                    val changes = (outcome as TouchEvent).changes
                    val down = segments as CastSegment
                    // An event that still has pressed pointers but where some change is consumed
                    // is skipped, and the routine waits for the next one.
                    if (changes.any { it.isConsumed } && changes.any { it.pressed }) {
                        step = STEP_WAIT_AWAIT
                    } else if (changes.any { it.pressed }) {
                        val last = changes.lastOrNull()
                        val startOffset = PackedOffset.subtract(last?.position ?: 0L, down.position)
                        // If the down pointer has lifted, the retry is dropped with drag null, and
                        // STEP_DRAG_START decides from the pressed pointers whether to wait again.
                        if (isPointerUp(scope.node.currentEvent, down.id)) {
                            drag = null
                            step = STEP_DRAG_START
                        } else {
                            progress = pointerSlop(scope.viewConfiguration, down.type)
                            val pointer = LongCell()
                            pointer.value = down.id
                            candidate = pointer
                            window = CastWindow(startOffset, orientation)
                            step = STEP_RETRY_AWAIT
                        }
                    } else {
                        // Nothing is pressed, so STEP_DRAG_START with drag null ends the routine
                        // unless the current event still shows a press.
                        step = STEP_DRAG_START
                    }
                }
                STEP_RETRY_AWAIT -> {
                    chunk = null
                    phase = 6
                    outcome = awaitNextPointerEvent(scope, this)
                    if (outcome === suspended) return suspended
                    step = STEP_RETRY_EVENT
                }
                // Mirrors STEP_SLOP_EVENT, but each ending outcome goes straight to
                // STEP_DRAG_START instead of through STEP_SLOP_RESULT.
                STEP_RETRY_EVENT -> {
                    val event = outcome as TouchEvent
                    val pointer = candidate as LongCell
                    val tracker = window as CastWindow
                    val change = event.changes.firstOrNull { pointerIdEquals(it.id, pointer.value) }
                    if (change == null || change.isConsumed) {
                        drag = null
                        step = STEP_DRAG_START
                    } else if (!changedToUp(change)) {
                        val postSlop = tracker.measure(change.position, change.previousPosition, progress)
                        // An unspecified offset means the slop has not been passed yet.
                        if ((postSlop and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                            chunk = change
                            phase = 7
                            if (scope.awaitPointerEvent(pass, this) === suspended) return suspended
                            step = STEP_RETRY_FINAL
                        } else {
                            change.consume()
                            longCell.value = postSlop
                            // A crossing change that was consumed becomes the drag and starts it
                            // at once.
                            if (change.isConsumed) {
                                drag = change
                                step = STEP_DRAG_START
                            } else {
                                tracker.totalChange = 0L
                                step = STEP_RETRY_AWAIT
                            }
                        }
                    } else {
                        val pressed = event.changes.firstOrNull { it.pressed }
                        if (pressed != null) {
                            pointer.value = pressed.id
                            step = STEP_RETRY_AWAIT
                        } else {
                            drag = null
                            step = STEP_DRAG_START
                        }
                    }
                }
                STEP_RETRY_FINAL -> {
                    val change = chunk as CastSegment
                    if (change.isConsumed) {
                        drag = null
                        step = STEP_DRAG_START
                    } else {
                        step = STEP_RETRY_AWAIT
                    }
                }
                // Holds the id of the pointer whose change was last reported, so the next event is
                // matched against it.
                STEP_TRACK_INIT -> {
                    val pointer = LongCell()
                    pointer.value = trackedId
                    lastState = pointer
                    step = STEP_TRACK_AWAIT
                }
                STEP_TRACK_AWAIT -> {
                    candidate = null
                    window = null
                    chunk = null
                    // A resume with phase 8 continues in STEP_TRACK_EVENT with the next event.
                    phase = 8
                    outcome = awaitNextPointerEvent(scope, this)
                    if (outcome === suspended) return suspended
                    step = STEP_TRACK_EVENT
                }
                STEP_TRACK_EVENT -> {
                    val event = outcome as TouchEvent
                    val pointer = lastState as LongCell
                    val change = event.changes.firstOrNull { pointerIdEquals(it.id, pointer.value) }
                    // keepWaiting skips all callbacks, for example when tracked pointer 1 lifts
                    // while 2 is pressed, so the cell switches to 2.
                    var keepWaiting = false
                    if (change != null) {
                        if (changedToUp(change)) {
                            val pressed = event.changes.firstOrNull { it.pressed }
                            if (pressed != null) {
                                pointer.value = pressed.id
                                keepWaiting = true
                            }
                        } else if (PackedOffset.distance(positionChange(change, true)) == 0.0f) {
                            keepWaiting = true
                        }
                    }
                    if (keepWaiting) {
                        step = STEP_TRACK_AWAIT
                    } else if (change == null || change.isConsumed) {
                        composable2()
                        return Unit
                    } else if (changedToUp(change)) {
                        function1(change)
                        return Unit
                    } else {
                        // Each real move is reported with its position change and then consumed,
                        // and its id becomes the next tracked id.
                        function(change, PackedOffset(positionChange(change, false)))
                        change.consume()
                        trackedId = change.id
                        step = STEP_TRACK_INIT
                    }
                }
            }
        }

    }

}
