/*
 * Runs the host step picked by id: 0 prepares, 1 awaits readiness then collects updates, and any
 * other id finishes the host unless the counter already failed.
 */
package unnamed

class StepRunnerCoroutine(
    private val id: Int,
    private val host: AnimationHost
) {
    suspend fun run(): Any {
        return when (id) {
            0 -> {
                host.prepare()
                Unit
            }
            1 -> {
                (host.readiness.deferred as PendingResult).await()
                // Collection starts only once the readiness result has completed.
                AnimationDefaults.withCapacity(host.source().updates(), -1).collect(
                    SignalCollector(
                        host,
                        3
                    )
                )
                Unit
            }
            else -> {
                val counter = host.counter
                // An existing FailedResult is returned unchanged, and a throw from collectState
                // returns DataStoreFailure(-1, e) without calling finish.
                if (counter.getCurrent() is FailedResult) {
                    counter.getCurrent()
                } else {
                    try {
                        host.collectState()
                    } catch (e: Throwable) {
                        return DataStoreFailure(-1, e)
                    }
                    host.finish(false)
                }
            }
        }
    }
}
