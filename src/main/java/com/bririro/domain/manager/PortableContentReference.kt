/*
 * Identifies content by provider, type and remote id, with optional parent id, category id, name
 * and URL fallback.
 */
package com.bririro.domain.manager

import com.bririro.domain.model.ContentType

data class PortableContentReference(
    val provider: BackupProviderReference,
    val contentType: ContentType,
    val remoteContentId: String,
    val parentRemoteContentId: String? = null,
    val remoteCategoryId: String? = null,
    val name: String? = null,
    val urlFallback: String? = null
)
