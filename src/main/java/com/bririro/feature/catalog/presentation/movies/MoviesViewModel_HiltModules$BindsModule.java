/*
 * Installed in the ViewModel component, this class offers MoviesViewModel as a ViewModel under
 * @HiltViewModelMap, so that Hilt's ViewModel factory can create it on request.
 */
package com.bririro.feature.catalog.presentation.movies;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import movies.MoviesViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class MoviesViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(MoviesViewModel vm);
}
