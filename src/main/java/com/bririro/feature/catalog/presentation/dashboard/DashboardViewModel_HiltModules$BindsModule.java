/*
 * Installed in the ViewModel component, this class exposes DashboardViewModel as a ViewModel under
 * @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when a screen asks.
 */
package com.bririro.feature.catalog.presentation.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import dashboard.DashboardViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class DashboardViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(DashboardViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(DashboardViewModel vm);
}
