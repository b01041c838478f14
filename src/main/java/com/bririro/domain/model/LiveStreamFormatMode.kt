/*
 * Names the live stream format choices: automatic, HLS or MPEG-TS.
 */
package com.bririro.domain.model

enum class LiveStreamFormatMode {
    AUTO,
    HLS,
    MPEG_TS
}
