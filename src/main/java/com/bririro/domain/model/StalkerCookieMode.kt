/*
 * Four cookie modes: none, create-link only, playback only, or both.
 */
package com.bririro.domain.model

enum class StalkerCookieMode {
    NONE,
    CREATE_LINK,
    PLAYBACK,
    BOTH
}
