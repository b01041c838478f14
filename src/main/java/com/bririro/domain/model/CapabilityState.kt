/*
 * A plain enum of six probe outcomes, with no logic of its own.
 */
package com.bririro.domain.model

/**
 * Outcome of probing whether a capability is available.
 */
enum class CapabilityState {
    SUPPORTED,
    UNSUPPORTED,
    RESTRICTED,
    EMPTY,
    INCONCLUSIVE,
    NOT_PROBED
}
