package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The library scan engine as the app's start drives it: started once per process, on its own
 * scope; while [backgroundScanDisabled] holds, the start schedules no background scan.
 */
object MediaScanEngine {
    @Volatile
    var started: Boolean = false

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val backgroundScanDisabled = MutableStateFlow(false)
}
