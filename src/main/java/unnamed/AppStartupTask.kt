package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AppStartupTask(private val app: com.bririro.app.BririRoApp, private val mode: Int) {

    // Mode 0 runs only the migration step; any other mode runs the deferred initialization.
    suspend fun run() {
        if (mode == 0) {
            com.bririro.app.BririRoApp.migrateCacheToPool(app)
            return
        }
        // Deferred initialization waits 150 ms first.
        delay(150L)
        try {
            com.bririro.app.BririRoApp.initializeComponents(app)
            app.scope.launch { initializeServer(app) }
            com.bririro.app.BririRoApp.scheduleBackgroundWork(app)
        } catch (e: Exception) {
            android.util.Log.e("SV_DEBUG", "Deferred initialization failed", e)
        }
        // Set even when initialization throws, and without waiting for the launched
        // initializeServer.
        app.initState.value = InitStatus.READY
    }
}
