/*
 * Hilt module that binds the PlaybackWebhooks port to PlaybackWebhookService in the singleton
 * component.
 */
package com.bririro.app.di

import webhooks.PlaybackWebhookService

import com.bririro.domain.playback.events.PlaybackWebhooks

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provides the [PlaybackWebhooks] port.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class PlaybackWebhookModule {

    /**
     * With no scope annotation here, sharing depends on any scope PlaybackWebhookService declares.
     */
    @Binds
    abstract fun webhooks(service: PlaybackWebhookService): PlaybackWebhooks
}
