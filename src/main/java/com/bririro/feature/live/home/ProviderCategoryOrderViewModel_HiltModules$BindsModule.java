/*
 * Installed in the ViewModel component, this class exposes ProviderCategoryOrderViewModel as a
 * ViewModel under @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when requested.
 */
package com.bririro.feature.live.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import home.ProviderCategoryOrderViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class ProviderCategoryOrderViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderCategoryOrderViewModel vm);
}
