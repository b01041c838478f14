/*
 * Exposes one flag telling whether the device runs API level 34 or newer.
 */
package unnamed;

import android.os.Build;

public abstract class BuildChecks {
    public static final boolean isAndroid14OrLater = Build.VERSION.SDK_INT >= 34;
}
