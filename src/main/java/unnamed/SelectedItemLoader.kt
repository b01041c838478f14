/*
 * Acts on the ticket in stateHolder, which must be non-null: kind 0 closes it on the IO
 * dispatcher, refreshes the inbox and clears the state, while other kinds reload it on IO.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectedItemLoader(
    private val kind: Int,
    private val repository: ContactRepository,
    private val stateHolder: MutableState<SupportTicket?>
) {
    suspend fun load() {
        when (kind) {
            0 -> {
                withContext(Dispatchers.IO) { repository.closeTicket(stateHolder.value!!.ticketId) }
                repository.refreshInbox()
                stateHolder.value = null
            }
            else -> {
                val loaded = withContext(Dispatchers.IO) { SupportTicketCoroutine(1, stateHolder.value!!.ticketId).run() as SupportTicket? }
                // A null result leaves the current ticket in place.
                loaded?.let { stateHolder.value = it }
            }
        }
    }
}
