package com.bririro.domain.manager

/**
 * Generated equals and hashCode still compare secret and username; only toString hides them.
 */
data class SportsProviderCredentialsBackup(
    val instanceId: String,
    val secret: String,
    val username: String? = null
) {
    // Keeps the secret and username out of logs and debug output.
    override fun toString(): String =
        "SportsProviderCredentialsBackup(instanceId=$instanceId, credentials=[REDACTED])"
}
