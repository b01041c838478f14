/*
 * Stores a profile's category sort mode plus normal, pinned-order and pinned key lists, each
 * defaulting to empty.
 */
package com.bririro.domain.manager

data class PortableCombinedCategoryOrderBackup(
    val profileIdentityKey: String,
    val sortMode: String,
    val normalCategoryKeys: List<String> = emptyList(),
    val pinnedOrderCategoryKeys: List<String> = emptyList(),
    val pinnedCategoryKeys: List<String> = emptyList()
)
