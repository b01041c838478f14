/*
 * Registers PluginsViewModel in Hilt's ViewModel map, installed in ViewModelComponent, so the
 * factory can create it.
 */
package com.bririro.app.ui.screens.plugins;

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
public abstract class PluginsViewModel_HiltModules$BindsModule {
  /**
   * The map key is PluginsViewModel's class; the value is the instance Dagger injects, passed
   * through as ViewModel.
   */
  @Binds
  @IntoMap
  @LazyClassKey(PluginsViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(PluginsViewModel vm);
}
