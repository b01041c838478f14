package com.bririro.app.ui.screens.player;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Installed in ViewModelComponent; contributes PlayerViewModel to the Hilt ViewModel map.
 */
@InstallIn(ViewModelComponent.class)
public abstract class PlayerViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(PlayerViewModel vm);
}
