/*
 * Declares the application's Room database as an abstract RoomDatabase subclass whose only members
 * are abstract read-only properties, one per DAO, and all local persistence is reached through
 * them. Callers hold a database instance and read the property they need. BririRoDatabase_Impl
 * overrides every property and backs each one with a lazily created DAO bound to that instance.
 * The class keeps no state of its own, and the only order it needs is that the instance exists
 * before any DAO is touched.
 */
package com.bririro.data.local

import androidx.room.RoomDatabase

import dao.BackupRestoreCheckpointDao
import dao.BackupRestoreJobDao
import dao.CatalogImportStageDao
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
import dao.PlaybackQualityPreferenceDao
import dao.PluginProviderOwnershipDao
import dao.ProgramDao
import dao.ProgramReminderDao
import dao.ProviderConfigRevisionDao
import dao.ProviderDao
import dao.ProviderDeletionCleanupDao
import dao.ProviderEpgSourceDao
import dao.ProviderRuntimeDao
import dao.ProviderWorkflowDao
import dao.RecordingRunDao
import dao.RecordingScheduleDao
import dao.RecordingStorageDao
import dao.SearchDao
import dao.SearchHistoryDao
import dao.SeriesCategoryHydrationDao
import dao.SeriesDao
import dao.StalkerDiscoveryStagingDao
import dao.StalkerIndexJobDao
import dao.StalkerLiveCategoryRetryDao
import dao.StalkerPortalStateDao
import dao.StalkerRemoteIdentityDao
import dao.StremioAddonDao
import dao.StremioPlaybackHistoryDao
import dao.SyncMetadataDao
import dao.TmdbIdentityDao
import dao.VirtualGroupDao
import dao.VodCatalogEntryDao
import dao.VodCategoryHydrationDao
import dao.XtreamContentIndexDao
import dao.XtreamIndexJobDao
import dao.XtreamLiveOnboardingDao

/**
 * Abstract because it has no DAO code of its own. A usable object comes only from a subclass that
 * overrides all fifty-two properties, so adding a property here compiles only once
 * BririRoDatabase_Impl overrides it too.
 */
abstract class BririRoDatabase : RoomDatabase() {
    /**
     * The order of these properties does not matter, because the subclass resolves each one by
     * name and declares them in a different order. Every read on the same database returns that
     * DAO's one cached instance.
     */
    abstract val backupRestoreCheckpointDao: BackupRestoreCheckpointDao
    abstract val downloadDao: DownloadDao
    abstract val backupRestoreJobDao: BackupRestoreJobDao
    abstract val catalogImportStageDao: CatalogImportStageDao
    abstract val epgChannelDao: EpgChannelDao
    abstract val epgProgrammeDao: EpgProgrammeDao
    abstract val epgSourceDao: EpgSourceDao
    abstract val movieDao: MovieDao
    abstract val episodeDao: EpisodeDao
    abstract val favoriteDao: FavoriteDao
    abstract val channelDao: ChannelDao
    abstract val channelPreferenceDao: ChannelPreferenceDao
    abstract val m3uClassificationDao: M3uClassificationDao
    abstract val movieCategoryHydrationDao: MovieCategoryHydrationDao
    abstract val playbackCompatibilityDao: PlaybackCompatibilityDao
    /**
     * Reading combinedM3uProfileDao never builds combinedM3uProfileMemberDao or any other DAO.
     * Each property has its own lazy holder in the subclass, so only the DAOs that are actually
     * read are ever constructed.
     */
    abstract val combinedM3uProfileDao: CombinedM3uProfileDao
    abstract val combinedM3uProfileMemberDao: CombinedM3uProfileMemberDao
    abstract val providerDeletionCleanupDao: ProviderDeletionCleanupDao
    abstract val channelEpgMappingDao: ChannelEpgMappingDao
    abstract val providerRuntimeDao: ProviderRuntimeDao
    abstract val recordingStorageDao: RecordingStorageDao
    abstract val categoryDao: CategoryDao
    abstract val providerConfigRevisionDao: ProviderConfigRevisionDao
    abstract val playbackHistoryDao: PlaybackHistoryDao
    abstract val programDao: ProgramDao
    abstract val playbackQualityPreferenceDao: PlaybackQualityPreferenceDao
    abstract val providerWorkflowDao: ProviderWorkflowDao
    abstract val recordingScheduleDao: RecordingScheduleDao
    abstract val searchDao: SearchDao
    abstract val seriesCategoryHydrationDao: SeriesCategoryHydrationDao
    abstract val stalkerRemoteIdentityDao: StalkerRemoteIdentityDao
    abstract val stalkerPortalStateDao: StalkerPortalStateDao
    abstract val providerDao: ProviderDao
    abstract val vodCatalogEntryDao: VodCatalogEntryDao
    abstract val programReminderDao: ProgramReminderDao
    abstract val seriesDao: SeriesDao
    abstract val vodCategoryHydrationDao: VodCategoryHydrationDao
    abstract val stremioPlaybackHistoryDao: StremioPlaybackHistoryDao
    abstract val syncMetadataDao: SyncMetadataDao
    abstract val recordingRunDao: RecordingRunDao
    abstract val stalkerDiscoveryStagingDao: StalkerDiscoveryStagingDao
    abstract val stalkerIndexJobDao: StalkerIndexJobDao
    abstract val providerEpgSourceDao: ProviderEpgSourceDao
    abstract val xtreamIndexJobDao: XtreamIndexJobDao
    abstract val searchHistoryDao: SearchHistoryDao
    abstract val stremioAddonDao: StremioAddonDao
    abstract val xtreamLiveOnboardingDao: XtreamLiveOnboardingDao
    abstract val pluginProviderOwnershipDao: PluginProviderOwnershipDao
    abstract val stalkerLiveCategoryRetryDao: StalkerLiveCategoryRetryDao
    abstract val virtualGroupDao: VirtualGroupDao
    abstract val xtreamContentIndexDao: XtreamContentIndexDao
    abstract val tmdbIdentityDao: TmdbIdentityDao
}
