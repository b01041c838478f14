/*
 * Keeps an IndexState seeded with initialIndex in Compose state, so its readers recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class IndexHolder(initialIndex: Int) : IndexStateHolder {
    val state: MutableState<IndexState> = mutableStateOf(
        IndexState(initialIndex)
    )
}
