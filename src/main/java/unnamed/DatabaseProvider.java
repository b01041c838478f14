/*
 * Lazily builds the single SVRoomDatabase, kept in SVRoomDatabase.INSTANCE, using double-checked
 * locking on this provider.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bririro.app.data.room.SVRoomDatabase;

public final class DatabaseProvider {
    public final SVRoomDatabase getInstance(Context context) {
        // Throws NullPointerException at once when context is null.
        context.getClass();
        SVRoomDatabase database = SVRoomDatabase.INSTANCE;
        if (database != null) {
            return database;
        }
        // INSTANCE is read again under the lock because another thread may have built it after the
        // first check; without this, two databases could be created.
        synchronized (this) {
            SVRoomDatabase current = SVRoomDatabase.INSTANCE;
            if (current != null) {
                return current;
            }
            DatabaseProvider companion = SVRoomDatabase.Companion;
            // The application context is used so the database does not keep the caller's own
            // context.
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            companion.getClass();
            RoomDatabase.Builder<SVRoomDatabase> builder = Room.databaseBuilder(applicationContext, SVRoomDatabase.class, "sv_db");
            // The six migrations chain schema versions 1 through 7, so a file at any older version
            // is upgraded one step at a time.
            builder.addMigrations(SVRoomDatabase.MIGRATION_1_2, SVRoomDatabase.MIGRATION_2_3, SVRoomDatabase.MIGRATION_3_4, SVRoomDatabase.MIGRATION_4_5, SVRoomDatabase.MIGRATION_5_6, SVRoomDatabase.MIGRATION_6_7);
            SVRoomDatabase created = builder.build();
            SVRoomDatabase.INSTANCE = created;
            return created;
        }
    }
}
