/*
 * Installed in the ViewModel component, this class offers AppNavigationCoordinator as a ViewModel
 * under the @HiltViewModelMap qualifier, which is the map Hilt's ViewModel factory draws on.
 */
package com.bririro.app.navigation;

import navigation.AppNavigationCoordinator;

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
public abstract class AppNavigationCoordinator_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(AppNavigationCoordinator.class)
  @HiltViewModelMap
  public abstract ViewModel binds(AppNavigationCoordinator vm);
}
