/*
 * Declares FragmentCBuilder as the FragmentComponentBuilder; @DisableInstallInCheck exempts this
 * interface from Hilt's @InstallIn requirement.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$FragmentCBuilderModule {
  FragmentComponentBuilder bind(FragmentCBuilder impl);
}
