/*
 * A plain enum of catalog layouts. UNKNOWN is declared first, so its ordinal is 0.
 */
package com.bririro.domain.model

enum class CatalogLayout {
    UNKNOWN,
    SPLIT,
    UNIFIED_VOD
}
