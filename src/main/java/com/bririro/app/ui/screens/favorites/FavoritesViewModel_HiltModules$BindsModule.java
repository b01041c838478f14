package com.bririro.app.ui.screens.favorites;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class FavoritesViewModel_HiltModules$BindsModule {
  /**
   * Maps FavoritesViewModel into the Hilt ViewModel map, exposed only as ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(FavoritesViewModel vm);
}
