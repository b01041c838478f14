/*
 * Supplies the concrete database behind BririRoDatabase by turning each abstract DAO property
 * into a cached instance and answering the hooks Room calls while it initialises the database.
 * Each DAO has its own Lazy holder, which constructs the matching _Impl class with this database
 * as its argument on first read and returns that same object afterwards. During setup Room calls
 * createOpenDelegate and createInvalidationTracker. It also uses the auto-migration and
 * type-converter hooks to check what was configured on the builder. The only state kept is the set
 * of Lazy holders, while the delegate, tracker, lists and maps are built fresh each time their
 * hook is called.
 */
package com.bririro.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import db.BririRoOpenDelegate

import kotlin.reflect.KClass

import dao.BackupRestoreCheckpointDao
import dao.BackupRestoreCheckpointDao_Impl
import dao.BackupRestoreJobDao
import dao.BackupRestoreJobDao_Impl
import dao.CatalogImportStageDao
import dao.CatalogImportStageDao_Impl
import dao.CategoryDao
import dao.CategoryDao_Impl
import dao.ChannelDao
import dao.ChannelDao_Impl
import dao.ChannelEpgMappingDao
import dao.ChannelEpgMappingDao_Impl
import dao.ChannelPreferenceDao
import dao.ChannelPreferenceDao_Impl
import dao.CombinedM3uProfileDao
import dao.CombinedM3uProfileDao_Impl
import dao.CombinedM3uProfileMemberDao
import dao.CombinedM3uProfileMemberDao_Impl
import dao.DownloadDao
import dao.DownloadDao_Impl
import dao.EpgChannelDao
import dao.EpgChannelDao_Impl
import dao.EpgProgrammeDao
import dao.EpgProgrammeDao_Impl
import dao.EpgSourceDao
import dao.EpgSourceDao_Impl
import dao.EpisodeDao
import dao.EpisodeDao_Impl
import dao.FavoriteDao
import dao.FavoriteDao_Impl
import dao.M3uClassificationDao
import dao.M3uClassificationDao_Impl
import dao.MovieCategoryHydrationDao
import dao.MovieCategoryHydrationDao_Impl
import dao.MovieDao
import dao.MovieDao_Impl
import dao.PlaybackCompatibilityDao
import dao.PlaybackCompatibilityDao_Impl
import dao.PlaybackHistoryDao
import dao.PlaybackHistoryDao_Impl
import dao.PlaybackQualityPreferenceDao
import dao.PlaybackQualityPreferenceDao_Impl
import dao.PluginProviderOwnershipDao
import dao.PluginProviderOwnershipDao_Impl
import dao.ProgramDao
import dao.ProgramDao_Impl
import dao.ProgramReminderDao
import dao.ProgramReminderDao_Impl
import dao.ProviderConfigRevisionDao
import dao.ProviderConfigRevisionDao_Impl
import dao.ProviderDao
import dao.ProviderDao_Impl
import dao.ProviderDeletionCleanupDao
import dao.ProviderDeletionCleanupDao_Impl
import dao.ProviderEpgSourceDao
import dao.ProviderEpgSourceDao_Impl
import dao.ProviderRuntimeDao
import dao.ProviderRuntimeDao_Impl
import dao.ProviderWorkflowDao
import dao.ProviderWorkflowDao_Impl
import dao.RecordingRunDao
import dao.RecordingRunDao_Impl
import dao.RecordingScheduleDao
import dao.RecordingScheduleDao_Impl
import dao.RecordingStorageDao
import dao.RecordingStorageDao_Impl
import dao.SearchDao
import dao.SearchDao_Impl
import dao.SearchHistoryDao
import dao.SearchHistoryDao_Impl
import dao.SeriesCategoryHydrationDao
import dao.SeriesCategoryHydrationDao_Impl
import dao.SeriesDao
import dao.SeriesDao_Impl
import dao.StalkerDiscoveryStagingDao
import dao.StalkerDiscoveryStagingDao_Impl
import dao.StalkerIndexJobDao
import dao.StalkerIndexJobDao_Impl
import dao.StalkerLiveCategoryRetryDao
import dao.StalkerLiveCategoryRetryDao_Impl
import dao.StalkerPortalStateDao
import dao.StalkerPortalStateDao_Impl
import dao.StalkerRemoteIdentityDao
import dao.StalkerRemoteIdentityDao_Impl
import dao.StremioAddonDao
import dao.StremioAddonDao_Impl
import dao.StremioPlaybackHistoryDao
import dao.StremioPlaybackHistoryDao_Impl
import dao.SyncMetadataDao
import dao.SyncMetadataDao_Impl
import dao.TmdbIdentityDao
import dao.TmdbIdentityDao_Impl
import dao.VirtualGroupDao
import dao.VirtualGroupDao_Impl
import dao.VodCatalogEntryDao
import dao.VodCatalogEntryDao_Impl
import dao.VodCategoryHydrationDao
import dao.VodCategoryHydrationDao_Impl
import dao.XtreamContentIndexDao
import dao.XtreamContentIndexDao_Impl
import dao.XtreamIndexJobDao
import dao.XtreamIndexJobDao_Impl
import dao.XtreamLiveOnboardingDao
import dao.XtreamLiveOnboardingDao_Impl

