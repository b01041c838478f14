/*
 * Function reference that turns a Context into a connectivity checker. It uses the application
 * context's ConnectivityManager when that service exists and the network-state permission is
 * granted, and picks one of two checker variants by SDK level. Otherwise, or if building the
 * checker throws, it returns a shared fallback object.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

public final class ConnectivityCheckerRef extends jf1 implements SuspendFunction1 {
    public static final ConnectivityCheckerRef CONNECTIVITY_CHECKER = new ConnectivityCheckerRef(1, be0.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    public ConnectivityCheckerRef(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        Context applicationContext = ((Context) obj).getApplicationContext();
        ConnectivityManager systemService = pg0.getSystemService(applicationContext, ConnectivityManager.class);
        // A result of 0 from checkSelfPermission means the permission is granted.
        if (systemService != null && pg0.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
                // SDK levels above 23 get variant 1; level 23 and below get variant 0.
                if (Build.VERSION.SDK_INT > 23) {
                    return new ae0(systemService, 1);
                }
                return new ae0(systemService, 0);
            } catch (Exception e) {
                return zd0.a;
            }
        }
        return zd0.a;
    }
}
