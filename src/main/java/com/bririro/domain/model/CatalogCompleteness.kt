/*
 * A plain enum of four catalog completeness states, with no logic of its own.
 */
package com.bririro.domain.model

enum class CatalogCompleteness {
    COMPLETE,
    PARTIAL,
    INDEXING,
    TRUNCATED
}
