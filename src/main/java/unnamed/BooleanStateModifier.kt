/*
 * Modifier element that carries a Compose mutable Boolean state seeded from the constructor;
 * folding and predicate checks see only this element.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

class BooleanStateModifier(initial: Boolean) : Modifier.Element {

    val state = mutableStateOf(initial)

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        predicate(this)
}
