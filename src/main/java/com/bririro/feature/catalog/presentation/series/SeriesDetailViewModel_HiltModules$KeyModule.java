/*
 * Declares for ActivityRetainedComponent one static provider qualified with
 * HiltViewModelMap.KeySet, returning a fixed boolean without state.
 */
package com.bririro.feature.catalog.presentation.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SeriesDetailViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Nothing is read to produce it.
    return true;
  }
}
