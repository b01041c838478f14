/*
 * Holds a text-size choice and turns it into a scale factor. toStorage writes it as "MODE:scale"
 * and fromStorage reads that back, returning defaults when the value is null or the mode name is
 * unknown.
 */
package com.bririro.domain.model

data class AppTextSize(
    val mode: AppTextSizeMode = AppTextSizeMode.DEFAULT,
    val customScale: Float = 1f
) {
    /**
     * Non-finite values such as NaN become 1. Other values are clamped, so 2.0 becomes 1.5 and 0.5
     * becomes 0.8.
     */
    val normalizedCustomScale: Float
        get() = if (customScale.isFinite()) customScale.coerceIn(0.8f, 1.5f) else 1f

    fun resolvedScale(systemScale: Float): Float {
        return when (mode) {
            AppTextSizeMode.DEFAULT -> 1f
            AppTextSizeMode.SYSTEM -> systemScale
            AppTextSizeMode.CUSTOM -> normalizedCustomScale
        }
    }

    fun toStorage(): String = "${mode.name}:${normalizedCustomScale}"

    companion object {
        fun fromStorage(value: String?): AppTextSize {
            if (value == null) return AppTextSize()
            val parts = value.split(":")
            val parsedMode = AppTextSizeMode.entries.firstOrNull { it.name == parts.first() } ?: return AppTextSize()
            // A missing or unparsable scale falls back to 1.
            val parsedScale = parts.getOrNull(1)?.toFloatOrNull() ?: 1f
            // Stores the clamped value, so "CUSTOM:3" is read back as a scale of 1.5.
            return AppTextSize(mode = parsedMode, customScale = parsedScale).let { it.copy(customScale = it.normalizedCustomScale) }
        }
    }
}
