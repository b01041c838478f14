/*
 * Installed in the ViewModel component, this class exposes ProviderCategoryOrderViewModel as a
 * ViewModel under @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when requested.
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

import home.ProviderCategoryOrderViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class ProviderCategoryOrderViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(ProviderCategoryOrderViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderCategoryOrderViewModel vm);
}
