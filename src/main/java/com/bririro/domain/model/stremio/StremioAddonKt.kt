/*
 * Hashes a fixed prefix, a NUL separator and installUrl with SHA-256, giving 64 lowercase hex
 * characters that depend only on installUrl.
 */
@file:JvmName("StremioAddonKt")

package com.bririro.domain.model.stremio

import java.security.MessageDigest

fun StremioAddon.installFingerprint(): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(
        "stremio-addon-install\u0000$installUrl".toByteArray(Charsets.UTF_8)
    )
    return digest.joinToString("") { "%02x".format(it) }
}
