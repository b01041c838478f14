/*
 * Gives every NamedLock with the same name the same ReentrantLock, keeping one lock per name in a
 * static map guarded by mapLock. It also creates a FileLock for that name when trace is true.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import androidx.room.concurrent.FileLock;

public final class NamedLock {
    public static final Object mapLock = new Object();
    /**
     * Entries are never removed here, so the map grows with each distinct name.
     */
    public static final LinkedHashMap locks = new LinkedHashMap();
    public final ReentrantLock lock;
    public final FileLock tracer;

    public NamedLock(String name, boolean trace) {
        ReentrantLock lockInstance;
        synchronized (mapLock) {
            LinkedHashMap map = locks;
            lockInstance = (ReentrantLock) map.get(name);
            if (lockInstance == null) {
                lockInstance = new ReentrantLock();
                map.put(name, lockInstance);
            }
        }
        this.lock = lockInstance;
        // Null when trace is false, so users of tracer must check for null first.
        this.tracer = trace ? new FileLock(name) : null;
    }
}
