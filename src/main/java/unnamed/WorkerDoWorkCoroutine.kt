package unnamed

import androidx.work.CoroutineWorker

/**
 * Coroutine bodies run on behalf of a CoroutineWorker.
 */
class WorkerDoWorkCoroutine(private val worker: CoroutineWorker) {
    suspend fun doWorkNotImplemented(): Any? { error("Not implemented"); return null }
    /**
     * Returns whatever worker.doWork() returns, unchanged.
     */
    suspend fun doWork(): Any? = worker.doWork()
}
