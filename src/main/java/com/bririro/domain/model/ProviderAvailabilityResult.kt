/*
 * Pairs a provider availability status with the checkedAt value of that check.
 */
package com.bririro.domain.model

data class ProviderAvailabilityResult(
    val status: ProviderAvailabilityStatus,
    val checkedAt: Long
)
