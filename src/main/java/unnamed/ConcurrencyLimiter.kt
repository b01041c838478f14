/*
 * Runs updates one at a time under a single mutex and counts them in the AtomicInteger held by the
 * counter's value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Guards updates with a mutex and keeps a shared update counter.
 */
class ConcurrencyLimiter(desc: String) : UpdateCoordinator {
    val mutex = Mutexes.create()
    val counter = AtomicCounter(10)
    override val scope: NotificationFlow = NotificationFlow(FlowBlock(2, 1, null))

    /**
     * The block may suspend while waiting; the lock is released in finally even when the block
     * throws.
     */
    override suspend fun <T> runExclusive(onLockAcquired: suspend () -> T): T {
        mutex.lock()
        try {
            return onLockAcquired()
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun increment(): Int {
        return (counter.value as AtomicInteger).incrementAndGet()
    }

    override suspend fun getCount(): Int {
        return (counter.value as AtomicInteger).get()
    }

    /**
     * tryLock does not wait, so the action runs either way and is told whether the lock was taken;
     * only a held lock is released.
     */
    override suspend fun <T> withLock(action: suspend (Boolean) -> T): T {
        val held = mutex.tryLock()
        try {
            return action(held)
        } finally {
            if (held) mutex.unlock(null)
        }
    }
}
