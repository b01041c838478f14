/*
 * Stores a provider's configuration as an encrypted JSON string with its type, schema version,
 * generation number and identity key; guide and logo source policies default to AUTO and
 * SUPPLIER_PREFERRED.
 */
package com.bririro.data.local.entity

import com.bririro.domain.model.ChannelLogoSourcePolicy
import com.bririro.domain.model.GuideSourcePolicy
import com.bririro.domain.model.ProviderType

data class ProviderConfigEntity(
    val providerId: Long,
    val type: ProviderType,
    val schemaVersion: Int,
    val configurationGeneration: Long,
    val identityKey: String,
    val encryptedConfigJson: String,
    val guideSourcePolicy: GuideSourcePolicy = GuideSourcePolicy.AUTO,
    val channelLogoSourcePolicy: ChannelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
    val updatedAt: Long
)
