package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Runs the library scan ([ScanStateCoroutine] over [store]) one at a time: after sign-in
 * ([startScan]), from [com.bririro.app.worker.BackgroundScanWorker] ([performScan]) and at start
 * once the last scan is 6 h old ([ScanStateCoroutine.waitThenStart]).
 */
class ScanScheduler private constructor(val context: Context) {
    val store = ScanPipeline(context)
    val state = MutableStateFlow(ScanPhase.NONE)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @Volatile var scanJob: Job? = null

    /** The scan after sign-in: starts one unless one is running. */
    fun startScan() {
        val existing = scanJob
        if (existing == null || !existing.isActive) {
            scanJob = scope.launch { ScanStateCoroutine(this@ScanScheduler).invoke(this) }
        }
    }

    /** The background worker's scan: waits for the one running, else runs one. */
    suspend fun performScan() {
        val existing = scanJob
        if (existing != null && existing.isActive) existing.join()
        else coroutineScope {
            scanJob = coroutineContext[Job]
            ScanStateCoroutine(this@ScanScheduler).invoke(this)
        }
    }

    companion object {
        @Volatile
        private var instance: ScanScheduler? = null

        fun getInstance(context: Context): ScanScheduler =
            instance ?: synchronized(this) {
                instance ?: ScanScheduler(context.applicationContext).also { instance = it }
            }
    }
}
