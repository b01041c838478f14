package com.bririro.app.ui.screens.movies;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * ViewModelComponent scope; MoviesViewModel is contributed to the Hilt ViewModel map.
 */
@InstallIn(ViewModelComponent.class)
public abstract class MoviesViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(MoviesViewModel vm);
}
