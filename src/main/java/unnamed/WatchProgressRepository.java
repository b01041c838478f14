/*
 * Lazily created, process-wide holder of the watch-progress DAO taken from the Room database. It
 * is built once through double-checked locking on a static lock object.
 */
package unnamed;

import android.content.Context;

import com.bririro.app.data.room.SVRoomDatabase;
import com.bririro.app.data.room.dao.WatchProgressDao;

public final class WatchProgressRepository {
    public static volatile WatchProgressRepository instance;
    public static final Object lock = new Object();
    public final WatchProgressDao watchProgressDao;

    public static WatchProgressRepository getInstance(final Context context) {
        // The volatile read skips locking once the instance exists, and the second check inside
        // the lock keeps two racing threads from both constructing; only the application context
        // is passed on, not the caller's context.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new WatchProgressRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public WatchProgressRepository(final Context context) {
        this.watchProgressDao = SVRoomDatabase.Companion.getInstance(context).watchProgressDao();
    }
}
