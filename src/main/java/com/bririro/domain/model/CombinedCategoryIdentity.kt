/*
 * Maps category names to negative IDs by hashing a whitespace-collapsed, lowercased key.
 */
package com.bririro.domain.model

object CombinedCategoryIdentity {
    private const val ID_BASE = -2_000_000_000L

    /**
     * Widening to Long before abs keeps Int.MIN_VALUE positive, so every ID is at or below
     * ID_BASE.
     */
    fun idForKey(key: String): Long = ID_BASE - kotlin.math.abs(key.hashCode().toLong())

    fun idForName(name: String): Long = idForKey(keyForName(name))

    fun keyForName(name: String): String = name.trim().lowercase().replace(Regex("\\s+"), " ")
}
