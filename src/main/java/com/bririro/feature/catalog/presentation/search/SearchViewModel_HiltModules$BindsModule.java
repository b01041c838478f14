/*
 * Installed in the ViewModel component, this class offers SearchViewModel as a ViewModel under
 * @HiltViewModelMap, so that Hilt's ViewModel factory can create it on request.
 */
package com.bririro.feature.catalog.presentation.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import search.SearchViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class SearchViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(SearchViewModel vm);
}
