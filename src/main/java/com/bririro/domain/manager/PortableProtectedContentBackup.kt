/*
 * Marks one content item as protected in a backup through its portable reference.
 */
package com.bririro.domain.manager

data class PortableProtectedContentBackup(
    val content: PortableContentReference
)
