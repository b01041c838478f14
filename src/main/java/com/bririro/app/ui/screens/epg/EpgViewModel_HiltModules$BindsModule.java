/*
 * Exposes EpgViewModel to Hilt's ViewModel factory through a map entry installed in
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.epg;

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
public abstract class EpgViewModel_HiltModules$BindsModule {
  /**
   * The entry key is EpgViewModel's class, held lazily by name; the value is the injected instance
   * cast up to ViewModel.
   */
  @Binds
  @IntoMap
  @LazyClassKey(EpgViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(EpgViewModel vm);
}
