/*
 * Gson-mapped pending login holding a verifier, a state value and a creation time.
 */
package com.bririro.data.trakt

import com.google.gson.annotations.SerializedName

class TraktPendingLogin(
    @SerializedName("verifier") val verifier: String,
    @SerializedName("state") val state: String,
    @SerializedName("created_at") val createdAt: Long
)
