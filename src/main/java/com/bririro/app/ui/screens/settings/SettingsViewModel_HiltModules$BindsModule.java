/*
 * Adds SettingsViewModel to Hilt's ViewModel map so the factory can build it within
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.settings;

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
public abstract class SettingsViewModel_HiltModules$BindsModule {
  /**
   * Dagger returns its own SettingsViewModel binding as ViewModel; the key must be unique across
   * the whole map.
   */
  @Binds
  @IntoMap
  @LazyClassKey(SettingsViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SettingsViewModel vm);
}
