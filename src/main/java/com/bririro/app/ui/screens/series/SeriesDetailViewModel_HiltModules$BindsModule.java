/*
 * Adds SeriesDetailViewModel to Hilt's ViewModel map, installed in ViewModelComponent, so the
 * factory can construct it.
 */
package com.bririro.app.ui.screens.series;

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
public abstract class SeriesDetailViewModel_HiltModules$BindsModule {
  /**
   * No implementation is written: Dagger passes its SeriesDetailViewModel binding through as
   * ViewModel under that class key.
   */
  @Binds
  @IntoMap
  @LazyClassKey(SeriesDetailViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesDetailViewModel vm);
}
