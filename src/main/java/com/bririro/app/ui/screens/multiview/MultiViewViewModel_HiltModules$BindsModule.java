package com.bririro.app.ui.screens.multiview;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class MultiViewViewModel_HiltModules$BindsModule {
  /**
   * Adds MultiViewViewModel to the Hilt ViewModel map; callers see only ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(MultiViewViewModel vm);
}
