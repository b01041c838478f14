/*
 * Binds the settings operations and provider-availability interfaces to their implementations, so
 * code asking for an interface gets these classes. Any scoping comes from the implementation
 * classes, since these bindings declare none.
 */
package com.bririro.data.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import impl.ProviderAvailabilityRepositoryImpl
import operations.SettingsOperationsImpl
import repository.ProviderAvailabilityRepository
import settings.SettingsOperations

@Module
@InstallIn(SingletonComponent::class)
abstract class SettingsDataModule {
    @Binds
    abstract fun bindSettingsOperations(
        impl: SettingsOperationsImpl
    ): SettingsOperations

    @Binds
    abstract fun bindProviderAvailabilityRepository(
        impl: ProviderAvailabilityRepositoryImpl
    ): ProviderAvailabilityRepository
}
