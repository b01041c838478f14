/*
 * Six library sort keys, LIBRARY first; the enum carries no ordering logic.
 */
package com.bririro.domain.model

enum class LibrarySortBy {
    LIBRARY,
    TITLE,
    RELEASE,
    UPDATED,
    RATING,
    WATCH_COUNT
}
