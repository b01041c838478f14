/*
 * Hands each pending init task a CollectorScope that shares one lock, a completion flag and the
 * current data. It then sets the flag under that lock and packs the data's hash, the tracker's
 * version and the data into a VideoResult.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Runs the pending init tasks once against the current data and then closes them off.
suspend fun runInitTasks(
    host: AnimationHost,
    request: RequestHolder
): VideoResult {
    val updateLock = Mutex()
    val initializationComplete = WaiterHolder(0)
    val currentData = StateHolder()
    currentData.element = host.readData(true).value
    val api = CollectorScope(updateLock, initializationComplete, currentData, host)
    request.initTasks?.forEach { it(api) }
    // Clearing the list means a later call runs no tasks.
    request.initTasks = null
    updateLock.withLock {
        initializationComplete.element = true
    }
    val value = currentData.element
    // Null data gives hash 0.
    val hash = value?.hashCode() ?: 0
    val versionTracker = host.versionTracker
    return VideoResult(hash, versionTracker.currentVersion(), value)
}
