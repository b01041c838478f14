/*
 * Installed in the ViewModel component, this class offers SeriesViewModel as a ViewModel under
 * @HiltViewModelMap, so that Hilt's ViewModel factory can create it on request.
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

import series.SeriesViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class SeriesViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SeriesViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesViewModel vm);
}
