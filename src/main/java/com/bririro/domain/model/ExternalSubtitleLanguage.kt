package com.bririro.domain.model

/**
 * Represents an available subtitle language for external subtitle selection.
 */
data class ExternalSubtitleLanguage(
    val code: String,
    val name: String
)
