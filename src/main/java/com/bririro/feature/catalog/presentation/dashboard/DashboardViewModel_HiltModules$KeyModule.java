/*
 * Installs into ActivityRetainedComponent one static method, marked with the
 * HiltViewModelMap.KeySet qualifier, that yields a constant boolean.
 */
package com.bririro.feature.catalog.presentation.dashboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class DashboardViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // No argument or field affects it.
    return true;
  }
}
