/*
 * Binds StremioContentAccessImpl to StremioContentAccess in Hilt's singleton component.
 */
package com.bririro.feature.stremio.presentation

import stremio.StremioContentAccess
import stremio.StremioContentAccessImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class StremioContentAccessModule {
    @Binds
    @Singleton
    abstract fun bindStremioContentAccess(
        implementation: StremioContentAccessImpl,
    ): StremioContentAccess
}
