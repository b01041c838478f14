/*
 * Saves a provider's live category order for backup as normal and pinned id lists plus personal
 * keys.
 */
package com.bririro.domain.manager

data class PortableProviderLiveCategoryOrderBackup(
    val provider: BackupProviderReference,
    val normalCategoryIds: List<Long> = emptyList(),
    val pinnedOrderCategoryIds: List<Long> = emptyList(),
    val personalKeys: List<String> = emptyList()
)
