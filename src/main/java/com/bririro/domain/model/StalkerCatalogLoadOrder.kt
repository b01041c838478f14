/*
 * Selects whether movies and series load in parallel, or which loads first.
 */
package com.bririro.domain.model

enum class StalkerCatalogLoadOrder {
    PARALLEL,
    MOVIES_FIRST,
    SERIES_FIRST
}
