/*
 * Selects what resolvedScale returns: a fixed 1, the system scale, or the clamped custom scale.
 */
package com.bririro.domain.model

enum class AppTextSizeMode {
    DEFAULT,
    SYSTEM,
    CUSTOM
}
