/*
 * Installed in the ViewModel component, this class offers VodViewModel as a ViewModel under
 * @HiltViewModelMap, so Hilt's ViewModel factory can create it.
 */
package com.bririro.feature.catalog.presentation.vod;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import vod.VodViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class VodViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(VodViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(VodViewModel vm);
}