/**
 * Every override is a plain getter over a private Lazy, so the constructor does no DAO work.
 * Building this object creates fifty-two unevaluated holders and no DAO at all.
 */
class BririRoDatabase_Impl : BririRoDatabase() {
  /**
   * lazy with no mode argument uses Kotlin's synchronized mode, so two threads reading downloadDao
   * for the first time still run DownloadDao_Impl(this) only once, and both get that object. The
   * lambda captures this but runs only on first read, and nothing in this class reads a DAO during
   * construction, so each DAO receives a fully built database.
   */
  private val downloadDaoLazy: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  private val epgChannelDaoLazy: Lazy<EpgChannelDao> = lazy {
    EpgChannelDao_Impl(this)
  }

  private val epgProgrammeDaoLazy: Lazy<EpgProgrammeDao> = lazy {
    EpgProgrammeDao_Impl(this)
  }

  private val epgSourceDaoLazy: Lazy<EpgSourceDao> = lazy {
    EpgSourceDao_Impl(this)
  }

  private val episodeDaoLazy: Lazy<EpisodeDao> = lazy {
    EpisodeDao_Impl(this)
  }

  private val favoriteDaoLazy: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val m3uClassificationDaoLazy: Lazy<M3uClassificationDao> = lazy {
    M3uClassificationDao_Impl(this)
  }

  private val movieCategoryHydrationDaoLazy: Lazy<MovieCategoryHydrationDao> = lazy {
    MovieCategoryHydrationDao_Impl(this)
  }

  /**
   * Worked example: the first read of movieDao runs this block and stores a MovieDao_Impl. A
   * second read returns that stored object without running the block again, so a DAO lives exactly
   * as long as this database object.
   */
  private val movieDaoLazy: Lazy<MovieDao> = lazy {
    MovieDao_Impl(this)
  }

  private val playbackCompatibilityDaoLazy: Lazy<PlaybackCompatibilityDao> = lazy {
    PlaybackCompatibilityDao_Impl(this)
  }

  private val playbackHistoryDaoLazy: Lazy<PlaybackHistoryDao> = lazy {
    PlaybackHistoryDao_Impl(this)
  }

  private val playbackQualityPreferenceDaoLazy: Lazy<PlaybackQualityPreferenceDao> = lazy {
    PlaybackQualityPreferenceDao_Impl(this)
  }

  private val pluginProviderOwnershipDaoLazy: Lazy<PluginProviderOwnershipDao> = lazy {
    PluginProviderOwnershipDao_Impl(this)
  }

  private val programDaoLazy: Lazy<ProgramDao> = lazy {
    ProgramDao_Impl(this)
  }

  private val programReminderDaoLazy: Lazy<ProgramReminderDao> = lazy {
    ProgramReminderDao_Impl(this)
  }

  private val providerConfigRevisionDaoLazy: Lazy<ProviderConfigRevisionDao> = lazy {
    ProviderConfigRevisionDao_Impl(this)
  }

