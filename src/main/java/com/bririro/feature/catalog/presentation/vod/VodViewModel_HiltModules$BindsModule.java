/*
 * Installed in the ViewModel component, this class offers VodViewModel as a ViewModel under
 * @HiltViewModelMap, so Hilt's ViewModel factory can create it.
 */
package com.bririro.feature.catalog.presentation.vod;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import vod.VodViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class VodViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(VodViewModel vm);
}
