/*
 * Four authentication choices: automatic, MAC only, MAC plus credentials, or credentials only.
 */
package com.bririro.domain.model

enum class StalkerAuthMode {
    AUTO,
    MAC_ONLY,
    MAC_PLUS_CREDENTIALS,
    CREDENTIALS_ONLY
}
