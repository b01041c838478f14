/*
 * Tells Hilt to supply StremioCatalogParentalAccessImpl wherever StremioCatalogParentalAccess is
 * injected.
 */
package com.bririro.feature.stremio.presentation

import stremio.StremioCatalogParentalAccess
import stremio.StremioCatalogParentalAccessImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class StremioCatalogParentalAccessModule {
    @Binds
    @Singleton
    abstract fun bindStremioCatalogParentalAccess(
        implementation: StremioCatalogParentalAccessImpl,
    ): StremioCatalogParentalAccess
}
