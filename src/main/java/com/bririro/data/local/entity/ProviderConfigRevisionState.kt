/*
 * Lists the five values stored in ProviderConfigRevisionEntity.state.
 */
package com.bririro.data.local.entity

enum class ProviderConfigRevisionState {
    PENDING,
    SYNCING,
    FAILED,
    COMMITTED,
    SUPERSEDED
}
