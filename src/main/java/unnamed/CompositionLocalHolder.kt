/*
 * Holds one app-wide Compose composition local whose default value is null.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object CompositionLocalHolder {
    val compositionLocal: ProvidableCompositionLocal<Any?> = compositionLocalOf { null }
}
