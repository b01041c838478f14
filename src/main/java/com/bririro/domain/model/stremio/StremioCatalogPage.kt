/*
 * Holds one page of catalog previews and details, and rawItemCount defaults to the preview count.
 */
package com.bririro.domain.model.stremio

data class StremioCatalogPage(
    val metas: List<StremioMetaPreview>,
    val hasMore: Boolean? = null,
    val rawItemCount: Int = metas.size,
    val detailedMetas: List<StremioMetaDetail> = emptyList()
)
