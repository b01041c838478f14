/*
 * Holds a category sort mode, three ordered id lists, a pinned id set and a revision, all checked
 * at construction.
 */
package com.bririro.domain.model

data class LiveCategoryOrder(
    val sortMode: CategorySortMode = CategorySortMode.DEFAULT,
    val normalIds: List<Long> = emptyList(),
    val pinnedIds: List<Long> = emptyList(),
    val personalIds: List<Long> = emptyList(),
    val pinnedCategoryIds: Set<Long> = emptySet(),
    val revision: Long = 0L
) {
    init {
        require(revision >= 0L)
        // A duplicate within one list, e.g. [3, 3], throws IllegalArgumentException; one id may
        // still appear in several lists.
        listOf(normalIds, pinnedIds, personalIds).forEach { ids -> require(ids.toSet().size == ids.size) }
    }
}
