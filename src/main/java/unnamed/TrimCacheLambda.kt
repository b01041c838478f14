/*
 * Suspend lambda over a SizeHolder with two variants chosen by its constructor. Index 0 trims the
 * holder to nine fewer than its current size, never below zero, and may suspend inside
 * SizeHolder.trimTo. Index 1 calls evict with the stored limit and finishes without suspending.
 */
package unnamed

import kotlin.math.max

class TrimCacheLambda : SuspendLambda, SuspendFunction2<Any?, Any?, Any?> {
    /**
     * Fixed by the constructor: 1 for the three-argument one, 0 for the two-argument one.
     */
    val index: Int
    val cache: SizeHolder

    // Index 0 uses this field as its state label.
    var limit: Int

    constructor(
        cache: SizeHolder,
        limit: Int,
        continuation: Continuation2<*>?,
    ) : super(2, continuation) {
        index = 1
        this.cache = cache
        this.limit = limit
    }

    /**
     * limit starts at 0 because index 0 uses it as its label.
     */
    constructor(
        cache: SizeHolder,
        continuation: Continuation2<*>?,
    ) : super(2, continuation) {
        index = 0
        this.cache = cache
        limit = 0
    }

    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        return when (index) {
            // The copy keeps the index of the original, and index 0 starts again at label 0.
            0 -> TrimCacheLambda(cache, completion)
            else -> TrimCacheLambda(cache, limit, completion)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> return (create(p1, p2 as Continuation2<*>) as TrimCacheLambda).invokeSuspend(Unit)
            else -> {
                // For index 1 the result of invokeSuspend is discarded and Unit is returned.
                val next = create(p1, p2 as Continuation2<*>) as TrimCacheLambda
                next.invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                val currentLabel = limit
                when (currentLabel) {
                    0 -> {
                        ResultKt.throwOnFailure(result)
                        // Example: size 12 gives 3, size 5 gives max(0, -4) = 0, so the target is
                        // never negative.
                        val target = max(0, cache.size() - 9)
                        // The label is set before trimTo, so a suspended call resumes in case 1.
                        limit = 1
                        if (SizeHolder.trimTo(cache, target, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        ResultKt.throwOnFailure(result)
                    }
                    else -> {
                        // Any other label means the lambda was resumed without being started.
                        Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val completed = result

                ResultKt.throwOnFailure(completed)
                // Index 1 has no suspension point: it evicts with limit once and completes.
                cache.evict(limit)
                return Unit
            }
        }
    }
}
