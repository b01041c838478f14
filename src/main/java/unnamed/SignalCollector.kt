package unnamed

import android.os.Build
import android.view.View

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.flow.FlowCollector

/**
 * caseId fixes the expected type of target (0 ImeController, 1 SnapshotStateList, 3 AnimationHost,
 * any value other than 0 to 3 ChannelSink); a mismatch throws ClassCastException on the first
 * emit.
 */
class SignalCollector(val target: Any, val caseId: Int) : FlowCollector<Any?> {

    suspend fun updateCrashlyticsKeys(value: MatchedFile) {
        val status = value.first as AccessStatus
        val purchaseChecked = value.second as Boolean
        val authState = value.third as AuthUpdate
        // The casts above run outside the try and can throw; Crashlytics failures inside it are
        // only logged.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("accessStatus", status.name)
            crashlytics.setCustomKey("purchaseChecked", purchaseChecked)
            crashlytics.setCustomKey("integrityLocked", IntegrityGuard.isLocked)
            val className = authState::class.simpleName ?: "Unknown"
            crashlytics.setCustomKey("authStateClass", className)
            if (authState is LinkSuccess) {
                // A failed refresh is ignored, and only a positive id is recorded, as its hash.
                val tgId = runCatching { TelegramFacade.refresh() }.getOrNull()
                if (tgId != null && tgId > 0) {
                    crashlytics.setCustomKey("tgIdHash", IdHasher.hash(tgId))
                }
            }
        } catch (e: Exception) {
            Log2.error("Crashlytics key update skipped: ", e.message, "SV_Crashlytics")
        }
    }

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val controller = target as ImeController
                // startStylusHandwriting needs API 34; on older devices the emission is ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    controller.inputMethodManager().startStylusHandwriting(controller.view as View)
                }
            }
            1 -> {
                val bt = value as UiInteraction
                @Suppress("UNCHECKED_CAST")
                val list = target as SnapshotStateList<Any?>
                // Start events are added; end events remove the start event they carry in origin.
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
            2 -> updateCrashlyticsKeys(value as MatchedFile)
            3 -> {
                val host = target as AnimationHost
                if (host.state.current() !is DataStoreSignal) {
                    AnimationHost.refresh(host, true)
                }
            }
            else -> {
                val sink = target as ChannelSink
                val o = value ?: NullValue.marker
                sink.channel.deliver(o)
            }
        }
    }
}
