/*
 * Declares a HiltViewModelMap.KeySet-qualified static method for ActivityRetainedComponent, whose
 * boolean answer needs no constructor or setup.
 */
package com.bririro.feature.catalog.presentation.movies;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class MovieDetailViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The answer never depends on input.
    return true;
  }
}
