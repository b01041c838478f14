package com.bririro.app.ui.screens.vod;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class VodViewModel_HiltModules$BindsModule {
  /**
   * Adds VodViewModel to the Hilt ViewModel map; pairs with KeyModule's key-set entry.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(VodViewModel vm);
}
