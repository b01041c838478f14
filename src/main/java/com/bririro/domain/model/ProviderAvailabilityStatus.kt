/*
 * Lists the outcomes a provider availability check can report, including UNKNOWN.
 */
package com.bririro.domain.model

enum class ProviderAvailabilityStatus {
    ONLINE,
    UNAVAILABLE,
    AUTHENTICATION_REQUIRED,
    UNKNOWN
}
