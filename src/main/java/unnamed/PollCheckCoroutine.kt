/*
 * Runs a suspending body that calls the repository's check with targetValue, but only when
 * stateHolder still holds expectedValue, and ignores the result. invoke makes a fresh copy through
 * create and runs invokeSuspend with Unit, and stage records where a suspended check resumes.
 */
package unnamed

import androidx.compose.runtime.MutableState

class PollCheckCoroutine(
    val expectedValue: Long,
    val targetValue: Long?,
    val stateHolder: MutableState<Number>,
    completion: Continuation2?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The current stage in this coroutine
     */
    var stage: Int = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return PollCheckCoroutine(expectedValue, targetValue, stateHolder, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create((p1 as CoroutineScope2), (p2 as Continuation2)) as PollCheckCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val whenResume: Any = Unit
        when (this.stage) {
            0 -> {
                SharedExtensions.throwOnFailure(result)
                // Returns at once if the value has moved on. For example, stateHolder 6 against
                // expectedValue 5 skips the check.
                if (stateHolder.value.toLong() != expectedValue) {
                    return whenResume
                }
                val facade: TelegramFacade = TelegramFacade.instance
                val whenDone: Any?
                try {
                    // A null targetValue throws here and is caught below, so the coroutine ends
                    // without running the check.
                    val longValue: Long = targetValue!!
                    // stage is set before the call, so a suspended check resumes in branch 1.
                    this.stage = 1
                    whenDone = TelegramFacade.repository.check(longValue, this)
                } catch (ex: Exception) {
                    return whenResume
                }
                // A suspended check returns the marker here, and its result arrives later through
                // invokeSuspend in stage 1.
                if (whenDone === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return whenResume
            }
            1 -> {
                try {
                    // Any failure from the check is swallowed, and the coroutine finishes with
                    // Unit either way.
                    SharedExtensions.throwOnFailure(result)
                } catch (ex: Exception) {
                }
                return whenResume
            }
            else -> {
                // Any other stage means resume was called before invoke.
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
