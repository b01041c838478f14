/*
 * Registers DownloadsViewModel in the map that Hilt's ViewModel factory reads, scoped to
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.downloads;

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
public abstract class DownloadsViewModel_HiltModules$BindsModule {
  /**
   * No body is needed: Dagger passes its own DownloadsViewModel binding through unchanged, keyed
   * by that class name.
   */
  @Binds
  @IntoMap
  @LazyClassKey(DownloadsViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(DownloadsViewModel vm);
}
