/*
 * Holds a TimestampState in Compose state, starting at TimestampState(0L).
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class TimestampStateHolder : StateHolder {
    val valueState: MutableState<TimestampState> = mutableStateOf(TimestampState(0L))
}
