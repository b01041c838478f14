/*
 * Installed in the ViewModel component, this class exposes SeriesDetailViewModel as a ViewModel
 * under @HiltViewModelMap, which lets Hilt's ViewModel factory supply it when requested.
 */
package com.bririro.feature.catalog.presentation.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import series.SeriesDetailViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class SeriesDetailViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SeriesDetailViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesDetailViewModel vm);
}
