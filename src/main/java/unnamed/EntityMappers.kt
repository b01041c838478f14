/*
 * Holds shared helpers for text-selection pointer gestures, key matching, view-tree lookup, packed
 * float pairs, trace checks, unlock state and length capping. The three selection gestures follow
 * one pattern: report a start or an updated selection, follow the pointer with
 * DragGestures.trackDrag, and on a completed drag consume the up changes of the current event. The
 * touch gestures then call onStop, and the mouse gesture calls finishGesture. isTraceEnabled fills
 * traceTagApp and isTagEnabledMethod lazily on its first run before API 29 and reuses them on
 * later calls.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Trace
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import com.bririro.app.R
import com.bririro.app.data.room.entity.WatchProgressEntity
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.regex.Pattern

/**
 * Filled from Trace.TRACE_TAG_APP by isTraceEnabled in the same step that resolves
 * isTagEnabledMethod, and passed to every reflective call.
 */
@JvmField
var traceTagApp: Long = 0

/**
 * Null means the reflective lookup has not yet succeeded, so isTraceEnabled tries it again on its
 * next call.
 */
@JvmField
var isTagEnabledMethod: Method? = null

@JvmField
var cachedMethodC: Method? = null

@JvmField
var cachedMethodD: Method? = null

/**
 * Waits until an event arrives in which every pointer change has just gone down.
 */
suspend fun awaitAllDown(scope: PointerAwaitScope): PointerEventData {
    var event: PointerEventData
    // Events in which any change is not a fresh down, such as a move of a pointer already down,
    // are skipped; a down that is already consumed still counts.
    do {
        event = scope.awaitEvent(PointerPass.Main)
    } while (!event.changes.all { PointerChanges.wentDownIgnoringConsumed(it) })
    return event
}

/**
 * The lower 32 bits of the packed key are ignored, so only the upper half must equal keyCode.
 */
fun isKey(keyCode: Int, event: KeyEvent): Boolean {
    // the key code is packed into the upper 32 bits
    return (KeyEvents.keyOf(event) shr 32).toInt() == keyCode
}

/**
 * Starts a selection at the press, then resolves the press within the long-press timeout
 * and follows a drag of the same pointer.
 */
suspend fun selectOnPressAndDrag(
    scope: PointerAwaitScope,
    observer: SelectionDragObserver,
    down: PointerEventData,
    clickCount: Int
) {
    try {
        val first = down.changes.first()
        val pointerId = first.id
        // A click count above 2 selects by paragraph, so 1 or 2 clicks select by word.
        observer.start(first.position, if (clickCount > 2) SelectionModes.paragraph else SelectionModes.word)
        // packed pair of NaN floats: no drag position yet
        var dragStart = 9205357640488583168L
        val longPressTimeoutMillis = scope.viewConfig().longPressTimeoutMillis
        // The first event inside the timeout decides the outcome; if none arrives in time,
        // awaitWithTimeout yields null, which becomes Timeout and falls through to trackDrag with
        // no initial drag call.
        val outcome = scope.awaitWithTimeout(longPressTimeoutMillis) {
            val change = awaitEvent(PointerPass.Main).changes.firstOrNull { it.id == pointerId }
            when {
                // A missing change means the event no longer holds the pressed pointer.
                change == null -> DownOutcome.Cancel
                PointerChanges.wentUp(change) -> DownOutcome.Up
                else -> {
                    // Any event other than an up, even one with no movement, counts as a drag and
                    // records its position for the first drag call.
                    dragStart = change.position
                    DownOutcome.Drag
                }
            }
        } ?: DownOutcome.Timeout
        if (outcome == DownOutcome.Cancel) {
            observer.onCancel()
            return
        }
        if (outcome == DownOutcome.Up) {
            observer.onStop()
            return
        }
        if (outcome == DownOutcome.Drag) {
            observer.drag(dragStart)
        }
        val completed = DragGestures.trackDrag(scope, pointerId) { change ->
            observer.drag(change.position)
            change.consume()
        }
        // The release is marked consumed before onStop, so later handlers see it as used.
        if (completed) {
            scope.node.currentEvent.changes.forEach {
                if (PointerChanges.wentUp(it)) {
                    it.consume()
                }
            }
            observer.onStop()
            return
        }
        observer.onCancel()
    } catch (e: CancellationException) {
        // The observer is told of the cancel before the exception travels on, so a started
        // selection is always closed.
        observer.onCancel()
        throw e
    }
}

fun findLifecycleOwner(view: View): TreeLifecycleOwner? {
    var current: View? = view
    while (current != null) {
        // The nearest view carrying the tag wins; ancestors are checked only if it is absent.
        val owner = current.getTag(R.id.view_tree_lifecycle_owner) as? TreeLifecycleOwner
        if (owner != null) {
            return owner
        }
        val parent: ViewParent? = ViewTreeParents.parentOf(current)
        current = parent as? View
    }
    return null
}

/**
 * Halves both floats packed into the upper and lower 32 bits.
 */
fun halveSize(packed: Long): Long {
    // Example: halves 4.0f and 10.0f become 2.0f and 5.0f, each in its own 32-bit half.
    val x = Float.fromBits((packed shr 32).toInt()) / 2.0f
    val y = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
    // The mask is needed because toLong sign-extends a negative bit pattern, which would overwrite
    // the upper half holding x.
    return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
}

/**
 * Rethrows the cause of an [InvocationTargetException]; other exceptions are ignored.
 */
