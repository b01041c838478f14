/*
 * Bundles stored Trakt state: tokens, a pending login and a pending device login, each optional.
 */
package com.bririro.data.trakt

import com.google.gson.annotations.SerializedName

class TraktStoredSession(
    @SerializedName("tokens") val tokens: TraktTokens? = null,
    @SerializedName("pending") val pending: TraktPendingLogin? = null,
    @SerializedName("device") val device: TraktPendingDevice? = null
)
