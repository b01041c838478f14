/*
 * Installed in the activity-retained component, this class contributes the constant true under
 * @HiltViewModelMap.KeySet, the set Hilt checks for ViewModels it can create.
 */
package com.bririro.feature.live.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class ProviderChannelOrderSummaryViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
