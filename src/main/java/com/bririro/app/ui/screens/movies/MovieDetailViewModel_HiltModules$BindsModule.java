/*
 * Registers MovieDetailViewModel in Hilt's ViewModel map, installed in ViewModelComponent, for
 * Hilt's factory to build.
 */
package com.bririro.app.ui.screens.movies;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class MovieDetailViewModel_HiltModules$BindsModule {
  /**
   * Dagger fills in the parameter from its own binding and publishes it as a ViewModel keyed by
   * MovieDetailViewModel.
   */
  @Binds
  @IntoMap
  @LazyClassKey(MovieDetailViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MovieDetailViewModel vm);
}
