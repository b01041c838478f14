/*
 * Adds DashboardViewModel to the Hilt ViewModel map, installed in ViewModelComponent, so Hilt's
 * factory can build it.
 */
package com.bririro.app.ui.screens.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class DashboardViewModel_HiltModules$BindsModule {
  /**
   * Dagger supplies the argument itself and returns it as ViewModel, stored under the
   * DashboardViewModel class key.
   */
  @Binds
  @IntoMap
  @LazyClassKey(DashboardViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(DashboardViewModel vm);
}
