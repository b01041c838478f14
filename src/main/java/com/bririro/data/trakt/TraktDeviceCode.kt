/*
 * Holds a Gson-mapped device-code response: the code shown to the user, where to enter it, its
 * lifetime and polling interval.
 */
package com.bririro.data.trakt

import com.google.gson.annotations.SerializedName

class TraktDeviceCode(
    @SerializedName("device_code") val deviceCode: String,
    @SerializedName("user_code") val userCode: String,
    @SerializedName("verification_url") val verificationUrl: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("interval") val interval: Long
)
