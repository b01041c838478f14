/*
 * Suspend lambda that refreshes three Compose states. Indices 0 and 1 run a DownloaderTask on the
 * background dispatcher, then write the download manager's cache size to resultState, clear
 * loadingState and set readyState. Any other index hands the same three states to
 * StateUpdates.refreshStates and returns its outcome.
 */
package unnamed

import androidx.compose.runtime.MutableState

class StateRefreshLambda(
    val resultState: MutableState<Int?>,
    val loadingState: MutableState<Boolean>,
    val readyState: MutableState<Boolean>,
    continuation: Continuation2<*>,
    val index: Int,
) : SuspendLambda(2, continuation), SuspendFunction2<Any?, Any?, Any?> {
    /**
     * 0 means not started, 1 means waiting on the awaited call.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        // The incoming value is ignored; only the captured states and the index carry over.
        return StateRefreshLambda(resultState, loadingState, readyState, completion, index)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2<*>) as StateRefreshLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0, 1 -> {
                val currentLabel = label
                when (currentLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        val manager = TelegramFacade.downloadManager
                        // The label is set before withContext, so a suspended call re-enters
                        // through case 1.
                        label = 1
                        // withContext finishes the task before the cache size below is read.
                        if (CoroutineBuilders.withContext(
                                Dispatchers2.background,
                                DownloaderTask(manager, null, 8),
                                this,
                            ) === CoroutineSingletons.COROUTINE_SUSPENDED
                        ) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                // The cache size is read again from the facade after the task has finished.
                val cacheSize = TelegramFacade.downloadManager.getCacheSize()
                // The size is written before loading is cleared and ready is set, so a reader that
                // sees ready also finds the new value.
                resultState.value = cacheSize
                loadingState.value = false
                readyState.value = true
                return Unit
            }
            else -> {
                val currentLabel = label
                // Unit unless the call suspends or the label is invalid, in which case null is
                // returned.
                var outcome: Any? = Unit
                if (currentLabel != 0) {
                    if (currentLabel == 1) {
                        ResultKt.throwOnFailure(result)
                    } else {
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // Set before the call so that a resume takes the label 1 branch.
                    label = 1
                    if (StateUpdates.refreshStates(resultState, loadingState, readyState, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        outcome = CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
        }
    }
}
