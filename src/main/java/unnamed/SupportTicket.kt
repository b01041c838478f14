package unnamed

/** One message of a support thread; [sender] is "user" or "admin". */
data class TicketMessage(val id: Int, val sender: String, val body: String, val createdAt: Long)

/**
 * A support ticket as `/v1/support/tickets` answers it: [ticketId] is the key of its paths,
 * [shortCode] what the inbox shows after "#", [status] "open", "answered" or "closed".
 */
data class SupportTicket(
    val ticketId: String,
    val shortCode: String,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long,
    val unreadForUser: Boolean,
    val messages: List<TicketMessage>,
)
