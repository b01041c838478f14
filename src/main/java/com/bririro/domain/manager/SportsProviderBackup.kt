/*
 * Holds one sports provider instance's settings as an immutable value, with defaults so the URL,
 * leagues and custom JSON can be omitted.
 */
package com.bririro.domain.manager

data class SportsProviderBackup(
    val instanceId: String,
    val typeId: String,
    val configurationVersion: Int,
    val enabled: Boolean,
    val priority: Int,
    val baseUrl: String? = null,
    val eventLeagueIds: List<String> = emptyList(),
    val customDefinitionJson: String? = null
) {
    /**
     * Prints only the ID, type and enabled flag, leaving the URL, league IDs and custom JSON out
     * of logs.
     */
    override fun toString(): String =
        "SportsProviderBackup(instanceId=$instanceId, typeId=$typeId, enabled=$enabled)"
}
