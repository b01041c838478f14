/*
 * Routes the three settings ports, for app updates, surface refresh and diagnostics, to their K6
 * adapters in the singleton component.
 */
package com.bririro.app.settings

import K6.SettingsAppUpdateAdapter
import K6.SettingsDiagnosticsAdapter
import K6.SettingsSurfaceRefreshAdapter

import K8.AppUpdatePort
import K8.DiagnosticsPort
import K8.SurfaceRefreshPort

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Binds the settings ports to their app-layer adapters.
 */
@Module
@InstallIn(SingletonComponent::class)
internal abstract class AppSettingsBindings {

    /**
     * None of these bindings is scoped, so an adapter's lifetime follows its own annotations
     * rather than this module.
     */
    @Binds
    abstract fun bindSettingsAppUpdatePort(adapter: SettingsAppUpdateAdapter): AppUpdatePort

    @Binds
    abstract fun bindSettingsSurfaceRefreshPort(
        adapter: SettingsSurfaceRefreshAdapter
    ): SurfaceRefreshPort

    @Binds
    abstract fun bindSettingsDiagnosticsPort(
        adapter: SettingsDiagnosticsAdapter
    ): DiagnosticsPort
}
