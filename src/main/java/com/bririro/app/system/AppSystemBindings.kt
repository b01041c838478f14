/*
 * Provides four system ports (plugin management, welcome, torrent stream resolution and torrent
 * cache), each backed by its own M6 implementation.
 */
package com.bririro.app.system

import M6.PluginManagerImpl
import M6.TorrentCacheImpl
import M6.TorrentStreamResolverImpl
import M6.WelcomeImpl

import N7.TorrentCacheManager
import N7.TorrentDownloadStreamResolver

import R8.SystemPluginManagementPort
import R8.SystemWelcomePort

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Binds the system/plugin/torrent ports to their app adapters.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class AppSystemBindings {

    @Binds
    @Singleton
    abstract fun bindSystemPluginManagementPort(impl: PluginManagerImpl): SystemPluginManagementPort

    @Binds
    @Singleton
    abstract fun bindSystemWelcomePort(impl: WelcomeImpl): SystemWelcomePort

    /** Neutral (N7) torrent ports. */
    @Binds
    @Singleton
    abstract fun bindTorrentDownloadStreamResolver(
        impl: TorrentStreamResolverImpl
    ): TorrentDownloadStreamResolver

    /**
     * The cache manager and the stream resolver are bound to different implementation classes, so
     * the two ports get distinct objects.
     */
    @Binds
    @Singleton
    abstract fun bindTorrentCacheManager(impl: TorrentCacheImpl): TorrentCacheManager
}
