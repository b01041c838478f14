/*
 * Declares ViewModelCBuilder as the ViewModelComponentBuilder; @DisableInstallInCheck exempts this
 * interface from the @InstallIn requirement.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$ViewModelCBuilderModule {
  ViewModelComponentBuilder bind(ViewModelCBuilder impl);
}
