/*
 * Three mutually exclusive audio output options, with no logic attached here.
 */
package com.bririro.domain.model

enum class AudioOutputPreference {
    AUTO,
    PREFER_PASSTHROUGH,
    DISABLE_PASSTHROUGH
}
