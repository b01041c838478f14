/*
 * Supplies app-wide singletons for sports data providers: one HTTP client with a versioned user
 * agent, and a registry that pairs every bound ProviderFactory with a fixed provider order.
 */
package com.bririro.app.di

import com.bririro.data.remote.http.UserAgent
import network.HttpClient
import provider.ProviderFactory
import provider.ProviderOrder
import provider.ProviderRegistry

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Provides the HTTP client and registry used by sports providers.
 *
 * Contract:
 * - [registry] exposes the registered [ProviderFactory]s together with
 *   the ordered list of provider ids.
 */
@Module
@InstallIn(SingletonComponent::class)
object SportsProviderNetworkModule {

    @Provides
    @Singleton
    fun httpClient(): HttpClient = HttpClient(
        userAgent = UserAgent.forVersion("1.2.6")
    )

    @Provides
    @Singleton
    fun registry(
        factories: Set<@JvmSuppressWildcards ProviderFactory>
    ): ProviderRegistry = ProviderRegistry(
        factories = factories,
        ordered = ProviderOrder(setOf("thesportsdb", "football-data", "openligadb"))
    )
}
