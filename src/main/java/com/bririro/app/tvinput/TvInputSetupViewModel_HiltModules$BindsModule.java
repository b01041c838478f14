/*
 * Installed in the ViewModel component, this class offers TvInputSetupViewModel as a plain
 * ViewModel under the @HiltViewModelMap qualifier, which feeds Hilt's ViewModel factory.
 */
package com.bririro.app.tvinput;

import tvinput.TvInputSetupViewModel;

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
public abstract class TvInputSetupViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(TvInputSetupViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(TvInputSetupViewModel vm);
}
