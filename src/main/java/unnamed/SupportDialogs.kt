/*
 * Two support dialogs share one card layout, a text field bound straight to a MutableState, and a
 * row with cancel and send buttons. ContactFormDialog keeps the subject, the message and a sending
 * flag in remembered state and passes those state objects to sendContactForm on a coroutine, so
 * that function handles the outcome. SupportReplyDialog calls ContactRepository.reply itself and
 * resets its own flag. On success it dismisses and then runs onSent; on failure it shows the error
 * in a long toast. Neither dialog sends while its message is blank or while a send is still
 * running.
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

// The contact form and the reply dialog of the support inbox.

@Composable
private fun SupportDialogCard(title: String, content: @Composable () -> Unit) {
    // The card takes half of the width it is given, and its children sit 12dp apart.
    Column(
        Modifier.fillMaxWidth(0.5f).background(AppColors.dialog, RoundedCornerShape(20.dp)).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, color = AppColors.text, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        content()
    }
}

@Composable
private fun SupportField(label: String, value: MutableState<String>, minLines: Int = 1) {
    // Each edit writes into the caller's state object, so the caller reads the current text from
    // that same object when it sends.
    OutlinedTextField(
        value.value, { value.value = it }, Modifier.fillMaxWidth(), minLines = minLines,
        label = { Text(label) },
    )
}

@Composable
private fun SupportDialogButtons(language: AppLanguage, sending: Boolean, onCancel: () -> Unit, onSend: () -> Unit) {
    Spacer(Modifier.height(4.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        SettingsButton(Strings.localized("cancel", language), onCancel)
        // While sending, this button shows the "loading" text, turns gray and ignores clicks, so a
        // second request can't start; cancel stays active the whole time.
        SettingsButton(
            Strings.localized(if (sending) "loading" else "contact_send", language),
            { if (!sending) onSend() }, color = if (sending) Color.Gray else AppColors.accent,
        )
    }
}

/** A new support ticket: its subject and message; the result shows as a toast (see [sendContactForm]). */
@Composable
fun ContactFormDialog(language: AppLanguage, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The repository is looked up once and kept for as long as the dialog stays in composition.
    val repository = remember { ContactRepository.getInstance(context) }
    val subject = remember { mutableStateOf("") }
    val messageContent = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    SettingsDialog(onClose) {
        SupportDialogCard(Strings.localized("contact_title", language)) {
            SupportField(Strings.localized("contact_subject", language), subject)
            SupportField(Strings.localized("contact_message", language), messageContent, 4)
            SupportDialogButtons(language, sending.value, onClose) {
                // A blank message sends nothing, but a blank subject is allowed and is sent
                // trimmed.
                if (messageContent.value.isBlank()) return@SupportDialogButtons
                // The flag is set before the coroutine starts, so the button is disabled on the
                // very next recomposition.
                sending.value = true
                scope.launch {
                    // The message and sending states go in as objects rather than values, so
                    // sendContactForm can read and change them after this lambda has returned.
                    sendContactForm(repository, subject.value.trim(), messageContent, sending, context, language, null, onClose)
                }
            }
        }
    }
}

/** The user's answer in a ticket's thread; [onSent] runs once the backend has it. */
@Composable
fun SupportReplyDialog(visible: Boolean, language: AppLanguage, ticketId: String, onDismiss: () -> Unit, onSent: () -> Unit) {
    // Returning before any remember drops the typed text each time the dialog is hidden, so every
    // opening starts with an empty field.
    if (!visible) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val text = remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    SettingsDialog(onDismiss) {
        SupportDialogCard(Strings.localized("support_reply", language)) {
            SupportField(Strings.localized("contact_message", language), text, 4)
            SupportDialogButtons(language, sending, onDismiss) {
                if (text.value.isBlank()) return@SupportDialogButtons
                sending = true
                scope.launch {
                    val result = ContactRepository.getInstance(context).reply(ticketId, text.value.trim())
                    // The flag is reset on both outcomes, so after a failure the text stays in the
                    // field and can be sent again.
                    sending = false
                    if (result.isSuccess) {
                        // onDismiss runs before onSent. In SupportInboxContent this hides the
                        // dialog first and then starts the ticket refresh.
                        onDismiss()
                        onSent()
                    } else {
                        // An exception with no message shows the literal "Error".
                        Toast.makeText(context, result.exceptionOrNull()?.message ?: "Error", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
