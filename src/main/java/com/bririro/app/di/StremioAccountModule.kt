/*
 * Binds the Stremio account and streaming-service singletons, each backed by its own
 * EncryptedPrefs store under a distinct name, with both stores sharing the injected
 * CredentialCrypto. The account repository also receives addon and history repositories, and the
 * privacy settings wrapped in a PrivacyFilter.
 */
package com.bririro.app.di

import Ma.G_2
import android.content.Context
import android.support.v4.media.session.n_2

import com.bririro.data.security.CredentialCrypto
import com.bririro.domain.model.stremio.StremioAccount
import com.bririro.domain.model.stremio.StremioStreamingService
import privacy.PrivacyFilter
import repository.AddonRepository
import repository.HistoryRepository
import repository.PrivacySettings
import storage.EncryptedPrefs
import stremio.StremioAccountRepository
import stremio.StremioStreamingRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object StremioAccountModule {
    /**
     * Built once per application, and the privacy settings reach the repository only through the
     * PrivacyFilter built here.
     */
    @Provides
    @Singleton
    fun account(
        @ApplicationContext context: Context,
        crypto: CredentialCrypto,
        addons: AddonRepository,
        histories: HistoryRepository,
        privacy: PrivacySettings
    ): StremioAccount =
        StremioAccountRepository(n_2(G_2(), 15), EncryptedPrefs(context, crypto, "stremio_account"), addons, histories, PrivacyFilter(privacy, null, 3))

    /**
     * Needs only the context and crypto, and its store name differs from the account's so the two
     * stores stay apart.
     */
    @Provides
    @Singleton
    fun streamingService(
        @ApplicationContext context: Context,
        crypto: CredentialCrypto
    ): StremioStreamingService =
        StremioStreamingRepository(EncryptedPrefs(context, crypto, "stremio_streaming_service"))
}
