/*
 * Six named library filter options; the enum carries no logic of its own.
 */
package com.bririro.domain.model

enum class LibraryFilterType {
    ALL,
    FAVORITES,
    IN_PROGRESS,
    UNWATCHED,
    TOP_RATED,
    RECENTLY_UPDATED
}
