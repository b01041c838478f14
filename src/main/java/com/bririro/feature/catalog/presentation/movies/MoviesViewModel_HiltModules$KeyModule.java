/*
 * Places one static KeySet-qualified boolean provider in ActivityRetainedComponent; nothing is
 * stored between calls.
 */
package com.bririro.feature.catalog.presentation.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class MoviesViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Constant value, independent of any arguments.
    return true;
  }
}
