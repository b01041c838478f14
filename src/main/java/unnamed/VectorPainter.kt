package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection

internal class VectorPainter(
    root: VectorGroupBuilder,
) : Painter() {
    /**
     * Backed by Compose state, so readers of the intrinsic size recompose when size changes.
     */
    override val intrinsicSize: Size
        get() = size.value

    // The last configured color filter.
    var colorFilter: ColorFilter? = null

    /**
     * The intrinsic size of the vector graphic.
     */
    val size: MutableState<Size> =
        mutableStateOf(Size.Zero)

    /**
     * Determines if the vector graphic should be rendered mirrored if
     * running in a right-to-left layout direction.
     */
    val autoMirror: MutableState<Boolean> =
        mutableStateOf(false)

    val painter: VectorComponent =
        VectorComponent(root)
            .apply {
                // Any change inside the vector component writes the trigger, which invalidates the
                // draw through onDraw's read.
                invalidateCallback = {
                    redrawTrigger.value = Unit
                }
            }

    // The last set redraw.
    // This expects a neverEqualsPolicy state so that changing from any value to the
    // same value still triggers a redraw in the draw scope observation
    val redrawTrigger: MutableState<Unit> =
        mutableStateOf(Unit, neverEqualPolicy())

    // The last set alpha.
    var alpha: Float = 1.0f

    /**
     * Returning true means this painter applies alpha itself in onDraw instead of relying on a
     * separate layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // An explicitly applied filter takes priority over the vector's own tint.
        val colorFilterOrTint = colorFilter ?: painter.intrinsicColorFilter
        if (autoMirror.value && layoutDirection == LayoutDirection.Rtl)
            // Flipping the x axis mirrors the drawing horizontally for right-to-left layouts.
            scale(scaleX = -1.0f, scaleY = 1.0f) {
                painter.draw(this, alpha, colorFilterOrTint)
            } else
            painter.draw(this, alpha, colorFilterOrTint)
        // Contract to trigger a re-draw upon change to the redraw callback
        redrawTrigger.value
    }
}
