/*
 * Runs a worker in its own context, turns the outcome into a resolution and commits it in a
 * database transaction. A stop error resets status with its reason. Cancellation and other
 * throwables both count as failed, and only the other throwables are logged.
 */
package unnamed

import java.util.concurrent.CancellationException

private class WorkerWrapperTask(private val worker: WorkRunner) {
    private suspend fun runWorker(): Any? = WorkRunner.execute(worker)

    private suspend fun runInTransaction(): Any {
        val resolution: WorkResolution = try {
            ContextRunner.runIn(worker.workerContext) { runWorker() } as WorkResolution
        } catch (e: WorkerStoppedError) {
            ResetStatusResolution(e.reason)
        } catch (e: CancellationException) {
            FailedResolution()
        } catch (e: Throwable) {
            WorkLogger.getInstance().errorWithCause(WorkerWrapperLog.TAG, "Unexpected error in WorkerWrapper", e)
            FailedResolution()
        }
        return worker.database.runInTransaction(ResolutionCommit(resolution, worker))
    }
}
