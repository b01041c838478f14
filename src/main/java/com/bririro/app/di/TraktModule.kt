/*
 * Wires Trakt into the app by building one TraktAccountImpl from a rate limiter, an encrypted
 * token store and an API client. Every library source interface (scrobbling, favorites, custom
 * lists, ratings, watchlist, discovery, history) is served by casting that same account.
 * Repository interfaces are bound to their dedicated Trakt service classes, which Hilt constructs.
 * Because every source is a cast of one singleton, they all share its token store and rate
 * limiter.
 */
package com.bririro.app.di

import Ma.F_2
import Ma.G_2
import android.content.Context

import ratelimit.RateLimiter
import trakt.TraktAccountImpl
import trakt.TraktTokenStore
import trakt.TraktApiClient
import trakt.TraktCustomListService
import trakt.TraktDiscoveryService
import trakt.TraktFavoriteImporter
import trakt.TraktFavoritesService
import trakt.TraktSyncService
import trakt.TraktRatingsService
import trakt.TraktWatchlistService
import library.TraktAccount
import library.CustomListsRepository
import library.CustomListsSource
import library.DiscoveryRepository
import library.DiscoverySource
import library.FavoriteImporter
import library.FavoritesRepository
import library.FavoritesSource
import library.HistorySource
import library.RatingsRepository
import library.RatingsSource
import library.Scrobbler
import library.SyncRepository
import library.WatchlistRepository
import library.WatchlistSource

import com.bririro.data.security.CredentialCrypto

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object TraktModule {
    @Provides @Singleton
    fun account(@ApplicationContext context: Context, crypto: CredentialCrypto): TraktAccount {
        // The same limiter instance goes to both the account and the API client, so both use one
        // shared limiter.
        val rateLimiter = RateLimiter(18)
        // Client with fixed timeouts, no connection retries and no redirects
        val httpClient = G_2(
            F_2().apply {
                b(20, TimeUnit.SECONDS)
                f(20, TimeUnit.SECONDS)
                a(30, TimeUnit.SECONDS)
                f = false
                h = false
                i = false
            }
        )
        return TraktAccountImpl(
            rateLimiter = rateLimiter,
            tokenStore = TraktTokenStore(context, crypto),
            api = TraktApiClient(rateLimiter, httpClient)
        )
    }

    /**
     * Each cast throws ClassCastException when its binding is first requested if the bound
     * TraktAccount does not implement that interface, so TraktAccountImpl must implement all of
     * them.
     */
    @Provides @Singleton fun scrobbler(account: TraktAccount): Scrobbler = account as Scrobbler
    @Provides @Singleton fun favoritesSource(account: TraktAccount): FavoritesSource = account as FavoritesSource
    @Provides @Singleton fun customListsSource(account: TraktAccount): CustomListsSource = account as CustomListsSource
    @Provides @Singleton fun ratingsSource(account: TraktAccount): RatingsSource = account as RatingsSource
    @Provides @Singleton fun watchlistSource(account: TraktAccount): WatchlistSource = account as WatchlistSource
    @Provides @Singleton fun discoverySource(account: TraktAccount): DiscoverySource = account as DiscoverySource
    /**
     * These bindings only expose each injected service under its library interface, and Hilt
     * builds the service itself.
     */
    @Provides @Singleton fun favoriteImporter(service: TraktFavoriteImporter): FavoriteImporter = service
    @Provides @Singleton fun favorites(service: TraktFavoritesService): FavoritesRepository = service
    @Provides @Singleton fun customLists(service: TraktCustomListService): CustomListsRepository = service
    @Provides @Singleton fun ratings(service: TraktRatingsService): RatingsRepository = service
    @Provides @Singleton fun watchlist(service: TraktWatchlistService): WatchlistRepository = service
    @Provides @Singleton fun discovery(service: TraktDiscoveryService): DiscoveryRepository = service
    @Provides @Singleton fun sync(service: TraktSyncService): SyncRepository = service
    /**
     * History comes from the account singleton like the other sources above, not from a service
     * class.
     */
    @Provides @Singleton fun history(account: TraktAccount): HistorySource =
        account as HistorySource
}
