/*
 * Installed in the ViewModel component, this class exposes ProviderChannelOrderSummaryViewModel as
 * a ViewModel under @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when a screen
 * asks.
 */
package com.bririro.feature.live.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import home.ProviderChannelOrderSummaryViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class ProviderChannelOrderSummaryViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(ProviderChannelOrderSummaryViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderChannelOrderSummaryViewModel vm);
}
