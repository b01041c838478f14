/*
 * Builds a StateCacheEntry on the first call to resolve and reuses it afterwards, keeping it in
 * Compose state. The first call converts the selected value into a reset ValueHolder, wraps it in
 * a StateCacheSnapshot and registers that snapshot in owner.animations. Every call then refreshes
 * the entry's selector and spec and updates it with owner.currentSegment().
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class StateCache(
    val owner: StateOwner,
    val source: ValueConverter,
    key: String?
) {
    val cachedState: MutableState<StateCacheEntry?> = mutableStateOf(null)

    fun resolve(spec: (Any?) -> Any?, valueSelector: (Any?) -> Any?): StateCacheEntry {
        val cached = cachedState.value
        val entry = if (cached != null) {
            cached
        } else {
            val invokeResult = valueSelector.invoke(owner.state.currentValue())
            val valueHolder = valueSelector.invoke(owner.state.currentValue())

            val holder = source.toHolder.invoke(valueHolder) as ValueHolder
            holder.reset()
            val snapshot = StateCacheSnapshot(owner, invokeResult, holder, source)

            val newEntry = StateCacheEntry(this, snapshot, spec, valueSelector)

            cachedState.value = newEntry
            owner.animations.add(snapshot)

            newEntry
        }

        entry.valueSelector = valueSelector
        entry.spec = spec
        entry.update(owner.currentSegment())
        return entry
    }
}
