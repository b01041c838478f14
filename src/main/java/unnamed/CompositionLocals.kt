/*
 * Declares a composition local of any type that yields null when no provider sets it.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

object CompositionLocals {
    val IntensityColorProvider: ProvidableCompositionLocal<Any?> = compositionLocalOf<Any?>(
            defaultFactory = { null }
        )
}
