package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// Coroutine body that runs the work for [target] on [context] and returns its result.
fun contextSwitchingJob(
    context: CoroutineContext,
    target: JobTarget,
    firstFlag: Boolean,
    secondFlag: Boolean,
    onUpdate: (Any?) -> Unit,
): suspend CoroutineScope.() -> Any? = {
    withContext(
        context,
    ) {
        // withContext suspends until execute returns. Its result becomes the lambda's result, and
        // the caller's context is restored afterwards.
        target.execute(firstFlag, secondFlag, onUpdate)
    }
}
