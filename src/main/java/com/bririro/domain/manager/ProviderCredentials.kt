/*
 * Holds a provider's server address and login; providerType defaults to null.
 */
package com.bririro.domain.manager

import com.bririro.domain.model.ProviderType

data class ProviderCredentials(
    val serverUrl: String,
    val username: String,
    val password: String,
    val providerType: ProviderType? = null
)
