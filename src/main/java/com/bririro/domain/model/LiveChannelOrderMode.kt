/*
 * Lists the modes a LiveChannelOrder can select, with USE_DEFAULT as its default.
 */
package com.bririro.domain.model

/**
 * Sort order for live channel lists.
 */
enum class LiveChannelOrderMode {
    USE_DEFAULT,
    PROVIDER,
    TITLE_ASC,
    TITLE_DESC,
    RECENTLY_WATCHED,
    MOST_WATCHED,
    MANUAL
}
