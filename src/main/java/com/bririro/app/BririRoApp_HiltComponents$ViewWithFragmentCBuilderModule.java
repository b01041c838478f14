/*
 * Declares ViewWithFragmentCBuilder as the ViewWithFragmentComponentBuilder;
 * @DisableInstallInCheck lets it stand without an @InstallIn annotation.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$ViewWithFragmentCBuilderModule {
  ViewWithFragmentComponentBuilder bind(ViewWithFragmentCBuilder impl);
}
