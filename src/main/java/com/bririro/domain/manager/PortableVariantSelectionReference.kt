/*
 * Points to one chosen variant item by provider, logical group and raw item id, with an optional
 * remote id, content type and remote category.
 */
package com.bririro.domain.manager

import com.bririro.domain.model.ContentType

data class PortableVariantSelectionReference(
    val provider: BackupProviderReference,
    val logicalGroupId: String,
    val rawItemId: Long,
    val remoteItemId: String? = null,
    val contentType: ContentType? = null,
    val remoteCategoryId: Long? = null,
)
