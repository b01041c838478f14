/*
 * Pairs a source key with a category key; construction fails if either is blank.
 */
package com.bririro.domain.model

/**
 * Identifies the ordering scope for a live channel category.
 */
data class LiveChannelOrderScope(
    val sourceKey: String,
    val categoryKey: String
) {
    init {
        require(sourceKey.isNotBlank())
        require(categoryKey.isNotBlank())
    }
}
