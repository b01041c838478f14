/*
 * Enumerates download origins: a provider, a direct URL, or a torrent magnet.
 */
package com.bririro.domain.model

enum class DownloadSourceType {
    PROVIDER,
    DIRECT_URL,
    TORRENT_MAGNET
}
