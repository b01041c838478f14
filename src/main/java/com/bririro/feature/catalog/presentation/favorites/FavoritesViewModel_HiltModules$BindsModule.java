/*
 * Installed in the ViewModel component, this class exposes FavoritesViewModel as a ViewModel under
 * @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when a screen asks.
 */
package com.bririro.feature.catalog.presentation.favorites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import favorites.FavoritesViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class FavoritesViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(FavoritesViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FavoritesViewModel vm);
}
