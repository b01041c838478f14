package com.bririro.app.security;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bririro.app.BririRoApp;

@StabilityInferred(parameters = 0)
public final class NativeSecurity {
    public static final NativeSecurity INSTANCE = new NativeSecurity();
    public static volatile boolean nativeLoaded;

    // Without the native library, or on a native error, a debugger is assumed to be present.
    public final boolean isDebuggerPresent() {
        if (!nativeLoaded) {
            Log.e("SV_NativeSec", "Native library not loaded \u2014 assuming debugger present in release");
            return true;
        }
        try {
            return nativeDetectDebugger();
        } catch (Exception e) {
            Log.e("SV_NativeSec", "Native debugger detection error: " + e.getMessage());
            return true;
        }
    }

    // Without the native library, or on a native error, Frida is assumed to be present.
    public final boolean isFridaPresent() {
        if (!nativeLoaded) {
            Log.e("SV_NativeSec", "Native library not loaded \u2014 assuming Frida present in release");
            return true;
        }
        try {
            return nativeDetectFrida();
        } catch (Exception e) {
            Log.e("SV_NativeSec", "Native Frida detection error: " + e.getMessage());
            return true;
        }
    }

    /**
     * Verifies the APK signature via JNI; fails closed when the native library is missing or errors.
     */
    public final boolean verifySignature(BririRoApp context) {
        if (!nativeLoaded) {
            Log.e("SV_NativeSec", "Native library not loaded \u2014 fail-CLOSED (release)");
            return false;
        }
        try {
            return nativeVerifySignature(context);
        } catch (Exception e) {
            Log.e("SV_NativeSec", "Native signature check error: " + e.getMessage());
            return false;
        }
    }

    private final native boolean nativeDetectDebugger();

    private final native boolean nativeDetectFrida();

    private final native String nativeGetCertHash(Context context);

    private final native boolean nativeVerifySignature(Context context);
}
