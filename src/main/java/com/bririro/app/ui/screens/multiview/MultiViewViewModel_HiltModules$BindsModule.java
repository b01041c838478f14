/*
 * Registers MultiViewViewModel with Hilt's ViewModel factory through a map entry installed in
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.multiview;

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
public abstract class MultiViewViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(MultiViewViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MultiViewViewModel vm);
}
