/*
 * Animates a float from zero to target and scrolls by each frame's change, with the shared tracker
 * holding the distance actually scrolled so far.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope as ScrollingScope
import kotlin.jvm.internal.Ref.FloatRef as ValueTracker

internal class AnimateFloatCoroutine(
    target: Float,
    private val animationSpec: AnimationSpec<Float>,
    private val content: ValueTracker,
) {
    private val target = target

    suspend fun run(scope: ScrollingScope) {
        // scrollBy returns the amount consumed, so the next delta starts from the real position;
        // e.g. value 30 with 20 consumed leaves the tracker at 20.
        val frameCallback: (Float, Float) -> Unit = { value, _ -> content.element += scope.scrollBy(value - content.element) }
        animate(0.0f, target, animationSpec = animationSpec, block = frameCallback)
    }
}
