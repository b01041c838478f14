/*
 * Installed in the ViewModel component, this class exposes MovieDetailViewModel as a ViewModel
 * under @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when requested.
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

import movies.MovieDetailViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class MovieDetailViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(MovieDetailViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MovieDetailViewModel vm);
}
