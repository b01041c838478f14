package com.bririro.app.ui.screens.epg;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Scoped to ViewModelComponent; EpgViewModel joins the Hilt ViewModel map below.
 */
@InstallIn(ViewModelComponent.class)
public abstract class EpgViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(EpgViewModel vm);
}
