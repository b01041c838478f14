/*
 * Two catalog modes: loading on demand or building a background index.
 */
package com.bririro.domain.model

enum class StalkerCatalogMode {
    ON_DEMAND,
    BACKGROUND_INDEX
}
