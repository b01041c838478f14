/*
 * Runs as a WorkManager coroutine worker that drains queued playback webhooks. Its constructor
 * takes only a context and parameters, so it gets the webhook service from the Hilt singleton
 * graph through an entry point.
 */
package com.bririro.data.webhook

import com.bririro.data.webhook.PlaybackWebhookService

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class PlaybackWebhookRecoveryWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters) {

    companion object

    override suspend fun doWork(): Result {
        val services = EntryPointAccessors.fromApplication(
            applicationContext,
            WebhookRecoveryEntryPoint::class.java
        )
        // A false drain result maps to retry, so WorkManager reschedules this work under its
        // backoff policy.
        return if (services.webhookService().drain()) Result.success() else Result.retry()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WebhookRecoveryEntryPoint {
        fun webhookService(): PlaybackWebhookService
    }
}
