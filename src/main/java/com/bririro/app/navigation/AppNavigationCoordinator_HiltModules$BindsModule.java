/*
 * Installed in the ViewModel component, this class offers AppNavigationCoordinator as a ViewModel
 * under the @HiltViewModelMap qualifier, which is the map Hilt's ViewModel factory draws on.
 */
package com.bririro.app.navigation;

import navigation.AppNavigationCoordinator;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class AppNavigationCoordinator_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(AppNavigationCoordinator vm);
}
