/*
 * Names a virtual group by provider, name and content type, with an optional identity key.
 */
package com.bririro.domain.manager

import com.bririro.domain.model.ContentType

data class PortableVirtualGroupReference(
    val provider: BackupProviderReference,
    val name: String,
    val contentType: ContentType,
    val identityKey: String? = null,
)
