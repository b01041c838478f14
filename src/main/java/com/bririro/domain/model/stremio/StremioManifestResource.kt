/*
 * Describes one manifest resource entry; its type and ID-prefix lists default to null.
 */
package com.bririro.domain.model.stremio

data class StremioManifestResource(
    val kind: StremioResourceKind,
    val isStringResource: Boolean = false,
    val types: List<StremioMediaType>? = null,
    val idPrefixes: List<String>? = null
)
