/*
 * Links a provider, by id and name, to a category id.
 */
package com.bririro.domain.model

data class CombinedCategoryBinding(
    val providerId: Long,
    val providerName: String,
    val categoryId: Long
)
