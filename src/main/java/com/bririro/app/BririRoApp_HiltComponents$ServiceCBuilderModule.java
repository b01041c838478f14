/*
 * Declares ServiceCBuilder as the ServiceComponentBuilder, with @DisableInstallInCheck waiving
 * Hilt's @InstallIn requirement.
 */
package com.bririro.app;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface BririRoApp_HiltComponents$ServiceCBuilderModule {
  ServiceComponentBuilder bind(ServiceCBuilder impl);
}
