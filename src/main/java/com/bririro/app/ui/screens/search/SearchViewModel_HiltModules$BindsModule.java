package com.bririro.app.ui.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * ViewModelComponent module; SearchViewModel becomes an entry of the Hilt ViewModel map.
 */
@InstallIn(ViewModelComponent.class)
public abstract class SearchViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(SearchViewModel vm);
}
