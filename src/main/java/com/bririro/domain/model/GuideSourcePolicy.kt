/*
 * Four named guide source policies; the enum carries no logic of its own.
 */
package com.bririro.domain.model

enum class GuideSourcePolicy {
    AUTO,
    EXTERNAL_ONLY,
    PROVIDER_ONLY,
    DISABLED
}
