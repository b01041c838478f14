/*
 * Binds the CastPlaybackCoordinator interface to CastPlaybackCoordinatorImpl in the
 * application-wide Hilt component, so every injection point shares one instance.
 */
package com.bririro.app.di

import casting.CastPlaybackCoordinator
import casting.CastPlaybackCoordinatorImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class CastModule {
    @Binds
    @Singleton
    abstract fun bindCastPlaybackCoordinator(impl: CastPlaybackCoordinatorImpl): CastPlaybackCoordinator
}
