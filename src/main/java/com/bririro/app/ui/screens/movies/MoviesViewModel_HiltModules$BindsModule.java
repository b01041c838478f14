/*
 * Adds MoviesViewModel to the Hilt ViewModel map so its factory can create it inside
 * ViewModelComponent.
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
public abstract class MoviesViewModel_HiltModules$BindsModule {
  /**
   * An alias rather than a new object: the injected MoviesViewModel is returned as ViewModel under
   * its class key.
   */
  @Binds
  @IntoMap
  @LazyClassKey(MoviesViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MoviesViewModel vm);
}
