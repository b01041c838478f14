/*
 * Describes one catalog extra by name, required flag, allowed options and option limit.
 */
package com.bririro.domain.model.stremio

data class StremioCatalogExtraDef(
    val name: String,
    val isRequired: Boolean = false,
    val options: List<String> = emptyList(),
    val optionsLimit: Int = 1
)
