package unnamed

import com.bririro.app.BririRoApp
import com.bririro.app.security.NativeSecurity

/**
 * The integrity check of the app's start: the APK signature, a debugger and a hooking framework,
 * through [NativeSecurity]; a failure sets [IntegrityCheck.locked]. Without the native library
 * every check fails closed.
 */
object IntegrityChecker {
    @Volatile
    var failureReason: String? = null

    fun verify(app: BririRoApp): Boolean {
        val security = NativeSecurity.INSTANCE
        failureReason = when {
            !security.verifySignature(app) -> "signature"
            security.isDebuggerPresent() -> "debugger"
            security.isFridaPresent() -> "hook"
            else -> null
        }
        if (failureReason != null) IntegrityCheck.locked = true
        return failureReason == null
    }
}
