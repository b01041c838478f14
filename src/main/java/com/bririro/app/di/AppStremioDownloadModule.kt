/*
 * Hilt module binding StremioDownloadStarter to StremioDownloadStarterImpl in the application-wide
 * component, so every injection shares one instance.
 */
package com.bririro.app.di

import appdownloads.StremioDownloadStarterImpl
import downloads.StremioDownloadStarter

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppStremioDownloadModule {

    @Binds
    @Singleton
    abstract fun bindStremioDownloadStarter(impl: StremioDownloadStarterImpl): StremioDownloadStarter
}
