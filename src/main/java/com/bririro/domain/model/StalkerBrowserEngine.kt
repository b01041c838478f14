/*
 * Names three browser engine options: QT_WEBKIT, EKIOH, and ANDROID.
 */
package com.bririro.domain.model

enum class StalkerBrowserEngine {
    QT_WEBKIT,
    EKIOH,
    ANDROID
}
