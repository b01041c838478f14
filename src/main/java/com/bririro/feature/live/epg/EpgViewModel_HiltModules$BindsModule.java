/*
 * Installed in the ViewModel component, this class offers EpgViewModel as a ViewModel under
 * @HiltViewModelMap, so Hilt's ViewModel factory can create it.
 */
package com.bririro.feature.live.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import epg.EpgViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class EpgViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(EpgViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(EpgViewModel vm);
}
