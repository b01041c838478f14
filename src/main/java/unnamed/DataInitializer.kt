/*
 * Runs a suspend transform over the held value while holding the store lock, and passes the result
 * to the callback only when it changed.
 */
package unnamed

// Applies updates to the stored data before initialization completes, serialized by the lock.
class DataInitializer(
    val store: UpdateLock,
    val initState: SyncFlag,
    val updateHolder: StateHolder,
    val callback: AnimationHost
) {
    suspend fun <T> update(block: SuspendBlock<T>): T {
        // Called outside the try, so the release in finally runs only if this call returns
        // normally.
        store.awaitInit()
        try {
            check(!initState.isComplete) { "InitializerApi.updateData should not be called after initialization is complete." }
            val data = updateHolder.value as T
            val newData = block(data)
            // An equal result skips both the callback and the write; otherwise the callback sees
            // the new value first.
            if (newData != updateHolder.value) {
                callback.onUpdate(newData, immediate = false)
                updateHolder.value = newData
            }

            return updateHolder.value as T
        } finally {
            store.release(null)
        }
    }
}
