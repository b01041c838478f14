/*
 * Implements one FlowCollector that dispatches on caseId, and the type of target is fixed by that
 * case. Case 0 ignores the value and starts stylus handwriting, case 1 keeps a snapshot list of
 * active interactions, case 2 hands triples to CrashReporter and case 3 may refresh an animation
 * host. Every other id delivers the value to a channel.
 */
package unnamed

import android.os.Build
import android.view.View

import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.flow.FlowCollector

class SignalCollector(val target: Any, val caseId: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val controller = target as ImeController
                // startStylusHandwriting exists only from API 34, so on older devices this case
                // does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    controller.inputMethodManager().startStylusHandwriting(controller.view as View)
                }
            }
            1 -> {
                val bt = value as UiInteraction
                @Suppress("UNCHECKED_CAST")
                val list = target as SnapshotStateList<Any?>
                // Start events add themselves and end events remove their origin, so the list
                // holds the interactions still in progress; any other type leaves it unchanged.
                when (bt) {
                    is HoverEnter -> list.add(bt)
                    is HoverExit -> list.remove(bt.origin)
                    is FocusGain -> list.add(bt)
                    is FocusLoss -> list.remove(bt.origin)
                    is Source -> list.add(bt)
                    is WrapperImpl -> list.remove(bt.origin)
                    is SourceCollector -> list.remove(bt.origin)
                }
            }
            2 -> CrashReporter.updateCrashlyticsKeys(value as Triple<*, *, *>)
            3 -> {
                val host = target as AnimationHost
                // The refresh is skipped while the host's current state is a DataStoreSignal.
                if (host.state.current() !is DataStoreSignal) {
                    AnimationHost.refresh(host, true)
                }
            }
            else -> {
                val sink = target as ChannelSink
                // A null value is swapped for a marker, so null emissions still reach the channel
                // as distinct items.
                val o = value ?: NullValue.marker
                sink.channel.deliver(o)
            }
        }
    }
}
