/*
 * Declares five sort modes for categories: a default, plus title and count orderings in each
 * direction.
 */
package com.bririro.domain.model

enum class CategorySortMode {
    DEFAULT,
    TITLE_ASC,
    TITLE_DESC,
    COUNT_DESC,
    COUNT_ASC
}
