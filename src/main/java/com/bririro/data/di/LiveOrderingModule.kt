/*
 * Provides the two live-channel repositories, each backed by its own Preferences DataStore file
 * created here. The singleton scope matters because DataStore allows only one active instance per
 * file in a process. The watch-usage repository also receives the watch-usage store taken from the
 * settings repository.
 */
package com.bririro.data.di

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import impl.LiveChannelOrderRepositoryImpl
import impl.LiveWatchUsageRepositoryImpl
import javax.inject.Singleton
import preferences.SettingsRepository
import repository.LiveChannelOrderRepository
import repository.LiveWatchUsageRepository
import settings.PreferencesRepository

@Module
@InstallIn(SingletonComponent::class)
object LiveOrderingModule {

    @Provides
    @Singleton
    fun provideLiveChannelOrderRepository(
        @ApplicationContext context: Context
    ): LiveChannelOrderRepository {
        val store = PreferenceDataStoreFactory.create(
            produceFile = { context.preferencesDataStoreFile("live_channel_order") }
        )
        return LiveChannelOrderRepositoryImpl(store)
    }


    @Provides
    @Singleton
    fun provideLiveWatchUsageRepository(
        @ApplicationContext context: Context,
        preferences: PreferencesRepository
    ): LiveWatchUsageRepository {
        // If the watch-usage file is corrupted, it is replaced with empty preferences, so stored
        // usage is lost and reads do not fail; the channel-order store above has no such handler.
        val store = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("live_watch_usage") }
        )
        // The cast assumes the bound PreferencesRepository is a SettingsRepository; any other
        // implementation throws ClassCastException when this provider runs.
        return LiveWatchUsageRepositoryImpl(store, (preferences as SettingsRepository).watchUsageStore)
    }
}
