/*
 * Holds one page of catalog items plus the counts used for paging.
 */
package com.bririro.domain.model

data class VodSearchResult(
    val items: List<VodCatalogItem>,
    val totalCount: Int,
    val page: Int,
    val pageSize: Int,
    val hasMore: Boolean
)
