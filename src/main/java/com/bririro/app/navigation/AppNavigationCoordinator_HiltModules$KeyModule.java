/*
 * Declares, for ActivityRetainedComponent, a static boolean provider qualified by
 * HiltViewModelMap.KeySet; it keeps no state.
 */
package com.bririro.app.navigation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class AppNavigationCoordinator_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Fixed result with no inputs.
    return true;
  }
}
