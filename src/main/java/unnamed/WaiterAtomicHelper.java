/*
 * Abstracts atomic compare-and-set on a future's listener, value and waiter fields, plus plain
 * writes to a waiter node's next link and thread. Subclasses supply how these operations are
 * carried out.
 */
package unnamed;

public abstract class WaiterAtomicHelper {
    public abstract boolean casListeners(ResolvableFutureBase future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(ResolvableFutureBase future, Object expect, Object update);

    public abstract boolean casWaiters(ResolvableFutureBase future, WaiterNode expect, WaiterNode update);

    public abstract void putNext(WaiterNode waiter, WaiterNode next);

    public abstract void putThread(WaiterNode waiter, Thread thread);
}
