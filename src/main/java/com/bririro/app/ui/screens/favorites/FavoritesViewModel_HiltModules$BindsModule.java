/*
 * Adds FavoritesViewModel to the Hilt ViewModel map so the factory can create it within
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.favorites;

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
public abstract class FavoritesViewModel_HiltModules$BindsModule {
  /**
   * Without this map entry under the FavoritesViewModel key, the Hilt factory would have no way to
   * build that class.
   */
  @Binds
  @IntoMap
  @LazyClassKey(FavoritesViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FavoritesViewModel vm);
}
