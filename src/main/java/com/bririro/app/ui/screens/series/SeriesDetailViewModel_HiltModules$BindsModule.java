package com.bririro.app.ui.screens.series;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SeriesDetailViewModel_HiltModules$BindsModule {
  /**
   * Contributes SeriesDetailViewModel to the Hilt ViewModel map under type ViewModel.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesDetailViewModel vm);
}
