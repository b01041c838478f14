package unnamed

import androidx.work.CoroutineWorker

/**
 * Coroutine bodies run on behalf of a CoroutineWorker.
 */
class WorkerDoWorkCoroutine(private val worker: CoroutineWorker) {
    suspend fun doWorkNotImplemented(): Any? { Logger2.fail("Not implemented"); return null }
    /**
     * Returns whatever worker.c() returns, unchanged.
     */
    suspend fun doWork(): Any? = worker.c()
}
