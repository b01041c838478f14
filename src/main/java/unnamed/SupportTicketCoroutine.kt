/*
 * Performs one of two logged-in API calls keyed by argument, picked by variant, and returns the
 * result as Any?, so callers must cast it. Variant 0 deletes a device and yields a Boolean. Any
 * other variant fetches a support ticket and builds a SupportTicket with its messages. When the
 * user is not logged in, no request is sent: variant 0 returns false and the ticket path returns
 * null.
 */
package unnamed

import android.util.Log

class SupportTicketCoroutine(
    val variant: Int,
    val argument: String
) {
    suspend fun run(): Any? {
        when (variant) {
        0 -> {
            val deviceId = argument
            return if (ApiClient.isLoggedIn()) {
                val response = ApiClient.request("DELETE", "/v1/devices/$deviceId", "", true)
                // Only the response's success flag is returned, and the response body is ignored.
                response.success
            } else false
        }

        else -> {
            return if (ApiClient.isLoggedIn()) {
                try {
                    val response = ApiClient.get("/v1/support/tickets/$argument")
                    // A failed response and a body without JSON both yield null rather than
                    // throwing.
                    if (!response.success) return null
                    val data = response.json ?: return null
                    // optJSONArray gives null when the key is missing or is not an array, so the
                    // ticket then gets an empty message list.
                    val messagesArray = data.optJSONArray("messages")
                    val messages = buildList {
                        if (messagesArray != null) {
                            for (i in 0 until messagesArray.length()) {
                                // getJSONObject throws if an element is not an object, and the
                                // catch below then turns the whole result into null.
                                val msg = messagesArray.getJSONObject(i)
                                add(
                                    TicketMessage(
                                        id = msg.optInt("id"),
                                        sender = msg.optString("sender"),
                                        body = msg.optString("body"),
                                        createdAt = msg.optLong("createdAt")
                                    )
                                )
                            }
                        }
                    }
                    // Missing keys become the opt defaults of empty string, 0 or false instead of
                    // failing the parse.
                    SupportTicket(
                        ticketId = data.optString("ticketId"),
                        shortCode = data.optString("shortCode"),
                        status = data.optString("status"),
                        createdAt = data.optLong("createdAt"),
                        updatedAt = data.optLong("updatedAt"),
                        unreadForUser = data.optBoolean("unreadForUser"),
                        messages = messages
                    )
                } catch (e: Exception) {
                    // Only the exception message is logged, not the stack trace, and null is
                    // returned.
                    Log.e("Support", "Get ticket failed: ${e.message}")
                    null
                }
            } else null
        }
        }
    }
}
