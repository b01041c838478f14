package com.bririro.app.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import com.bririro.app.data.room.dao.ChatScanWatermarkDao;
import com.bririro.app.data.room.dao.DiscoverySignalDao;
import com.bririro.app.data.room.dao.MovieDao;
import com.bririro.app.data.room.dao.UserLibraryDao;
import com.bririro.app.data.room.dao.WatchProgressDao;
import com.bririro.app.data.room.dao.WatchlistDao;
import com.bririro.app.data.room.entity.CastMemberEntity;
import com.bririro.app.data.room.entity.ChatScanWatermarkEntity;
import com.bririro.app.data.room.entity.DiscoverySignalEntity;
import com.bririro.app.data.room.entity.MetadataEntity;
import com.bririro.app.data.room.entity.MovieEntity;
import com.bririro.app.data.room.entity.UserLibraryEntity;
import com.bririro.app.data.room.entity.WatchProgressEntity;
import com.bririro.app.data.room.entity.WatchlistItemEntity;

import unnamed.DatabaseProvider;

/**
 * The app's database (file sv_db): the library, watch progress, watchlists, chat-scan watermarks
 * and discovery signals. DatabaseProvider holds the one shared instance.
 */
@Database(
        entities = {MovieEntity.class, MetadataEntity.class, CastMemberEntity.class, WatchlistItemEntity.class,
                WatchProgressEntity.class, UserLibraryEntity.class, ChatScanWatermarkEntity.class, DiscoverySignalEntity.class},
        version = 7,
        exportSchema = false)
public abstract class SVRoomDatabase extends RoomDatabase {
    public static final DatabaseProvider Companion = new DatabaseProvider();
    public static volatile SVRoomDatabase INSTANCE;

    public static final Migration MIGRATION_1_2 = new SchemaStep(1);
    public static final Migration MIGRATION_2_3 = new SchemaStep(2);
    public static final Migration MIGRATION_3_4 = new SchemaStep(3);
    public static final Migration MIGRATION_4_5 = new SchemaStep(4);
    public static final Migration MIGRATION_5_6 = new SchemaStep(5);
    public static final Migration MIGRATION_6_7 = new SchemaStep(6);

    public abstract MovieDao movieDao();

    public abstract UserLibraryDao userLibraryDao();

    public abstract WatchProgressDao watchProgressDao();

    public abstract WatchlistDao watchlistDao();

    public abstract ChatScanWatermarkDao chatScanWatermarkDao();

    public abstract DiscoverySignalDao discoverySignalDao();

    public static SVRoomDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * One step of the upgrade chain. The earlier schemas are not known here: each step creates the
     * version 7 tables that the database does not have yet.
     */
    private static final class SchemaStep extends Migration {
        SchemaStep(int from) {
            super(from, from + 1);
        }

        @Override
        public void migrate(SQLiteConnection connection) {
            // Room's own CREATE TABLE IF NOT EXISTS statements for the current schema.
            new SVRoomDatabase_Impl().createOpenDelegate().createAllTables(connection);
        }
    }
}
