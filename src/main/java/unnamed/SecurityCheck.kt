package unnamed

import com.bririro.app.BririRoApp
import com.bririro.app.security.NativeSecurity

/**
 * The anti-tamper check that the app's start runs first: the APK signature and a hooking
 * framework, through [NativeSecurity]. Without its native library both fail closed.
 */
object SecurityCheck {
    @Volatile
    var signatureValid: Boolean = false

    @Volatile
    var hookDetected: Boolean = true

    fun run(app: BririRoApp) {
        signatureValid = NativeSecurity.INSTANCE.verifySignature(app)
        hookDetected = NativeSecurity.INSTANCE.isFridaPresent()
    }
}
