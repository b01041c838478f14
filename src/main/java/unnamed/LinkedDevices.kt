package unnamed

/** One device of this device's account; [current] marks this device. */
data class LinkedDevice(val deviceId: String, val current: Boolean)

/**
 * The devices linked to this device's account (`GET /v1/devices`); empty without a login or when
 * the call fails. Unlinking one is [SupportTicketCoroutine] with variant 0 (`DELETE /v1/devices/{id}`).
 */
suspend fun fetchLinkedDevices(): List<LinkedDevice> {
    if (!ApiClient.isLoggedIn()) return emptyList()
    val response = ApiClient.get("/v1/devices")
    val list = response.json?.optJSONArray("devices")
    if (!response.success || list == null) return emptyList()
    return (0 until list.length()).map {
        val device = list.getJSONObject(it)
        LinkedDevice(device.optString("device_id"), device.optBoolean("current"))
    }
}
