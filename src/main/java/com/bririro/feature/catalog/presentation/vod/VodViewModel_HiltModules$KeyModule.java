/*
 * Installs in ActivityRetainedComponent a static method qualified by HiltViewModelMap.KeySet,
 * which needs no arguments or state.
 */
package com.bririro.feature.catalog.presentation.vod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class VodViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Constant result, never derived from input.
    return true;
  }
}
