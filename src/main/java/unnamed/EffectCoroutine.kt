/*
 * Suspending steps that show a floating context menu until it is dismissed, publish a content
 * request while it is pending, run a repository connection, wrap a fetch result, emit a pending
 * value and toggle a watchlist entry. The menu step shows an ActionMode on the view's thread,
 * waits on the dismiss signal, then cleans up, and it caches its show and hide runnables on the
 * controller so that later runs reuse them.
 */
package unnamed

import android.os.Looper
import android.view.ActionMode
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import com.bririro.app.data.room.entity.WatchlistItemEntity

// Shows the floating context menu and tears it down once it is dismissed
private suspend fun runContextMenuEffect(controller: ContextMenuController, data: ContextMenuData) {
    val observer: SnapshotStateObserver = controller.snapshotObserver
    val view: View = controller.view
    val dismissSignal = MenuDismissSignal()
    var session = ContextMenuSession(
            dismissSignal,
            ControllerAction(controller, data, 0),
            ControllerAction(controller, data, 1),
            view
    )
    controller.sessionTransform?.invoke(session)?.let { session = it }
    // When the view has no handler the right side is null, so the branch then depends only on
    // whether the current thread has a looper.
    if (Looper.myLooper() != view.handler?.looper) {
        // Not on the view's thread: start the action mode from a posted runnable
        val showRunnable =
                controller.showRunnable
                        ?: PendingMenuRunnable(controller, session, dismissSignal, 0).also {
                            controller.showRunnable = it
                        }
        view.post(showRunnable)
    } else {
        val actionMode =
                view.startActionMode(ContextMenuProvider(session), ActionMode.TYPE_FLOATING)
                        ?: return
        controller.actionMode = actionMode
    }
    try {
        // The finally block also runs on cancellation, so the menu is hidden however the wait
        // ends.
        dismissSignal.completion.awaitCompletion()
    } finally {
        observer.clear()
        if (Looper.myLooper() != view.handler?.looper) {
            val hideRunnable =
                    controller.hideRunnable
                            ?: ControllerRunnable(controller, 2).also {
                                controller.hideRunnable = it
                            }
            view.post(hideRunnable)
        } else {
            controller.actionMode?.finish()
        }
        controller.showRunnable?.let { view.removeCallbacks(it) }
        controller.actionMode = null
    }
}

private suspend fun drawContextMenuContent(request: ContextMenuRequest, currentRequest: MutableState<Any?>) {
    try {
        // currentRequest holds the request only while its completion is awaited.
        currentRequest.value = request
        request.completion.awaitCompletion()
    } finally {
        currentRequest.value = null
    }
}

private suspend fun connectAppRepository(database: AppRepository, block: (Any?) -> Any?): Any? {
    return database.useConnection(false) { connection -> block(connection) }
}

// A failed load is reported together with the current attempt count
private suspend fun measureAnimation(host: AnimationHost): ResultPair {
    // A failed fetch or a failed cast becomes a FailedValueHolder carrying the current attempt
    // count.
    val result: IntValueHolder = try {
        host.fetch(true) as IntValueHolder
    } catch (e: Throwable) {
        FailedValueHolder(host.attemptCounter().count(), e)
    }
    return ResultPair(result, true)
}

private suspend fun emitStateValue(holder: StateHolder, collector: ValueCollector) {
    val pending = holder.pending
    // NullSymbol.instance marks a stored null, and pending is cleared only after emit returns.
    collector.emit(if (pending === NullSymbol.instance) null else pending)
    holder.pending = null
}

private suspend fun toggleWatchlistEntry(dao: WatchlistDaoImpl, item: WatchlistItemEntity): Any? {
    return WatchlistHelpers.toggleWatchlistItem(dao, item)
}