  private val providerDaoLazy: Lazy<ProviderDao> = lazy {
    ProviderDao_Impl(this)
  }

  private val providerDeletionCleanupDaoLazy: Lazy<ProviderDeletionCleanupDao> = lazy {
    ProviderDeletionCleanupDao_Impl(this)
  }

  private val providerEpgSourceDaoLazy: Lazy<ProviderEpgSourceDao> = lazy {
    ProviderEpgSourceDao_Impl(this)
  }

  private val providerRuntimeDaoLazy: Lazy<ProviderRuntimeDao> = lazy {
    ProviderRuntimeDao_Impl(this)
  }

  private val providerWorkflowDaoLazy: Lazy<ProviderWorkflowDao> = lazy {
    ProviderWorkflowDao_Impl(this)
  }

  private val recordingRunDaoLazy: Lazy<RecordingRunDao> = lazy {
    RecordingRunDao_Impl(this)
  }

  private val recordingScheduleDaoLazy: Lazy<RecordingScheduleDao> = lazy {
    RecordingScheduleDao_Impl(this)
  }

  private val recordingStorageDaoLazy: Lazy<RecordingStorageDao> = lazy {
    RecordingStorageDao_Impl(this)
  }

  private val searchDaoLazy: Lazy<SearchDao> = lazy {
    SearchDao_Impl(this)
  }

