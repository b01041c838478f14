/*
 * Holds a provider's account values seen at runtime, with defaults of one connection, no expiry or
 * API version, an empty JSON format list and SPLIT layout.
 */
package com.bririro.data.local.entity

import com.bririro.domain.model.CatalogLayout

data class ProviderAccountRuntimeEntity(
    val providerId: Long,
    val maxConnections: Int = 1,
    val expirationDate: Long? = null,
    val apiVersion: String? = null,
    val allowedOutputFormatsJson: String = "[]",
    val catalogLayout: CatalogLayout = CatalogLayout.SPLIT,
    val catalogLayoutDetectionVersion: Int = 0,
    val observedAt: Long = 0L
)
