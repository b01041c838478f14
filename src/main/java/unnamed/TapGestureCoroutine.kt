/*
 * Runs one of three suspending pointer or job routines, picked by the mode given at construction.
 * Mode 0 yields a job's child jobs into a sequence scope. Mode 1 counts successive clicks and
 * passes each new press to mouse or touch selection. Any other mode waits for a press of type 3 or
 * 4 that moves past the handwriting slop, requests focus if needed, notifies the detector and
 * consumes the rest of that pointer's gesture. The only state kept between calls is the click
 * counter's previous down and click count.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.platform.ViewConfiguration

/**
 * The fields are filled according to mode: the click constructor sets all three listeners, while
 * the other constructor leaves clickCounter and mouseListener null, so only mode 1 may read them.
 */
class TapGestureCoroutine private constructor(
    private val mode: Int,
    private val clickCounter: ClickCounter?,
    private val mouseListener: MouseSelectionListener?,
    private val source: Any?
) {

    /**
     * Always selects mode 1; the drag listener is stored in source and is cast back when a touch
     * press arrives.
     */
    constructor(
        clickCounter: ClickCounter,
        mouseListener: MouseSelectionListener,
        dragListener: TextDragListener
    ) : this(1, clickCounter, mouseListener, dragListener)

    /**
     * Any mode other than 0 or 1 takes the handwriting branch, so source must then be a
     * HandwritingDetector, and for mode 0 a ScanJob.
     */
    constructor(source: Any?, mode: Int) : this(mode, null, null, source)

    /**
     * Every path that completes returns Unit; the receiver is cast to the scope type that the mode
     * expects.
     */
    suspend operator fun invoke(receiver: Any?): Any? {
        when (mode) {
            0 -> { // yields the child jobs of a job
                val scope = receiver as SequenceYieldScope
                val job = source as ScanJob
                // A job holding one ChildNode yields just that child; an incomplete state may hold
                // a list of nodes, and any other state yields nothing.
                val state = ScanJob.STATE.get(job)
                if (state is ChildNode) {
                    scope.yieldValue(state.childJob)
                    return Unit
                }
                if (state !is IncompleteState) {
                    return Unit
                }
                val list = state.list() ?: return Unit
                var node = kotlinx.coroutines.internal.a.j.get(list) as kotlinx.coroutines.internal.a
                // The walk starts at the node after the list head and stops once it gets back to
                // the head, yielding only the ChildNode entries.
                while (node != list) {
                    if (node is ChildNode) {
                        scope.yieldValue(node.childJob)
                    }
                    node = node.g()
                }
            }
            1 -> { // counts clicks and starts mouse or touch selection
                val scope = receiver as PointerAwaitScope
                val counter = clickCounter as ClickCounter
                val downEvent = SelectionGestureSteps.awaitDown(scope)
                val viewConfiguration: ViewConfiguration = counter.viewConfiguration
                val down = counter.previousDown
                val up = downEvent.changes[0]

                // The new press counts as a repeat only if it follows the previous down within the
                // double-tap timeout and lands within the slop for that pointer type. For example,
                // downs at uptime 100 and 250 with a 300 ms timeout and a 4 px move under the slop
                // raise clicks from 1 to 2; a 20 px move resets it to 1.
                if (down != null && up.uptime - down.uptime < viewConfiguration.doubleTapTimeoutMillis) {
                    val slop = PointerSlop.forType(viewConfiguration, down.type)
                    val distance = PackedOffset.distance(PackedOffset.minus(down.position, up.position))
                    if (distance < slop) {
                        counter.clicks++
                    } else {
                        counter.clicks = 1
                    }
                } else {
                    counter.clicks = 1
                }

                // Stored after the comparison, so the next press is measured against this one.
                counter.previousDown = up
                val isPrecise = PointerEvents.isPrecise(downEvent)
                // Mouse selection needs a precise pointer, one of the 0x21 button bits set and no
                // change already consumed; a precise press that fails any of these is dropped,
                // since the touch path below is only for non-precise pointers.
                if (isPrecise && (downEvent.buttons and 0x21) != 0) {
                    val changes = downEvent.changes
                    var noneConsumed = true
                    for (i in 0 until changes.size) {
                        if (changes[i].isConsumed()) {
                            noneConsumed = false
                            break
                        }
                    }
                    if (noneConsumed) {
                        SelectionGestureSteps.mouseSelection(scope, mouseListener as MouseSelectionListener, counter, downEvent)
                        return Unit
                    }
                }
                if (!isPrecise) {
                    val clicks = counter.clicks
                    val dragListener = source as TextDragListener
                    if (clicks == 1) {
                        SelectionGestureSteps.touchFirstPress(scope, dragListener, downEvent)
                    } else {
                        SelectionGestureSteps.touchSubsequentPress(scope, dragListener, downEvent, clicks)
                    }
                }
            }
            else -> { // handwriting slop detection
                val scope = receiver as PointerAwaitScope
                val detector = source as HandwritingDetector
                // Only down types 3 and 4 go on; other pointers end the routine at once.
                val down = DownAwaiter.awaitFirstDown(scope, true, PointerPass.Initial)
                if (down.type != 3 && down.type != 4) {
                    return Unit
                }
                val position = down.position
                val size = scope.owner.boundsSize
                // Position and size are packed into a Long with x or width in the high 32 bits and
                // y or height in the low 32; position holds float bits, size plain ints. With a
                // width of 100 and height of 50, a point at (120, 10) is out of bounds.
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt())
                val inBounds = x >= 0.0f && x < (size shr 32).toInt() &&
                    y >= 0.0f && y < (size and 0xffffffffL).toInt()
                // An unfocused detector touched outside its bounds listens on the Main pass, so
                // other handlers get the Initial pass first; otherwise it listens on Initial.
                val pass = if (!detector.focused && !inBounds) PointerPass.Main else PointerPass.Initial

                var slopChange: PointerChange?
                while (true) {
                    val event = scope.awaitEvent(pass)
                    val changes = event.changes
                    var found: PointerChange? = null
                    for (i in 0 until changes.size) {
                        val change = changes[i]
                        if (!change.isConsumed() && PointerIds.matches(change.id, down.id) && change.pressed) {
                            found = change
                            break
                        }
                    }
                    // The wait ends without a result when the tracked pointer lifts or is
                    // consumed, when the long-press timeout has passed since the down, or when an
                    // event of type 2 arrives.
                    if (found == null ||
                        found.uptime - down.uptime >= scope.viewConfiguration.longPressTimeoutMillis ||
                        event.type == 2
                    ) {
                        slopChange = null
                        break
                    }
                    // Only movement strictly beyond handwritingSlop, measured from the down
                    // position, starts handwriting.
                    if (PackedOffset.distance(PackedOffset.minus(found.position, down.position)) >
                        scope.viewConfiguration.handwritingSlop
                    ) {
                        slopChange = found
                        break
                    }
                }
                if (slopChange == null) {
                    return Unit
                }

                // Focus is only requested when the detector is not yet focused; the node itself
                // and its delegates are searched first, then its subtree.
                if (!detector.focused) {
                    // look for a focus target in the node and its delegates, then in its children
                    var current: UiNode? = detector.node
                    var stack: MutableVector<UiNode>? = null
                    while (true) {
                        if (current == null) {
                            // Reading children needs an attached node, so an unattached one fails
                            // here before any child is read.
                            if (!detector.node.isAttached) {
                                Checks.fail("visitChildren called on an unattached node")
                            }
                            val branches = MutableVector<UiNode>(arrayOfNulls(16), 0)
                            val firstChild = detector.node.child
                            if (firstChild == null) {
                                NodeChildren.addChildren(branches, detector.node)
                            } else {
                                branches.add(firstChild)
                            }
                            search@ while (branches.size != 0) {
                                var branch: UiNode? = NodeActions.removeFromEnd(1, branches)
                                // Subtrees whose aggregate kinds lack the 0x400 bit are not
                                // searched themselves; only their children are queued.
                                if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                                    NodeChildren.addChildren(branches, branch)
                                    continue
                                }
                                // Walks down the child chain to the first node carrying the 0x400
                                // bit, then searches that node and its delegates; a found
                                // FocusTarget ends the whole search.
                                while (branch != null) {
                                    if ((branch.kindSet and 0x400) != 0) {
                                        var branchStack: MutableVector<UiNode>? = null
                                        while (branch != null) {
                                            if (branch is FocusTarget) {
                                                NodeActions.requestFocus(branch)
                                                break@search
                                            }
                                            if ((branch.kindSet and 0x400) != 0 && branch is DelegatingUiNode) {
                                                var delegate = branch.delegate
                                                var count = 0
                                                // Exactly one matching delegate replaces the branch
                                                // and the loop continues with it; two or more push
                                                // the branch and every matching delegate onto
                                                // branchStack, which is then popped one by one.
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        count++
                                                        if (count == 1) {
                                                            branch = delegate
                                                        } else {
                                                            if (branchStack == null) {
                                                                branchStack = MutableVector(arrayOfNulls(16), 0)
                                                            }
                                                            if (branch != null) {
                                                                branchStack.add(branch)
                                                                branch = null
                                                            }
                                                            branchStack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (count == 1) {
                                                    continue
                                                }
                                            }
                                            // Reached when the node has no single matching
                                            // delegate; popping an empty or null stack ends this
                                            // branch.
                                            branch = NodeChildren.pop(branchStack)
                                        }
                                        break
                                    }
                                    branch = branch.child
                                }
                            }
                            // The outer loop always stops after the subtree search, whether or not
                            // a focus target was found.
                            break
                        }
                        if (current is FocusTarget) {
                            NodeActions.requestFocus(current)
                            break
                        }
                        // Same delegate walk as in the subtree search, using stack for nodes that
                        // branch into several delegates.
                        if ((current.kindSet and 0x400) != 0 && current is DelegatingUiNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls(16), 0)
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = NodeChildren.pop(stack)
                    }
                }

                // Called before the slop change is consumed, then every later pressed change of
                // the same pointer is consumed on the Initial pass until it lifts, so other
                // handlers see none of the stroke.
                detector.onSlopExceeded.invoke()
                slopChange.consume()
                // consume the rest of the gesture while the pointer stays pressed
                while (true) {
                    val event = scope.awaitEvent(PointerPass.Initial)
                    val changes = event.changes
                    var found: PointerChange? = null
                    for (i in 0 until changes.size) {
                        val change = changes[i]
                        if (!change.isConsumed() && PointerIds.matches(change.id, down.id) && change.pressed) {
                            found = change
                            break
                        }
                    }
                    if (found == null) {
                        break
                    }
                    found.consume()
                }
            }
        }
        return Unit
    }
}