fun rethrowInvocationCause(e: Exception) {
    // Any other exception returns normally, so the caller goes on to its own fallback.
    if (e is InvocationTargetException) {
        val cause = e.cause
        if (cause is RuntimeException) {
            throw cause
        }
        // Causes that are not RuntimeExceptions are passed to ExceptionRethrower, and the return
        // is reached only if it returns.
        ExceptionRethrower.rethrow(cause)
        return
    }
}

fun isTraceEnabled(): Boolean {
    if (Build.VERSION.SDK_INT >= 29) {
        return TraceApi29.isEnabled()
    }
    // older releases only expose the check through reflection
    try {
        // The field and method are looked up once and kept in the top-level fields for later
        // calls.
        if (isTagEnabledMethod == null) {
            traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
            isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
        }
        return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
    } catch (e: Exception) {
        rethrowInvocationCause(e)
        // A failed lookup or call reports tracing as off.
        return false
    }
}

fun isUserUnlocked(context: Context): Boolean {
    if (Build.VERSION.SDK_INT >= 24) {
        return UserUnlockState.isUnlocked(context)
    }
    // Releases before API 24 are always treated as unlocked.
    return true
}

/**
 * Selection by mouse: extends the existing selection when modifier bit 0 is set,
 * otherwise starts a new one whose granularity follows the click count.
 */
suspend fun mouseSelectAndDrag(
    scope: PointerAwaitScope,
    handler: SelectionGestureHandler,
    clickCounter: ClickCounter,
    down: PointerEventData
) {
    val none = SelectionModes.none
    val downChange = down.changes[0]
    // With metaState bit 0 set, the existing selection is extended to the pointer with no
    // granularity, and the click count is ignored.
    if ((down.metaState and 1) != 0) {
        val position = downChange.position
        val state = handler.state as SelectionFieldState
        val layoutHolder = state.layoutHolder
        if (layoutHolder == null || layoutHolder.layout() == null || !state.isEnabled()) {
            return
        }
        state.draggingHandle = -1
        state.focusRequester?.let { FocusTarget.request(it) }
        handler.updateSelection(state.currentValue(), position, false, SelectionModes.none)
        try {
            downChange.consume()
            val completed = DragGestures.trackDrag(scope, downChange.id) { change ->
                handler.updateSelection(state.currentValue(), change.position, false, SelectionModes.none)
                change.consume()
            }
            if (completed) {
                scope.node.currentEvent.changes.forEach {
                    if (PointerChanges.wentUp(it)) {
                        it.consume()
                    }
                }
            }
        } finally {
            // finishGesture runs in finally, so it also runs on cancellation or an exception
            // during the drag.
            handler.finishGesture()
        }
        return
    }

    val clicks = clickCounter.clicks
    // Example: 1 click gives none, 2 give word, and 0 or 3 and more give paragraph.
    val mode = if (clicks != 1) {
        if (clicks != 2) SelectionModes.paragraph else SelectionModes.word
    } else {
        none
    }
    val position = downChange.position
    val state = handler.state as SelectionFieldState
    // A disabled field or empty text returns before any state changes, and finishGesture is not
    // called.
    if (!state.isEnabled() || state.currentValue().annotated.text.isEmpty()) {
        return
    }
    val layoutHolder = state.layoutHolder
    if (layoutHolder == null || layoutHolder.layout() == null) {
        return
    }
    state.focusRequester?.let { FocusTarget.request(it) }
    state.dragBeginPosition = position
    state.draggingHandle = -1
    state.setHandlesVisible(true)
    val range = handler.updateSelection(state.currentValue(), state.dragBeginPosition, true, mode)
    // For double clicks and more, the first range is kept as initialRange and extendByWord is set.
    if (clicks >= 2) {
        handler.extendByWord = true
        handler.initialRange = SelectionRange(range)
    }
    try {
        // A single click with no drag leaves the release unconsumed; a word or paragraph mode, or
        // any drag event, marks it for consumption.
        var consumeUp = mode != none
        val completed = DragGestures.trackDrag(scope, downChange.id) { change ->
            handler.updateSelection(state.currentValue(), change.position, false, mode)
            consumeUp = true
            change.consume()
        }
        if (completed && consumeUp) {
            scope.node.currentEvent.changes.forEach {
                if (PointerChanges.wentUp(it)) {
                    it.consume()
                }
            }
        }
    } finally {
        handler.finishGesture()
    }
}

/**
 * Waits for a long press, and if the pointer stayed within the touch slop of the press,
 * starts a word selection and follows the drag.
 */
suspend fun selectOnLongPressAndDrag(
    scope: PointerAwaitScope,
    observer: SelectionDragObserver,
    down: PointerEventData
) {
    try {
        val first = down.changes.first()
        // A null long press, such as after a release first, ends the gesture without calling the
        // observer.
        val longPress = DragGestures.awaitLongPress(scope, first.id) ?: return
        val position = longPress.position
        val slop = DragGestures.touchSlop(scope.viewConfig(), first.type)
        // If the long-press position lies at or beyond the touch slop from the down, nothing
        // starts; a NaN distance also returns here.
        if (!(Offsets.distance(Offsets.minus(first.position, position)) < slop)) {
            return
        }
        observer.start(position, SelectionModes.word)
        val completed = DragGestures.trackDrag(scope, longPress.id) { change ->
            observer.drag(change.position)
            change.consume()
        }
        if (completed) {
            scope.node.currentEvent.changes.forEach {
                if (PointerChanges.wentUp(it)) {
                    it.consume()
                }
            }
            observer.onStop()
            return
        }
        observer.onCancel()
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}

fun limitLength(text: String): String {
    // Example: a 200-character string returns its first 127 characters, and strings of 127 or
    // fewer come back unchanged.
    if (text.length <= 127) {
        return text
    }
    return text.substring(0, 127)
}
