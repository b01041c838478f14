package unnamed

/** The integrity lock: set when the app's integrity check fails; billing then grants no access. */
object IntegrityCheck {
    @JvmField
    @Volatile
    var locked: Boolean = false
}
