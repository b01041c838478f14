/*
 * Stores a named multi-view preset with its channels as portable content references.
 */
package com.bririro.domain.manager

data class PortableMultiViewPresetV14Backup(
    val name: String,
    val channels: List<PortableContentReference>
)
