/*
 * Gathers the sports data providers into one multibound Set<ProviderFactory> and binds the sports
 * store and event-link cache interfaces. Each @IntoSet method adds one element, so code injecting
 * the set sees all seven providers. Adding a provider needs only another @Binds @IntoSet method.
 */
package com.bririro.data.di

import balldontlie.BallDontLieProvider
import customsports.CustomSportsProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import footballdata.FootballDataProvider
import highlightly.HighlightlyProvider
import oddspapi.OddsPapiProvider
import openligadb.OpenLigaDbProvider
import sports.EventLinkCache
import sports.ProviderFactory
import sports.SportsStore
import sportsdata.EventLinkCacheImpl
import sportsdata.SportsStoreImpl
import thesportsdb.TheSportsDbProvider

@Module
@InstallIn(SingletonComponent::class)
abstract class SportsProviderModule {

    @Binds
    @IntoSet
    abstract fun bindHighlightlyFactory(impl: HighlightlyProvider): ProviderFactory

    @Binds
    @IntoSet
    abstract fun bindFootballDataFactory(impl: FootballDataProvider): ProviderFactory

    @Binds
    @IntoSet
    abstract fun bindBallDontLieFactory(impl: BallDontLieProvider): ProviderFactory

    @Binds
    @IntoSet
    abstract fun bindTheSportsDbFactory(impl: TheSportsDbProvider): ProviderFactory

    @Binds
    @IntoSet
    abstract fun bindCustomSportsProviderFactory(impl: CustomSportsProvider): ProviderFactory

    @Binds
    @IntoSet
    abstract fun bindOddsPapiFactory(impl: OddsPapiProvider): ProviderFactory

    @Binds
    @IntoSet
    abstract fun bindOpenLigaDbProviderFactory(impl: OpenLigaDbProvider): ProviderFactory

    /**
     * The store and cache are plain bindings rather than set contributions, so each interface may
     * have only one binding; a second one fails at compile time.
     */
    @Binds
    abstract fun bindStore(impl: SportsStoreImpl): SportsStore

    @Binds
    abstract fun bindEventLinkCache(impl: EventLinkCacheImpl): EventLinkCache
}
