/*
 * Maps three playback ports onto two app adapters, with PlaybackAdapter serving both stream
 * preparation and cast URL rewriting.
 */
package com.bririro.app.playback

import H6.PlaybackAdapter
import H6.PlaybackSurfaceRefreshAdapter

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import x8.CastUrlRewriter
import x8.PlaybackStreamPreparer
import x8.PlaybackSurfaceRefreshPort

@Module
@InstallIn(SingletonComponent::class)
abstract class PlaybackIntegrationModule {

    @Binds
    @Singleton
    abstract fun bindPlaybackStreamPreparer(adapter: PlaybackAdapter): PlaybackStreamPreparer

    /**
     * Each scoped binding caches its own result, so whether this port and the stream preparer
     * share one PlaybackAdapter depends on that adapter's own scope.
     */
    @Binds
    @Singleton
    abstract fun bindCastUrlRewriter(adapter: PlaybackAdapter): CastUrlRewriter

    @Binds
    @Singleton
    abstract fun bindPlaybackSurfaceRefreshPort(
        adapter: PlaybackSurfaceRefreshAdapter
    ): PlaybackSurfaceRefreshPort
}
