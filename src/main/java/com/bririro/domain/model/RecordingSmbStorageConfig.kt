/*
 * Holds SMB recording storage settings; a blank url throws IllegalArgumentException at
 * construction.
 */
package com.bririro.domain.model

data class RecordingSmbStorageConfig(
    val url: String,
    val username: String = "",
    val password: String? = null
) {
    init {
        require(url.isNotBlank()) { "SMB storage URL must not be blank" }
    }
}
