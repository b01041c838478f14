package com.bririro.app.update;

import K6.b_2;

import androidx.hilt.work.c_2;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installed in the singleton component, so this binding is available application-wide.
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AppUpdateCheckWorker.class
)
public interface AppUpdateCheckWorker_HiltModule {
  c_2 bind(b_2 factory);
}
