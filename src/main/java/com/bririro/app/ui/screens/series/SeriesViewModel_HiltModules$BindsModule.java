package com.bririro.app.ui.screens.series;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Installed per ViewModelComponent; binds SeriesViewModel into the Hilt ViewModel map.
 */
@InstallIn(ViewModelComponent.class)
public abstract class SeriesViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesViewModel vm);
}
