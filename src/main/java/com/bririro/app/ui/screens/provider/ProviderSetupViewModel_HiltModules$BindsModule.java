package com.bririro.app.ui.screens.provider;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class ProviderSetupViewModel_HiltModules$BindsModule {
  /**
   * Registers ProviderSetupViewModel in the Hilt ViewModel map, typed as ViewModel supertype.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderSetupViewModel vm);
}
