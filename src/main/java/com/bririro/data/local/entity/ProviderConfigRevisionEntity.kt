/*
 * Records one numbered revision of a provider's configuration JSON with its state, attempt count
 * and last error text.
 */
package com.bririro.data.local.entity

data class ProviderConfigRevisionEntity(
    val providerId: Long,
    val revision: Long,
    val configJson: String,
    val state: ProviderConfigRevisionState,
    val attemptCount: Int = 0,
    val lastError: String? = null,
    val createdAt: Long,
    val updatedAt: Long
)
