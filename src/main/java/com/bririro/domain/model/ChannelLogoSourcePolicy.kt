/*
 * Lists four logo policies, each preferring or restricting to supplier or EPG logos.
 */
package com.bririro.domain.model

enum class ChannelLogoSourcePolicy {
    SUPPLIER_PREFERRED,
    EPG_PREFERRED,
    SUPPLIER_ONLY,
    EPG_ONLY
}
