/*
 * Turns a frame rate into a short display label, or null when not positive.
 */
package com.bririro.domain.model

import java.util.Locale

fun formatFrameRateLabel(frameRate: Float): String? {
    if (frameRate <= 0f) return null
    val rounded = Math.round(frameRate * 100f) / 100f
    val integralValue = rounded.toInt()
    if (rounded == integralValue.toFloat()) {
        return integralValue.toString()
    }
    // Non-integral here, so trimming zeros never reaches the dot: 23.5 prints "23.50", giving
    // "23.5".
    return String.format(Locale.US, "%.2f", rounded).trimEnd('0')
}
