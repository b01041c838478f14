/*
 * Registers ParentalControlGroupViewModel in the ViewModel map that Hilt's factory reads,
 * installed in ViewModelComponent, one component per ViewModel.
 */
package com.bririro.app.ui.screens.settings.parental;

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
public abstract class ParentalControlGroupViewModel_HiltModules$BindsModule {
  /**
   * Dagger supplies the ParentalControlGroupViewModel parameter and publishes it, unchanged, as a
   * ViewModel under that class key.
   */
  @Binds
  @IntoMap
  @LazyClassKey(ParentalControlGroupViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(ParentalControlGroupViewModel vm);
}
