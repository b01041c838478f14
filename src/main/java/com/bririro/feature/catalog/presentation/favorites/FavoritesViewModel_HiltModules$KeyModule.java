/*
 * Holds a single KeySet-qualified static provider scoped by InstallIn to
 * ActivityRetainedComponent, with no fields or instance state.
 */
package com.bririro.feature.catalog.presentation.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class FavoritesViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Same value on every call.
    return true;
  }
}
