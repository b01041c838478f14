/*
 * Binds NavigationCommandIdSource to NavigationCommandIdSourceImpl within Hilt's activity-retained
 * component.
 */
package com.bririro.app.navigation

import E6.NavigationCommandIdSource
import E6.NavigationCommandIdSourceImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class NavigationCoordinatorModule {

    /**
     * Because this binding is scoped, all injections within one retained component share one
     * instance, and that component survives configuration changes.
     */
    @Binds
    @ActivityRetainedScoped
    abstract fun bindNavigationCommandIdSource(
        implementation: NavigationCommandIdSourceImpl
    ): NavigationCommandIdSource
}
