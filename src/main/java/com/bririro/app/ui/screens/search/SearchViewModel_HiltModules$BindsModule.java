/*
 * Registers SearchViewModel with Hilt's ViewModel factory through a map entry scoped to
 * ViewModelComponent.
 */
package com.bririro.app.ui.screens.search;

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
public abstract class SearchViewModel_HiltModules$BindsModule {
  /**
   * Each ViewModel needs its own keyed entry; this one maps SearchViewModel's class to the
   * injected instance.
   */
  @Binds
  @IntoMap
  @LazyClassKey(SearchViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SearchViewModel vm);
}
