/*
 * Adds ProviderSetupViewModel to the Hilt ViewModel map that the factory reads, installed in
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.provider;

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
public abstract class ProviderSetupViewModel_HiltModules$BindsModule {
  /**
   * Dagger supplies ProviderSetupViewModel from its own binding and exposes it, unchanged, as a
   * ViewModel entry under that class.
   */
  @Binds
  @IntoMap
  @LazyClassKey(ProviderSetupViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderSetupViewModel vm);
}
