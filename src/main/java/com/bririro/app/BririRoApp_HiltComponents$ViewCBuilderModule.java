/*
 * Declares ViewCBuilder as the ViewComponentBuilder, with @DisableInstallInCheck waiving Hilt's
 * @InstallIn requirement.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$ViewCBuilderModule {
  ViewComponentBuilder bind(ViewCBuilder impl);
}
