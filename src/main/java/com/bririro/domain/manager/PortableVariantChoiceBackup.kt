/*
 * Pairs a logical group id with the content item chosen for that group.
 */
package com.bririro.domain.manager

data class PortableVariantChoiceBackup(
    val logicalGroupId: String,
    val selectedContent: PortableContentReference,
)
