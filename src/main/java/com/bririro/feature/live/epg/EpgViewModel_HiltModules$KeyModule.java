/*
 * Declares one static HiltViewModelMap.KeySet-qualified boolean provider installed in
 * ActivityRetainedComponent, without state.
 */
package com.bririro.feature.live.epg;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class EpgViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Always the same constant value.
    return true;
  }
}
