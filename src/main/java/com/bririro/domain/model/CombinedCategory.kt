/*
 * Groups one category with a list of bindings, each naming a provider and category id.
 */
package com.bririro.domain.model

data class CombinedCategory(
    val category: Category,
    val bindings: List<CombinedCategoryBinding>
)
