package unnamed

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes used across the UI. Equality, hash and text all cover the seven fields in
 * declaration order.
 */
data class SVShapes(
    val small: CornerBasedShape = RoundedCornerShape(6.dp),
    val medium: CornerBasedShape = RoundedCornerShape(10.dp),
    val large: CornerBasedShape = RoundedCornerShape(14.dp),
    val extraLarge: CornerBasedShape = RoundedCornerShape(20.dp),
    val button: CornerBasedShape = RoundedCornerShape(8.dp),
    val card: CornerBasedShape = RoundedCornerShape(10.dp),
    val dialog: CornerBasedShape = RoundedCornerShape(14.dp)
)
