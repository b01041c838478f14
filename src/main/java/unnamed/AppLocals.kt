/*
 * Declares composition locals for Primary and Secondary; reading either one with no provider
 * throws.
 */
package unnamed

import androidx.compose.runtime.compositionLocalOf

object AppLocals {
    val primaryLocal = compositionLocalOf<Primary> { error("Primary root scope missing") }
    val secondaryLocal = compositionLocalOf<Secondary> { error("Secondary root scope missing") }
}
