/*
 * Models a live channel ordering preference: init rejects negative revisions and blank or
 * duplicate manual keys, and reconcile merges the saved order with a provider key list into a new
 * copy.
 */
package com.bririro.domain.model

/**
 * Ordering preference for live channels: a mode, the saved manual key order,
 * a non-negative revision and an optional catalog revision.
 */
data class LiveChannelOrder(
    val mode: LiveChannelOrderMode = LiveChannelOrderMode.USE_DEFAULT,
    val manualKeys: List<String> = emptyList(),
    val revision: Long = 0L,
    val catalogRevision: String? = null
) {
    init {
        require(revision >= 0L)
        require(manualKeys.all { it.isNotBlank() })
        // Duplicate keys fail here, so each key holds exactly one position.
        require(manualKeys.distinct().size == manualKeys.size)
    }

    /**
     * Reconciles the manual order against the complete list of provider keys.
     *
     * Known keys retain their saved relative order; keys that are no longer provided
     * are dropped. New provider keys are appended in the provided source order.
     */
    fun reconcile(completeProviderKeys: List<String>): LiveChannelOrder {
        require(completeProviderKeys.all { it.isNotBlank() })
        require(completeProviderKeys.distinct().size == completeProviderKeys.size)
        val keySet = completeProviderKeys.toHashSet()
        val knownKeySet = manualKeys.toHashSet()
        val retainedManualKeys = manualKeys.filter(keySet::contains)
        val newProviderKeys = completeProviderKeys.filterNot(knownKeySet::contains)
        // Example: manual [b, x, a] with provider [a, b, c] keeps [b, a] and appends [c], giving
        // [b, a, c]; mode and both revisions are copied unchanged.
        return copy(manualKeys = retainedManualKeys + newProviderKeys)
    }
}
