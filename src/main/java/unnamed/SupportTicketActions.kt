/*
 * Sends a ticket action to the support API and then updates local state. Any exception is logged
 * and swallowed, so callers see no failure.
 */
package unnamed

import android.util.Log
import org.json.JSONObject

suspend fun ContactRepository.closeTicket(ticketId: String) {
    try {
        ApiClient.post("/v1/support/tickets/$ticketId/close", JSONObject())
        // Reached only if the post did not throw; reloads the inbox instead of patching it
        // locally.
        refreshInbox()
    } catch (e: Exception) {
        Log.w("Support", "Close ticket failed: ${e.message}")
    }
}

suspend fun ContactRepository.markRead(ticketId: String) {
    try {
        ApiClient.post("/v1/support/tickets/$ticketId/read", JSONObject())
        val cur = supportState.value
        val tickets = cur.tickets.map { t ->
            if (t.ticketId == ticketId) t.copy(unreadForUser = false) else t
        }
        // The count is taken again from the patched list, so three unread tickets with one marked
        // read gives 2.
        val unread = tickets.count { it.unreadForUser }
        supportState.value = cur.copy(tickets = tickets, unreadCount = unread)
        // Keeps the separate unread flow in step with supportState.
        unreadCount.value = unread
    } catch (e: Exception) {
        Log.w("Support", "Mark read failed: ${e.message}")
    }
}
