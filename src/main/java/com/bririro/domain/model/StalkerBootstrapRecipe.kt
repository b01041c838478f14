/*
 * Names eight bootstrap recipes as plain constants with no behaviour of their own.
 */
package com.bririro.domain.model

enum class StalkerBootstrapRecipe {
    GENERIC_SAFE,
    LEGACY_MAG,
    STRICT_MAG,
    PORTAL_PREFERRED,
    LOCALIZATION_STRICT,
    AUTH_ONLY,
    AUTH_STRICT_MAG,
    MODULE_GATED
}
