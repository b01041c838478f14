/*
 * Supplies, under ActivityRetainedComponent, a static method carrying the HiltViewModelMap.KeySet
 * qualifier; it holds no state.
 */
package com.bririro.feature.catalog.presentation.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class SearchViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Returns the same constant regardless of context.
    return true;
  }
}
