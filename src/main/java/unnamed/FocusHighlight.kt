package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The D-pad focus look: while the element after this modifier holds focus, it grows by
 * focusedScale and gets a border of color in shape. onFocusChanged hears each change.
 */
fun Modifier.focusHighlight(
    shape: Shape = RoundedCornerShape(8.dp),
    borderWidth: Dp = 2.dp,
    color: Color = AppColors.accent,
    focusedScale: Float = 1.05f,
    onFocusChanged: ((Boolean) -> Unit)? = null,
): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    this
        .onFocusChanged {
            if (it.isFocused != focused) {
                focused = it.isFocused
                onFocusChanged?.invoke(focused)
            }
        }
        .scale(if (focused) focusedScale else 1f)
        .then(if (focused) Modifier.border(borderWidth, color, shape) else Modifier)
}
