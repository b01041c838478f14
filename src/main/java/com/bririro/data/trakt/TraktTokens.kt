/*
 * Holds Gson-mapped access and refresh tokens with their creation time and lifetime.
 */
package com.bririro.data.trakt

import com.google.gson.annotations.SerializedName

/**
 * In usable, createdAt 1000 and expiresIn 3600 give true only while now is below 4540, and
 * non-positive times always give false.
 */
class TraktTokens(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("expires_in") val expiresIn: Long
) {
    // Treats tokens as unusable within 60 units of their expiry.
    fun usable(now: Long): Boolean =
        !accessToken.isNullOrBlank() &&
            !refreshToken.isNullOrBlank() &&
            expiresIn > 0L &&
            createdAt > 0L &&
            now < createdAt + expiresIn - 60L
}
