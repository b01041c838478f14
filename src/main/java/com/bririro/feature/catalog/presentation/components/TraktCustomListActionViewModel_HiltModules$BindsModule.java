/*
 * Installed in the ViewModel component, this class exposes TraktCustomListActionViewModel as a
 * ViewModel under @HiltViewModelMap, so Hilt's ViewModel factory can hand it out by type.
 */
package com.bririro.feature.catalog.presentation.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import traktlists.TraktCustomListActionViewModel;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class TraktCustomListActionViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(TraktCustomListActionViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(TraktCustomListActionViewModel vm);
}
