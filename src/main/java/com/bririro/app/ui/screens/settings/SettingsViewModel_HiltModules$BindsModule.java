package com.bririro.app.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SettingsViewModel_HiltModules$BindsModule {
  /**
   * Puts SettingsViewModel into the Hilt ViewModel map, exposed as ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(SettingsViewModel vm);
}
