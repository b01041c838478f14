/*
 * Holds a manifest as an immutable value with defaults for the optional parts. supportsResource is
 * its only query. It returns true as soon as any declared resource of the requested kind passes
 * both a media-type check and an id-prefix check.
 */
package com.bririro.domain.model.stremio

/**
 * Parsed `/manifest.json` of a Stremio add-on: its identity, resources (catalog/stream/meta/subtitles),
 * the media types it serves, its catalog definitions and the ID prefixes whose titles it can resolve.
 */
data class StremioManifest(
    val id: String,
    val name: String,
    val version: String,
    val description: String? = null,
    val logo: String? = null,
    val background: String? = null,
    /** Top-level media types advertised by the add-on. May be null if the add-on relies on per-resource types. */
    val types: List<StremioMediaType>? = null,
    val resources: List<StremioManifestResource> = emptyList(),
    val catalogs: List<StremioCatalogRef> = emptyList(),
    val idPrefixes: List<String>? = null,
    val behaviorHints: StremioManifestBehaviorHints = StremioManifestBehaviorHints(),
    val addonCatalogs: List<StremioCatalogRef> = emptyList(),
) {
    /**
     * True if this add-on can serve [kind] for [type], optionally also gated by [exactId]'s prefix.
     *  - A resource declared only as a string inherits the top-level [types] and [idPrefixes].
     *  - A resource declared as `{ name, types, idPrefixes }` carries its own types; if `types` is
     *    omitted it inherits the top-level [types].
     *  - idPrefixes: if the add-on declares none, it may serve any id; if it declares an **empty**
     *    list, it serves nothing; otherwise the id must start with one of the prefixes.
     */
    fun supportsResource(kind: StremioResourceKind, type: StremioMediaType, exactId: String? = null): Boolean {
        return resources.any { resource ->
            if (resource.kind != kind) return@any false
            // Per-resource types replace the top-level list rather than merging with it; if both
            // are null, every type matches.
            val typesForResource = resource.types ?: types
            val matchesType = typesForResource == null || type in typesForResource
            // An object resource uses only its own idPrefixes and never the top-level list, so
            // leaving them out there yields null and accepts any id.
            val prefixes = if (resource.isStringResource) idPrefixes else resource.idPrefixes
            val matchesId = when {
                prefixes == null -> true
                prefixes.isEmpty() -> false
                // Without exactId, only a non-empty prefix list needs to be present.
                exactId == null -> true
                else -> prefixes.any { exactId.startsWith(it) }
            }
            matchesType && matchesId
        }
    }
}
