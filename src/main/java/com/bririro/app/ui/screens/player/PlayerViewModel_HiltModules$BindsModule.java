/*
 * Puts PlayerViewModel into the ViewModel map that Hilt's factory reads, installed in
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.player;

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
public abstract class PlayerViewModel_HiltModules$BindsModule {
  /**
   * The abstract method needs no code: Dagger returns its PlayerViewModel binding as ViewModel
   * under that class key.
   */
  @Binds
  @IntoMap
  @LazyClassKey(PlayerViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(PlayerViewModel vm);
}
