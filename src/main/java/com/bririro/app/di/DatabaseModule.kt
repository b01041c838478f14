/*
 * Supplies the app's persistence layer to Hilt. provideDatabase builds one BririRoDatabase for the
 * whole app, opened in write-ahead-logging mode with the registered schema migrations. Every DAO
 * provider below takes that singleton and returns the matching accessor from it. The DAO providers
 * are unscoped, so Hilt calls them at each injection, while the database itself is created only
 * once, on first request. The module also supplies a single JellyfinProvider built from an
 * injected HTTP client and Gson.
 */
package com.bririro.app.di

import okhttp.OkHttpClient

import room.JournalMode

import dbsupport.DatabaseFactories

import android.content.Context

import androidx.datastore.preferences.protobuf.j0_2

import com.google.gson.Gson
import com.bririro.data.local.BririRoDatabase
import com.bririro.data.remote.jellyfin.JellyfinProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import dao.BackupRestoreCheckpointDao
import dao.BackupRestoreLedgerDao
import dao.CatalogSyncDao
import dao.CategoryDao
import dao.ChannelDao
import dao.ChannelEpgMappingDao
import dao.ChannelPreferenceDao
import dao.CombinedM3uProfileDao
import dao.CombinedM3uProfileMemberDao
import dao.DownloadDao
import dao.EpgChannelDao
import dao.EpgProgrammeDao
import dao.EpgSourceDao
import dao.EpisodeDao
import dao.FavoriteDao
import dao.M3uClassificationDao
import dao.MovieCategoryHydrationDao
import dao.MovieDao
import dao.PlaybackCompatibilityDao
import dao.PlaybackHistoryDao
import dao.PluginProviderOwnershipDao
import dao.ProgramDao
import dao.ProgramReminderDao
import dao.ProviderConfigRevisionDao
import dao.ProviderDao
import dao.ProviderDeletionCleanupDao
import dao.ProviderEpgSourceDao
import dao.ProviderSnapshotDao
import dao.ProviderWorkflowDao
import dao.RecordingRunDao
import dao.RecordingScheduleDao
import dao.RecordingStorageDao
import dao.SearchDao
import dao.SearchHistoryDao
import dao.SeriesCategoryHydrationDao
import dao.SeriesDao
import dao.StalkerDiscoveryStageDao
import dao.StalkerIndexJobDao
import dao.StalkerPortalStateDao
import dao.StalkerRemoteIdentityDao
import dao.SyncMetadataDao
import dao.TmdbIdentityDao
import dao.VirtualGroupDao
import dao.VodCatalogEntryDao
import dao.VodCategoryHydrationDao
import dao.XtreamContentIndexDao
import dao.XtreamIndexJobDao
import dao.XtreamLiveOnboardingDao

