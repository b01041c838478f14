/*
 * Declares ActivityCBuilder as the ActivityComponentBuilder; @DisableInstallInCheck exempts this
 * interface from Hilt's @InstallIn requirement.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$ActivityCBuilderModule {
  ActivityComponentBuilder bind(ActivityCBuilder impl);
}
