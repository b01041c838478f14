/*
 * Binds the cast coordinator interface to its implementation in the singleton component, so every
 * injection site shares one instance.
 */
package com.bririro.feature.playback.cast

import cast.CastPlaybackCoordinator
import cast.CastPlaybackCoordinatorImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class CastModule {

    /**
     * Dagger generates this binding, so the method needs no body.
     */
    @Binds
    @Singleton
    abstract fun bindCastPlaybackCoordinator(
        impl: CastPlaybackCoordinatorImpl,
    ): CastPlaybackCoordinator
}
