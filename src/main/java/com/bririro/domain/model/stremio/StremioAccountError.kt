/*
 * Kinds of failure that StremioAccountState can report in its error field.
 */
package com.bririro.domain.model.stremio

enum class StremioAccountError {
    NETWORK,
    SIGN_IN,
    EXPIRED,
    STORAGE,
    SYNC,
    INCOGNITO
}
