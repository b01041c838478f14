/*
 * Adapts an Android Drawable to a Compose Painter: alpha, color filter and layout direction are
 * forwarded to the drawable, and onDraw paints it onto the Compose canvas sized to the draw area.
 * As a RememberObserver it attaches a callback, shows the drawable and starts any animation when
 * remembered, and reverses these steps when forgotten or abandoned. The alpha state is read inside
 * drawing so that writing it triggers a redraw, and the size state backs intrinsicSize.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    
    val alpha: MutableState<Int> = mutableStateOf(0)
    val size: MutableState<Size> = mutableStateOf(intrinsicSizeOf(drawable))
    val callback by lazy { DrawableCallback(this) }

    init {
        // Drawables report a negative intrinsic dimension (-1) when they have none, so bounds are
        // left alone here; onDraw sets bounds on each draw anyway.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps the 0..1 Compose alpha to 0..255, e.g. 0.5 → 127.5 → 128; values outside the range
        // are clamped. Returning true tells Compose the painter applied alpha itself.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val direction = when (layoutDirection) {
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }
        drawable.setLayoutDirection(direction)
        return true
    }

    override val intrinsicSize: Size
        get() = size.value

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Read so that drawing is redone when this state changes
            alpha.value
            canvas.save()
            try {
                // On API 28 to 30 an AnimatedImageDrawable is fitted by scaling the canvas instead
                // of changing bounds, e.g. a 200x100 area over a 100x50 intrinsic size scales by 2
                // on both axes.
                if (Build.VERSION.SDK_INT in 28 until 31 && drawable is AnimatedImageDrawable) {
                    canvas.scale(
                        this@onDraw.size.width / intrinsicSize.width,
                        this@onDraw.size.height / intrinsicSize.height
                    )
                } else {
                    // Bounds are the draw area rounded to whole pixels, e.g. 99.6 becomes 100.
                    drawable.setBounds(
                        0, 0, 
                        this@onDraw.size.width.roundToInt(), 
                        this@onDraw.size.height.roundToInt()
                    )
                }
                drawable.draw(canvas.nativeCanvas)
            } finally {
                // Restoring in finally keeps the scale from leaking into later drawing even when
                // draw throws.
                canvas.restore()
            }
        }
    }

    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        // Detaching the callback stops the drawable from invalidating this painter once it is no
        // longer remembered.
        drawable.callback = null
    }

    override fun onRemembered() {
        val currentCallback = callback
        drawable.callback = currentCallback
        // The second argument asks the drawable to restart from the beginning as it becomes
        // visible.
        drawable.setVisible(true, true)
        
        if (drawable is Animatable) {
            drawable.start()
        }
    }
}
