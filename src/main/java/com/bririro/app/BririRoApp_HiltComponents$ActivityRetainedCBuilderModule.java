/*
 * Declares ActivityRetainedCBuilder as the ActivityRetainedComponentBuilder;
 * @DisableInstallInCheck lets it stand without an @InstallIn annotation.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$ActivityRetainedCBuilderModule {
  ActivityRetainedComponentBuilder bind(ActivityRetainedCBuilder impl);
}
