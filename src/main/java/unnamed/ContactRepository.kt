package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/**
 * The support inbox: this device's tickets at the backend (`/v1/support/tickets`), with the count
 * of those that have an answer the user has not read. Closing and marking read stand in
 * SupportTicketActions.kt, one ticket's lookup in [SupportTicketCoroutine].
 */
class ContactRepository private constructor() {
    data class SupportState(val tickets: List<SupportTicket> = emptyList(), val unreadCount: Int = 0)

    val supportState = MutableStateFlow(SupportState())
    val unreadCount = MutableStateFlow(0)

    /** Reloads the ticket list; a failed call leaves the list as it was. */
    suspend fun refreshInbox() {
        val response = ApiClient.get("/v1/support/tickets")
        val list = response.json?.optJSONArray("tickets")
        if (!response.success || list == null) return
        val tickets = (0 until list.length()).map { parseTicket(list.getJSONObject(it)) }
        val unread = tickets.count { it.unreadForUser }
        supportState.value = SupportState(tickets, unread)
        unreadCount.value = unread
    }

    /**
     * Opens a ticket with [text] under [subject]; the result holds the new ticket's id. A refusal
     * fails with the status and the backend's error, which the contact form maps to its messages.
     */
    suspend fun sendMessage(text: String, subject: String): Result<String> {
        val response = ApiClient.post("/v1/support/tickets", JSONObject().put("subject", subject).put("message", text))
        if (!response.success) return Result.failure(Exception("${response.code}: ${response.error}"))
        refreshInbox()
        return Result.success(response.json?.optString("ticketId") ?: "")
    }

    /** Adds the user's [text] to the thread of [ticketId]. */
    suspend fun reply(ticketId: String, text: String): Result<Unit> {
        val response = ApiClient.post("/v1/support/tickets/$ticketId/messages", JSONObject().put("message", text))
        return if (response.success) Result.success(Unit) else Result.failure(Exception("${response.code}: ${response.error}"))
    }

    /** The ticket as the backend has it now, or [ticket] itself when the lookup fails. */
    suspend fun refreshTicket(ticket: SupportTicket): SupportTicket =
        SupportTicketCoroutine(1, ticket.ticketId).run() as SupportTicket? ?: ticket

    private fun parseTicket(data: JSONObject): SupportTicket {
        val array = data.optJSONArray("messages")
        val messages = (0 until (array?.length() ?: 0)).map {
            val msg = array!!.getJSONObject(it)
            TicketMessage(msg.optInt("id"), msg.optString("sender"), msg.optString("body"), msg.optLong("createdAt"))
        }
        return SupportTicket(
            data.optString("ticketId"), data.optString("shortCode"), data.optString("status"),
            data.optLong("createdAt"), data.optLong("updatedAt"), data.optBoolean("unreadForUser"), messages,
        )
    }

    companion object {
        @Volatile private var instance: ContactRepository? = null

        @JvmStatic
        fun getInstance(context: Context): ContactRepository =
            instance ?: synchronized(this) { instance ?: ContactRepository().also { instance = it } }
    }
}
