/*
 * String identifiers for compatibility profiles, held as compile-time constants so callers can
 * store and compare them as plain text.
 */
package com.bririro.domain.model

object StalkerCompatibilityProfileIds {
    const val AUTO = "auto"
    const val CLASSIC_MAG250_LEGACY = "classic.mag250.legacy"
    const val CLASSIC_MAG250_GENERIC = "classic.mag250.generic"
    const val CLASSIC_MAG254_STRICT = "classic.mag254.strict"
    const val CLASSIC_MAG322_MODERN = "classic.mag322.modern"
    const val CUSTOM = "custom"
}
