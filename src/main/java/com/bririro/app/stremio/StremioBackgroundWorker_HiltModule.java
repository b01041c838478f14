/*
 * Installed in the singleton component, this module exposes StremioBackgroundWorker's assisted
 * factory as a WorkerAssistedFactory, the type androidx.hilt uses to build workers.
 * @OriginatingElement ties the module to that worker class.
 */
package com.bririro.app.stremio;

import workers.StremioBackgroundWorker_AssistedFactory;

import androidx.hilt.work.WorkerAssistedFactory;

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
    topLevelClass = StremioBackgroundWorker.class
)
public interface StremioBackgroundWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.bririro.app.stremio.StremioBackgroundWorker")
  WorkerAssistedFactory bind(
      StremioBackgroundWorker_AssistedFactory factory);
}
