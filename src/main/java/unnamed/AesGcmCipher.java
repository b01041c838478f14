/*
 * Turns a raw byte array into an AES key once a mode check passes, and builds the parameter spec
 * that goes with a given IV. The static helper gives an IV-only spec on Android releases at SDK 19
 * or below, and a GCM spec with a 128-bit tag everywhere else.
 */
package unnamed;

import android.os.Build;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {
    public static final d6 factory = new d6(5);
    public final SecretKeySpec key;
    public final boolean usable;
    public AesGcmCipher(byte[] bArr) {
        if (!WatchlistHelpers.isFipsCompliant(2)) {
            in1.l("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
            throw null;
        }
        pm4.a(bArr.length);
        this.key = new SecretKeySpec(bArr, "AES");
        this.usable = true;
    }

    public static AlgorithmParameterSpec buildParameterSpec(byte[] bArr) {
        int length = bArr.length;
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            int i = em4.a;
            Integer num = null;
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                num = Build.VERSION.SDK_INT;
            }
            // The vendor check repeats inside this branch, so num holds the SDK level here. A null
            // would also map to -1 and pick the IV-only spec.
            if ((num != null ? num.intValue() : -1) <= 19) {
                return new IvParameterSpec(bArr, 0, length);
            }
        }
        // The whole array, from offset 0 to its length, becomes the IV, with a 128-bit
        // authentication tag.
        return new GCMParameterSpec(128, bArr, 0, length);
    }
}
