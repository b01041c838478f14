/*
 * Installed in the ViewModel component, this class offers MoviesViewModel as a ViewModel under
 * @HiltViewModelMap, so that Hilt's ViewModel factory can create it on request.
 */
package com.bririro.feature.catalog.presentation.movies;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import movies.MoviesViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class MoviesViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(MoviesViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MoviesViewModel vm);
}
