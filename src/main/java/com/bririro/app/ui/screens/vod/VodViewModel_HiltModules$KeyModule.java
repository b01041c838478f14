/*
 * Supplies a key-set marker for VodViewModel, tied to Hilt's HiltViewModelMap.KeySet in
 * ActivityRetainedComponent.
 */
package com.bririro.app.ui.screens.vod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class VodViewModel_HiltModules$KeyModule {
  /**
   * Returns the constant true; only the marker matters.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
