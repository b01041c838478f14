/*
 * Adds a singleton-component Dagger map entry, keyed by the AppUpdateCheckWorker class name, whose
 * value is the b_2 instance bound as c_2.
 */
package com.bririro.app.update;

import K6.b_2;

import androidx.hilt.work.c_2;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AppUpdateCheckWorker.class
)
public interface AppUpdateCheckWorker_HiltModule {
  /**
   * The key string must equal the worker's fully qualified name, or lookups by that name find no
   * entry.
   */
  @Binds
  @IntoMap
  @StringKey("com.bririro.app.update.AppUpdateCheckWorker")
  c_2 bind(b_2 factory);
}
