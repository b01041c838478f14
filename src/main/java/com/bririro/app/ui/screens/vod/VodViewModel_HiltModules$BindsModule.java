/*
 * Puts VodViewModel into Hilt's ViewModel map, installed in ViewModelComponent, for the factory to
 * create.
 */
package com.bririro.app.ui.screens.vod;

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
public abstract class VodViewModel_HiltModules$BindsModule {
  /**
   * An abstract alias: the injected VodViewModel becomes the map value, keyed lazily by its class
   * name.
   */
  @Binds
  @IntoMap
  @LazyClassKey(VodViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(VodViewModel vm);
}
