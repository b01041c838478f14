/*
 * Binds a static KeySet-qualified boolean provider into ActivityRetainedComponent; the class keeps
 * no fields.
 */
package com.bririro.feature.catalog.presentation.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SeriesViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Fixed value, the same on every call.
    return true;
  }
}
