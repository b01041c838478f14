/*
 * Holds a server URL, username and credential for a Jellyfin provider, stamped with a schema
 * version.
 */
package com.bririro.domain.model

data class JellyfinConfig(
    val serverUrl: String,
    val username: String,
    val credential: String,
    override val schemaVersion: Int = CURRENT_SCHEMA_VERSION,
) : ProviderConfiguration {
    /**
     * Declared in the body, so it is fixed and excluded from equals, hashCode and copy.
     */
    override val type: ProviderType = ProviderType.JELLYFIN

    companion object {
        const val CURRENT_SCHEMA_VERSION = 1
    }
}