  private val searchHistoryDaoLazy: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao_Impl(this)
  }

  private val seriesCategoryHydrationDaoLazy: Lazy<SeriesCategoryHydrationDao> = lazy {
    SeriesCategoryHydrationDao_Impl(this)
  }

  private val seriesDaoLazy: Lazy<SeriesDao> = lazy {
    SeriesDao_Impl(this)
  }

  private val stalkerDiscoveryStagingDaoLazy: Lazy<StalkerDiscoveryStagingDao> = lazy {
    StalkerDiscoveryStagingDao_Impl(this)
  }

  private val stalkerIndexJobDaoLazy: Lazy<StalkerIndexJobDao> = lazy {
    StalkerIndexJobDao_Impl(this)
  }

  private val stalkerLiveCategoryRetryDaoLazy: Lazy<StalkerLiveCategoryRetryDao> = lazy {
    StalkerLiveCategoryRetryDao_Impl(this)
  }

  private val stalkerPortalStateDaoLazy: Lazy<StalkerPortalStateDao> = lazy {
    StalkerPortalStateDao_Impl(this)
  }

  private val stalkerRemoteIdentityDaoLazy: Lazy<StalkerRemoteIdentityDao> = lazy {
    StalkerRemoteIdentityDao_Impl(this)
  }

  private val stremioAddonDaoLazy: Lazy<StremioAddonDao> = lazy {
    StremioAddonDao_Impl(this)
  }

  private val stremioPlaybackHistoryDaoLazy: Lazy<StremioPlaybackHistoryDao> = lazy {
    StremioPlaybackHistoryDao_Impl(this)
  }

  private val syncMetadataDaoLazy: Lazy<SyncMetadataDao> = lazy {
    SyncMetadataDao_Impl(this)
  }

  private val tmdbIdentityDaoLazy: Lazy<TmdbIdentityDao> = lazy {
    TmdbIdentityDao_Impl(this)
  }

  private val virtualGroupDaoLazy: Lazy<VirtualGroupDao> = lazy {
    VirtualGroupDao_Impl(this)
  }

  private val vodCatalogEntryDaoLazy: Lazy<VodCatalogEntryDao> = lazy {
    VodCatalogEntryDao_Impl(this)
  }

  private val vodCategoryHydrationDaoLazy: Lazy<VodCategoryHydrationDao> = lazy {
    VodCategoryHydrationDao_Impl(this)
  }

  private val xtreamContentIndexDaoLazy: Lazy<XtreamContentIndexDao> = lazy {
    XtreamContentIndexDao_Impl(this)
  }

  private val xtreamIndexJobDaoLazy: Lazy<XtreamIndexJobDao> = lazy {
    XtreamIndexJobDao_Impl(this)
  }

  private val xtreamLiveOnboardingDaoLazy: Lazy<XtreamLiveOnboardingDao> = lazy {
    XtreamLiveOnboardingDao_Impl(this)
  }

  /**
   * This last group of holders restarts the alphabetical run at B. Each holder is independent and
   * stays unevaluated until its property is read, so the order of declarations has no effect on
   * when, or in what order, DAOs are built.
   */
  private val backupRestoreCheckpointDaoLazy: Lazy<BackupRestoreCheckpointDao> = lazy {
    BackupRestoreCheckpointDao_Impl(this)
  }

  private val backupRestoreJobDaoLazy: Lazy<BackupRestoreJobDao> = lazy {
    BackupRestoreJobDao_Impl(this)
  }

  private val catalogImportStageDaoLazy: Lazy<CatalogImportStageDao> = lazy {
    CatalogImportStageDao_Impl(this)
  }

  private val categoryDaoLazy: Lazy<CategoryDao> = lazy {
    CategoryDao_Impl(this)
  }

  private val channelDaoLazy: Lazy<ChannelDao> = lazy {
    ChannelDao_Impl(this)
  }

  private val channelEpgMappingDaoLazy: Lazy<ChannelEpgMappingDao> = lazy {
    ChannelEpgMappingDao_Impl(this)
  }

  private val channelPreferenceDaoLazy: Lazy<ChannelPreferenceDao> = lazy {
    ChannelPreferenceDao_Impl(this)
  }

  private val combinedM3uProfileDaoLazy: Lazy<CombinedM3uProfileDao> = lazy {
    CombinedM3uProfileDao_Impl(this)
  }

  private val combinedM3uProfileMemberDaoLazy: Lazy<CombinedM3uProfileMemberDao> = lazy {
    CombinedM3uProfileMemberDao_Impl(this)
  }

  /**
   * Each override reads .value, which constructs the DAO on first access only. The getter has no
   * backing field, so every read goes through the holder and sees the same instance.
   */
  override val downloadDao: DownloadDao
    get() = downloadDaoLazy.value

  override val epgChannelDao: EpgChannelDao
    get() = epgChannelDaoLazy.value

  override val epgProgrammeDao: EpgProgrammeDao
    get() = epgProgrammeDaoLazy.value

  override val epgSourceDao: EpgSourceDao
    get() = epgSourceDaoLazy.value

  override val episodeDao: EpisodeDao
    get() = episodeDaoLazy.value

  override val favoriteDao: FavoriteDao
    get() = favoriteDaoLazy.value

  override val m3uClassificationDao: M3uClassificationDao
    get() = m3uClassificationDaoLazy.value

  override val movieCategoryHydrationDao: MovieCategoryHydrationDao
    get() = movieCategoryHydrationDaoLazy.value

  override val movieDao: MovieDao
    get() = movieDaoLazy.value

  override val playbackCompatibilityDao: PlaybackCompatibilityDao
    get() = playbackCompatibilityDaoLazy.value

  override val playbackHistoryDao: PlaybackHistoryDao
    get() = playbackHistoryDaoLazy.value

  override val playbackQualityPreferenceDao: PlaybackQualityPreferenceDao
    get() = playbackQualityPreferenceDaoLazy.value

  override val pluginProviderOwnershipDao: PluginProviderOwnershipDao
    get() = pluginProviderOwnershipDaoLazy.value

  override val programDao: ProgramDao
    get() = programDaoLazy.value

  override val programReminderDao: ProgramReminderDao
    get() = programReminderDaoLazy.value

  override val providerConfigRevisionDao: ProviderConfigRevisionDao
    get() = providerConfigRevisionDaoLazy.value

  override val providerDao: ProviderDao
    get() = providerDaoLazy.value

  override val providerDeletionCleanupDao: ProviderDeletionCleanupDao
    get() = providerDeletionCleanupDaoLazy.value

  override val providerEpgSourceDao: ProviderEpgSourceDao
    get() = providerEpgSourceDaoLazy.value

  override val providerRuntimeDao: ProviderRuntimeDao
    get() = providerRuntimeDaoLazy.value

  override val providerWorkflowDao: ProviderWorkflowDao
    get() = providerWorkflowDaoLazy.value

  override val recordingRunDao: RecordingRunDao
    get() = recordingRunDaoLazy.value

  override val recordingScheduleDao: RecordingScheduleDao
    get() = recordingScheduleDaoLazy.value

  override val recordingStorageDao: RecordingStorageDao
    get() = recordingStorageDaoLazy.value

  override val searchDao: SearchDao
    get() = searchDaoLazy.value

  override val searchHistoryDao: SearchHistoryDao
    get() = searchHistoryDaoLazy.value

  override val seriesCategoryHydrationDao: SeriesCategoryHydrationDao
    get() = seriesCategoryHydrationDaoLazy.value

  override val seriesDao: SeriesDao
    get() = seriesDaoLazy.value

  override val stalkerDiscoveryStagingDao: StalkerDiscoveryStagingDao
    get() = stalkerDiscoveryStagingDaoLazy.value

  override val stalkerIndexJobDao: StalkerIndexJobDao
    get() = stalkerIndexJobDaoLazy.value

  override val stalkerLiveCategoryRetryDao: StalkerLiveCategoryRetryDao
    get() = stalkerLiveCategoryRetryDaoLazy.value

  override val stalkerPortalStateDao: StalkerPortalStateDao
    get() = stalkerPortalStateDaoLazy.value

  override val stalkerRemoteIdentityDao: StalkerRemoteIdentityDao
    get() = stalkerRemoteIdentityDaoLazy.value

  override val stremioAddonDao: StremioAddonDao
    get() = stremioAddonDaoLazy.value

  override val stremioPlaybackHistoryDao: StremioPlaybackHistoryDao
    get() = stremioPlaybackHistoryDaoLazy.value

  override val syncMetadataDao: SyncMetadataDao
    get() = syncMetadataDaoLazy.value

  override val tmdbIdentityDao: TmdbIdentityDao
    get() = tmdbIdentityDaoLazy.value

  override val virtualGroupDao: VirtualGroupDao
    get() = virtualGroupDaoLazy.value

  override val vodCatalogEntryDao: VodCatalogEntryDao
    get() = vodCatalogEntryDaoLazy.value

  override val vodCategoryHydrationDao: VodCategoryHydrationDao
    get() = vodCategoryHydrationDaoLazy.value

  override val xtreamContentIndexDao: XtreamContentIndexDao
    get() = xtreamContentIndexDaoLazy.value

  override val xtreamIndexJobDao: XtreamIndexJobDao
    get() = xtreamIndexJobDaoLazy.value

  override val xtreamLiveOnboardingDao: XtreamLiveOnboardingDao
    get() = xtreamLiveOnboardingDaoLazy.value

  override val backupRestoreCheckpointDao: BackupRestoreCheckpointDao
    get() = backupRestoreCheckpointDaoLazy.value

  override val backupRestoreJobDao: BackupRestoreJobDao
    get() = backupRestoreJobDaoLazy.value

  override val catalogImportStageDao: CatalogImportStageDao
    get() = catalogImportStageDaoLazy.value

  override val categoryDao: CategoryDao
    get() = categoryDaoLazy.value

  override val channelDao: ChannelDao
    get() = channelDaoLazy.value

  override val channelEpgMappingDao: ChannelEpgMappingDao
    get() = channelEpgMappingDaoLazy.value

  override val channelPreferenceDao: ChannelPreferenceDao
    get() = channelPreferenceDaoLazy.value

  override val combinedM3uProfileDao: CombinedM3uProfileDao
    get() = combinedM3uProfileDaoLazy.value

  /**
   * This is the last override, and together with the ones above it every abstract property of
   * BririRoDatabase is implemented, which Kotlin requires before this class can be
   * non-abstract.
   */
  override val combinedM3uProfileMemberDao: CombinedM3uProfileMemberDao
    get() = combinedM3uProfileMemberDaoLazy.value

  /**
   * Room calls this during initialisation to get the RoomOpenDelegate, Room's hook for creating
   * the tables on a fresh database and checking the schema when an existing one is opened. A new
   * BririRoOpenDelegate bound to this database is returned on each call.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate = BririRoOpenDelegate(this)

  /**
   * Builds the tracker that records writes to the listed tables and notifies observers, such as
   * Flow or LiveData queries, whose tables have changed. When an observer registers, Room resolves
   * its table names against this list and the two maps. An observer that names a table found in
   * none of them is rejected, so a table left out here cannot be watched.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // FTS shadow tables mapped to the content tables they index
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Worked example: a Flow query that reads channels_fts is tracked under the id of channels.
    // Inserting a row into channels therefore makes that query run again, even though the write
    // never named channels_fts. Each value here must also appear in the table list below, because
    // the shadow entry takes its id from that table's position.
    _shadowTablesMap.put("channels_fts", "channels")
    _shadowTablesMap.put("movies_fts", "movies")
    _shadowTablesMap.put("series_fts", "series")
    // No database views are declared, so this map is empty and no view name is expanded into
    // underlying tables when an observer registers.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Each name gets a tracking id from its position in this list. Room lowercases the names, so
    // matching ignores case but otherwise needs the exact table name from the schema, which means
    // renaming a table requires renaming it here as well. channels_fts, movies_fts and series_fts
    // are listed too, but the shadow map above sends them to their content tables' ids.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "providers", "provider_configs",
        "provider_account_runtime", "channels", "channel_preferences", "playback_quality_preferences",
        "channels_fts", "movies", "movies_fts", "series", "series_fts", "episodes", "categories",
        "channel_import_stage", "movie_import_stage", "series_import_stage", "category_import_stage",
        "programs", "favorites", "virtual_groups", "playback_history", "tmdb_identity", "search_history",
        "sync_metadata", "movie_category_hydration", "series_category_hydration", "vod_category_hydration",
        "vod_catalog_entries", "epg_sources", "provider_epg_sources", "epg_channels", "epg_programmes",
        "channel_epg_mappings", "combined_m3u_profiles", "combined_m3u_profile_members",
        "recording_schedules", "recording_runs", "program_reminders", "recording_storage",
        "playback_compatibility_records", "xtream_content_index", "xtream_index_jobs",
        "xtream_live_onboarding_state", "stalker_index_jobs", "stalker_live_category_retries",
        "stalker_portal_state", "stalker_remote_identities", "stalker_discovery_staging", "downloads",
        "provider_deletion_cleanup", "plugin_provider_ownership", "provider_config_revisions",
        "backup_restore_checkpoints", "backup_restore_jobs", "backup_restore_items", "provider_workflows",
        "provider_workflow_phases", "m3u_classification_overrides", "m3u_category_classification_rules",
        "stremio_addons", "stremio_playback_history")
  }

  /**
   * Returns a new empty list on every call, so Room has no automatic migrations to run for this
   * database. The autoMigrationSpecs argument is not read. A change of schema version then has to
   * be covered by migrations given to the builder or by its destructive fallback, or opening the
   * database fails.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Empty, so Room expects no AutoMigrationSpec instances from the builder. This matches
   * createAutoMigrations, which builds no automatic migration that could need a spec.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO class to the type-converter classes it needs supplied at runtime, and Room
   * checks the converters added through the builder against this map. Every list is empty, so no
   * DAO needs a provided converter. A converter added with addTypeConverter would be rejected as
   * unexpected when the database initialises.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Holds one entry per DAO property of BririRoDatabase, fifty-two in all. Room only looks
    // at the listed classes, so leaving a DAO out would have the same effect as giving it an empty
    // list.
    _typeConvertersMap.put(ProviderDao::class, emptyList())
    _typeConvertersMap.put(ProviderRuntimeDao::class, emptyList())
    _typeConvertersMap.put(ChannelDao::class, emptyList())
    _typeConvertersMap.put(ChannelPreferenceDao::class, emptyList())
    _typeConvertersMap.put(PlaybackQualityPreferenceDao::class, emptyList())
    _typeConvertersMap.put(MovieDao::class, emptyList())
    _typeConvertersMap.put(SeriesDao::class, emptyList())
    _typeConvertersMap.put(EpisodeDao::class, emptyList())
    _typeConvertersMap.put(CategoryDao::class, emptyList())
    _typeConvertersMap.put(CatalogImportStageDao::class, emptyList())
    _typeConvertersMap.put(ProgramDao::class, emptyList())
    _typeConvertersMap.put(FavoriteDao::class, emptyList())
    _typeConvertersMap.put(VirtualGroupDao::class, emptyList())
    _typeConvertersMap.put(PlaybackHistoryDao::class, emptyList())
    _typeConvertersMap.put(TmdbIdentityDao::class, emptyList())
    _typeConvertersMap.put(SearchHistoryDao::class, emptyList())
    _typeConvertersMap.put(SearchDao::class, emptyList())
    _typeConvertersMap.put(SyncMetadataDao::class, emptyList())
    _typeConvertersMap.put(MovieCategoryHydrationDao::class, emptyList())
    _typeConvertersMap.put(SeriesCategoryHydrationDao::class, emptyList())
    _typeConvertersMap.put(VodCategoryHydrationDao::class, emptyList())
    _typeConvertersMap.put(VodCatalogEntryDao::class, emptyList())
    _typeConvertersMap.put(EpgSourceDao::class, emptyList())
    _typeConvertersMap.put(ProviderEpgSourceDao::class, emptyList())
    _typeConvertersMap.put(EpgChannelDao::class, emptyList())
    _typeConvertersMap.put(EpgProgrammeDao::class, emptyList())
    _typeConvertersMap.put(ChannelEpgMappingDao::class, emptyList())
    _typeConvertersMap.put(CombinedM3uProfileDao::class, emptyList())
    _typeConvertersMap.put(CombinedM3uProfileMemberDao::class, emptyList())
    _typeConvertersMap.put(RecordingScheduleDao::class, emptyList())
    _typeConvertersMap.put(RecordingRunDao::class, emptyList())
    _typeConvertersMap.put(ProgramReminderDao::class, emptyList())
    _typeConvertersMap.put(RecordingStorageDao::class, emptyList())
    _typeConvertersMap.put(PlaybackCompatibilityDao::class, emptyList())
    _typeConvertersMap.put(XtreamContentIndexDao::class, emptyList())
    _typeConvertersMap.put(XtreamIndexJobDao::class, emptyList())
    _typeConvertersMap.put(XtreamLiveOnboardingDao::class, emptyList())
    _typeConvertersMap.put(StalkerIndexJobDao::class, emptyList())
    _typeConvertersMap.put(StalkerLiveCategoryRetryDao::class, emptyList())
    _typeConvertersMap.put(StalkerPortalStateDao::class, emptyList())
    _typeConvertersMap.put(StalkerRemoteIdentityDao::class, emptyList())
    _typeConvertersMap.put(StalkerDiscoveryStagingDao::class, emptyList())
    _typeConvertersMap.put(DownloadDao::class, emptyList())
    _typeConvertersMap.put(ProviderDeletionCleanupDao::class, emptyList())
    _typeConvertersMap.put(PluginProviderOwnershipDao::class, emptyList())
    _typeConvertersMap.put(ProviderConfigRevisionDao::class, emptyList())
    _typeConvertersMap.put(BackupRestoreCheckpointDao::class, emptyList())
    _typeConvertersMap.put(BackupRestoreJobDao::class, emptyList())
    _typeConvertersMap.put(ProviderWorkflowDao::class, emptyList())
    _typeConvertersMap.put(M3uClassificationDao::class, emptyList())
    _typeConvertersMap.put(StremioAddonDao::class, emptyList())
    _typeConvertersMap.put(StremioPlaybackHistoryDao::class, emptyList())
    return _typeConvertersMap
  }

  public companion object {
    /**
     * A const val is inlined into each caller when that caller is compiled, so code reading
     * SCHEMA_VERSION keeps the value it was built against until it is recompiled.
     */
    public const val SCHEMA_VERSION: Int = 0
  }
}