import migrations.DatabaseMigrations

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Runs once, the first time anything in the graph needs the database or any DAO, because each
     * DAO provider takes this database as its parameter.
     */
    @Provides
    @Singleton
    fun provideDatabase(
        @ApplicationContext context: Context
    ): BririRoDatabase {
        // "bririro.db" is the on-disk file name. Changing it opens a fresh, empty database and
        // leaves existing user data behind in the old file.
        val builder = j0_2.h(
            context,
            BririRoDatabase::class.java,
            "bririro.db"
        )
        // All configuration has to be applied before build() on the last line of this method.
        // Write-ahead logging is standard SQLite behaviour that lets reads proceed while a write
        // is in progress.
        builder.journalMode = JournalMode.WRITE_AHEAD_LOGGING
        // Replaces the builder's default open-helper factory with DatabaseFactories; its
        // constructor argument is fixed here rather than read from configuration.
        builder.helperFactory = DatabaseFactories(18)
        // The spread operator turns the migration list into the vararg array that addMigrations
        // expects. Every entry of ALL_MIGRATIONS is registered, so adding a schema version means
        // appending its migration to that list, not editing this call.
        builder.addMigrations(*DatabaseMigrations.ALL_MIGRATIONS.toTypedArray())
        // Because of @Singleton, this build runs once per component and every consumer shares the
        // resulting instance.
        return builder.build()
    }

    /**
     * Like every DAO provider below, this is unscoped: Hilt calls it on each injection, but it
     * always reads from the single BririRoDatabase above. Adding a DAO means declaring its
     * accessor on BririRoDatabase and adding a matching provider here.
     */
    @Provides
    fun provideProviderDao(db: BririRoDatabase): ProviderDao = db.providerDao()

    @Provides
    fun provideProviderConfigRevisionDao(db: BririRoDatabase): ProviderConfigRevisionDao = db.providerConfigRevisionDao()

    @Provides
    fun provideProviderEpgSourceDao(db: BririRoDatabase): ProviderEpgSourceDao = db.providerEpgSourceDao()

    @Provides
    fun provideProviderDeletionCleanupDao(db: BririRoDatabase): ProviderDeletionCleanupDao = db.providerDeletionCleanupDao()

    @Provides
    fun providePluginProviderOwnershipDao(db: BririRoDatabase): PluginProviderOwnershipDao = db.pluginProviderOwnershipDao()

    @Provides
    fun provideProviderSnapshotDao(db: BririRoDatabase): ProviderSnapshotDao = db.providerSnapshotDao()

    @Provides
    fun provideProviderWorkflowDao(db: BririRoDatabase): ProviderWorkflowDao = db.providerWorkflowDao()

    @Provides
    fun provideChannelDao(db: BririRoDatabase): ChannelDao = db.channelDao()

    @Provides
    fun provideMovieDao(db: BririRoDatabase): MovieDao = db.movieDao()

    @Provides
    fun provideSeriesDao(db: BririRoDatabase): SeriesDao = db.seriesDao()

    @Provides
    fun provideMovieCategoryHydrationDao(db: BririRoDatabase): MovieCategoryHydrationDao = db.movieCategoryHydrationDao()

    @Provides
    fun provideSeriesCategoryHydrationDao(db: BririRoDatabase): SeriesCategoryHydrationDao = db.seriesCategoryHydrationDao()

    @Provides
    fun provideM3uClassificationDao(db: BririRoDatabase): M3uClassificationDao = db.m3uClassificationDao()

    @Provides
    fun provideCombinedM3uProfileDao(db: BririRoDatabase): CombinedM3uProfileDao = db.combinedM3uProfileDao()

    @Provides
    fun provideCombinedM3uProfileMemberDao(db: BririRoDatabase): CombinedM3uProfileMemberDao = db.combinedM3uProfileMemberDao()

    @Provides
    fun provideVodCatalogEntryDao(db: BririRoDatabase): VodCatalogEntryDao = db.vodCatalogEntryDao()

    @Provides
    fun provideVodCategoryHydrationDao(db: BririRoDatabase): VodCategoryHydrationDao = db.vodCategoryHydrationDao()

    @Provides
    fun provideStalkerDiscoveryStageDao(db: BririRoDatabase): StalkerDiscoveryStageDao = db.stalkerDiscoveryStageDao()

    @Provides
    fun provideTmdbIdentityDao(db: BririRoDatabase): TmdbIdentityDao = db.tmdbIdentityDao()

    @Provides
    fun provideVirtualGroupDao(db: BririRoDatabase): VirtualGroupDao = db.virtualGroupDao()

    @Provides
    fun provideChannelPreferenceDao(db: BririRoDatabase): ChannelPreferenceDao = db.channelPreferenceDao()

    @Provides
    fun provideFavoriteDao(db: BririRoDatabase): FavoriteDao = db.favoriteDao()

    @Provides
    fun providePlaybackHistoryDao(db: BririRoDatabase): PlaybackHistoryDao = db.playbackHistoryDao()

    @Provides
    fun providePlaybackCompatibilityDao(db: BririRoDatabase): PlaybackCompatibilityDao = db.playbackCompatibilityDao()

    @Provides
    fun provideCategoryDao(db: BririRoDatabase): CategoryDao = db.categoryDao()

    @Provides
    fun provideCatalogSyncDao(db: BririRoDatabase): CatalogSyncDao = db.catalogSyncDao()

    @Provides
    fun provideSyncMetadataDao(db: BririRoDatabase): SyncMetadataDao = db.syncMetadataDao()

    /**
     * The Stalker job, portal-state and remote-identity DAOs are three independent bindings. A
     * consumer that needs several of them gets each from its own provider call, all backed by the
     * one database.
     */
    @Provides
    fun provideStalkerIndexJobDao(db: BririRoDatabase): StalkerIndexJobDao = db.stalkerIndexJobDao()

    @Provides
    fun provideStalkerPortalStateDao(db: BririRoDatabase): StalkerPortalStateDao = db.stalkerPortalStateDao()

    @Provides
    fun provideStalkerRemoteIdentityDao(db: BririRoDatabase): StalkerRemoteIdentityDao = db.stalkerRemoteIdentityDao()

    @Provides
    fun provideBackupRestoreLedgerDao(db: BririRoDatabase): BackupRestoreLedgerDao = db.backupRestoreLedgerDao()

    @Provides
    fun provideBackupRestoreCheckpointDao(db: BririRoDatabase): BackupRestoreCheckpointDao = db.backupRestoreCheckpointDao()

    @Provides
    fun provideXtreamContentIndexDao(db: BririRoDatabase): XtreamContentIndexDao = db.xtreamContentIndexDao()

    @Provides
    fun provideXtreamIndexJobDao(db: BririRoDatabase): XtreamIndexJobDao = db.xtreamIndexJobDao()

    @Provides
    fun provideXtreamLiveOnboardingDao(db: BririRoDatabase): XtreamLiveOnboardingDao = db.xtreamLiveOnboardingDao()

    @Provides
    fun provideSearchDao(db: BririRoDatabase): SearchDao = db.searchDao()

    @Provides
    fun provideSearchHistoryDao(db: BririRoDatabase): SearchHistoryDao = db.searchHistoryDao()

    @Provides
    fun provideEpgSourceDao(db: BririRoDatabase): EpgSourceDao = db.epgSourceDao()

    @Provides
    fun provideEpgProgrammeDao(db: BririRoDatabase): EpgProgrammeDao = db.epgProgrammeDao()

    @Provides
    fun provideChannelEpgMappingDao(db: BririRoDatabase): ChannelEpgMappingDao = db.channelEpgMappingDao()

    @Provides
    fun provideEpgChannelDao(db: BririRoDatabase): EpgChannelDao = db.epgChannelDao()

    @Provides
    fun provideProgramReminderDao(db: BririRoDatabase): ProgramReminderDao = db.programReminderDao()

    @Provides
    fun provideRecordingScheduleDao(db: BririRoDatabase): RecordingScheduleDao = db.recordingScheduleDao()

    @Provides
    fun provideRecordingRunDao(db: BririRoDatabase): RecordingRunDao = db.recordingRunDao()

    @Provides
    fun provideEpisodeDao(db: BririRoDatabase): EpisodeDao = db.episodeDao()

    @Provides
    fun provideDownloadDao(db: BririRoDatabase): DownloadDao = db.downloadDao()

    @Provides
    fun provideProgramDao(db: BririRoDatabase): ProgramDao = db.programDao()

    @Provides
    fun provideRecordingStorageDao(db: BririRoDatabase): RecordingStorageDao = db.recordingStorageDao()

    /**
     * Scoped as a singleton, so the whole app shares one JellyfinProvider. The OkHttpClient and
     * Gson parameters must be bound by another module in SingletonComponent, since this module
     * provides neither; Hilt reports a missing binding at compile time.
     */
    @Provides
    @Singleton
    fun provideJellyfinProvider(okHttpClient: OkHttpClient, gson: Gson): JellyfinProvider {
        // Constructed directly from the injected client and Gson, so it uses whatever
        // configuration those shared instances carry.
        return JellyfinProvider(okHttpClient, gson)
    }
}
