/*
 * Shows the user's support tickets and the thread of one ticket. SupportInboxContent collects the
 * repository's supportState flow, refreshes it on entry and shows either the TicketCard list or a
 * SupportThreadView. The thread shows the ticket held in local selectedTicket state, with the
 * reply dialog beside it. A card click selects that ticket and marks it read, a sent reply swaps
 * in a refreshed copy of the ticket, and closing calls closeTicket and then clears the selection.
 * The thread shows the selected copy rather than the flow's list, so an open thread changes only
 * when refreshTicket replaces that copy.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

// The support inbox, a ticket's thread and the ticket card.

@Composable
fun SupportInboxContent(stage: AppLanguage) {
    val context = LocalContext.current
    val contactRepository = remember { ContactRepository.getInstance(context) }
    val supportInboxState = contactRepository.supportState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Holds a copy of the ticket. markRead changes only the flow's list, so the thread keeps
    // showing the copy taken at the click.
    val selectedTicket = remember { mutableStateOf(null as SupportTicket?) }
    val showReplyDialog = remember { mutableStateOf(false) }

    // The inbox is refreshed once each time this content enters composition.
    LaunchedEffect(Unit) {
        // The refresh's result arrives through supportInboxState, which recomposes this content.
        contactRepository.refreshInbox()
    }

    // While a ticket is selected, the thread and reply dialog replace the list entirely.
    if (selectedTicket.value != null) {
        // The !! rests on the null check just above, made in this same composition pass.
        SupportThreadView(
            ticket = selectedTicket.value!!,
            stage = stage,
            onBack = { selectedTicket.value = null },
            onReply = { showReplyDialog.value = true },
            onClose = {
                coroutineScope.launch {
                    // The ticket is closed before the selection is cleared, and both
                    // happen inside the coroutine.
                    selectedTicket.value?.let { contactRepository.closeTicket(it.ticketId) }
                    selectedTicket.value = null
                }
            }
        )
        // Composed on every pass while a ticket is selected; the dialog itself returns at once
        // unless showReplyDialog is true.
        SupportReplyDialog(
            showReplyDialog.value,
            stage,
            selectedTicket.value!!.ticketId,
            { showReplyDialog.value = false },
            {
                // Runs after a successful reply, once the dialog has already been hidden by its
                // onDismiss.
                coroutineScope.launch {
                    // After a reply, the selected ticket is swapped for the refreshed one,
                    // so the thread shows the new message.
                    selectedTicket.value?.let { selectedTicket.value = contactRepository.refreshTicket(it) }
                }
            }
        )
        // Returning here keeps the list and the empty-inbox text out of the thread view.
        return
    }

    // With no tickets in the state, only this muted line is shown, with no cards.
    if (supportInboxState.value.tickets.isEmpty()) {
        Text(
            text = Strings.localized("support_inbox_empty", stage),
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 14.sp
        )
        return
    }

    Column {
        // A plain loop composes every card at once, in the order the state holds them.
        for (ticket in supportInboxState.value.tickets) {
            // A click selects the ticket before markRead finishes, so the thread opens
            // with the ticket as it was shown.
            TicketCard(
                ticket = ticket,
                stage = stage,
                onClick = {
                    selectedTicket.value = ticket
                    coroutineScope.launch { contactRepository.markRead(ticket.ticketId) }
                }
            )
            // A spacer follows every card, the last one included.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun SupportThreadView(
    ticket: SupportTicket,
    stage: AppLanguage,
    onBack: () -> Unit,
    onReply: () -> Unit,
    onClose: () -> Unit
) {
    val messages = ticket.messages
    // Back returns to the ticket list instead of leaving the screen.
    BackHandler { onBack() }
    val scrollState = rememberScrollState()
    // The effect is keyed by the message count, so it scrolls to the bottom on first
    // display and whenever a message is added.
    LaunchedEffect(messages.size) {
        // maxValue is read when the effect runs, after the messages have been laid out, so it
        // points at the current bottom.
        scrollState.animateScrollTo(scrollState.maxValue)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White.copy(alpha = 0.08f))
                    .focusHighlight()
                    .clickable(onClick = onBack)
                    .padding(horizontal = 14.dp, vertical = 8.dp)
            ) {
                // The back control reuses the "contact_cancel" text after an arrow.
                Text(
                    text = "← " + Strings.localized("contact_cancel", stage),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
            Text(
                text = "#" + ticket.shortCode,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The thread is capped at 400dp tall and scrolls inside that height with the scrollState
        // above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 400.dp)
                .verticalScroll(scrollState)
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (msg in messages) {
                // Only the author "user" is shown as the user's own message; any other
                // author is labelled as the team.
                val isFromUser = msg.sender == "user"
                val alignment = if (isFromUser) Alignment.End else Alignment.Start
                val bubbleColor = if (isFromUser) {
                    AppColors.accent.copy(alpha = 0.2f)
                } else {
                    Color.White.copy(alpha = 0.08f)
                }
                // The formatter is built only when the time changes and uses the device's
                // default locale.
                val formattedTime = remember(msg.createdAt) {
                    // createdAt is read as epoch milliseconds, so a message shows as, for example,
                    // "Mar 05, 14:07" in the device's locale.
                    SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(Date(msg.createdAt))
                }
                // Each message fills the row and aligns its bubble: the user's to the end, all
                // others to the start.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = alignment) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(bubbleColor)
                            .padding(12.dp)
                    ) {
                        Column {
                            val authorText = if (isFromUser) Strings.localized("support_you", stage) else Strings.localized("support_team", stage)
                            Text(
                                text = authorText,
                                color = if (isFromUser) AppColors.accent else AppColors.secondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(text = msg.body, color = Color.White, fontSize = 14.sp)
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = formattedTime,
                                color = Color.White.copy(alpha = 0.3f),
                                fontSize = 11.sp
                            )
                        }
                    }
                }
            }
        }
        // Reply and close are offered for every status except "closed".
        if (ticket.status != "closed") {
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Reply only raises showReplyDialog in the parent; the dialog does the sending.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.accent.copy(alpha = 0.15f))
                        .focusHighlight()
                        .clickable(onClick = onReply)
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = Strings.localized("support_reply", stage),
                        color = AppColors.accent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                // Close hands off to the parent, which closes the ticket and leaves the thread
                // afterwards.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White.copy(alpha = 0.06f))
                        .focusHighlight()
                        .clickable(onClick = onClose)
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                ) {
                    Text(
                        text = Strings.localized("support_close_ticket", stage),
                        color = Color.White.copy(alpha = 0.6f),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

@Composable
fun TicketCard(
    ticket: SupportTicket,
    stage: AppLanguage,
    onClick: () -> Unit
) {
    val status = ticket.status
    // Only the last message feeds the preview; a ticket with no messages gets a null summary.
    val summary = ticket.messages.lastOrNull()?.body
    val time = ticket.updatedAt

    // Statuses other than "answered" and "closed" are shown as open.
    val statusColor = when {
        status == "answered" -> AppColors.accent
        status == "closed" -> Color.Gray
        else -> AppColors.secondary
    }
    // The label follows the same three-way split as the colour above, so an unknown status reads
    // as open.
    val statusText = when {
        status == "answered" -> Strings.localized("support_status_answered", stage)
        status == "closed" -> Strings.localized("support_status_closed", stage)
        else -> Strings.localized("support_status_open", stage)
    }

    // updatedAt is formatted like the thread's message times and is recomputed only when it
    // changes.
    val formattedTime = remember(time) {
        SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(Date(time))
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .focusHighlight()
            .clickable(onClick = onClick)
            .padding(14.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this column the width left over, which pushes the time to the right
            // edge.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The accent dot and its gap appear only while the ticket is unread, which
                    // shifts the code text to the right.
                    if (ticket.unreadForUser) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(AppColors.accent)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = "#" + ticket.shortCode,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = statusText,
                        color = statusColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // A null summary hides the whole preview line.
                if (summary != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // The team prefix is added only when the last sender is exactly "admin"; for
                    // example, "Thanks" from admin shows as the localized team label, a colon,
                    // then "Thanks". Longer text is cut to one line with an ellipsis.
                    Text(
                        text = (if (ticket.messages.lastOrNull()?.sender == "admin") Strings.localized("support_team", stage) + ": " else "") + summary,
                        color = Color.White.copy(alpha = 0.5f),
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The card's time is the ticket's updatedAt rather than the last message's createdAt.
            Text(
                text = formattedTime,
                color = Color.White.copy(alpha = 0.4f),
                fontSize = 12.sp
            )
        }
    }
}
