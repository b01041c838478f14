package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * Always clears the sending flag before either branch runs. On success it clears the draft, then
 * calls onSuccess before onClose. On failure the draft is kept.
 */
internal suspend fun sendContactForm(
    repository: ContactRepository,
    message: String,
    messageContent: MutableState<String>,
    sending: MutableState<Boolean>,
    context: Context,
    lang: AppLanguage,
    onSuccess: (() -> Unit)?,
    onClose: () -> Unit,
) {
    val result = repository.sendMessage(messageContent.value.trim(), message)
    sending.value = false
    result.fold(
        onSuccess = {
            messageContent.value = ""
            Toast.makeText(context, Strings.localized("contact_sent_toast", lang), Toast.LENGTH_LONG).show()
            onSuccess?.invoke()
            onClose()
        },
        onFailure = { inquiry ->
            val inquiryMessage = when {
                // The rate-limit check comes first, so a message with both "429" and "max 5" shows
                // the rate-limit text.
                inquiry.message?.contains("429") == true ||
                    inquiry.message?.contains("Too many") == true ->
                    Strings.localized("contact_rate_limited", lang)
                inquiry.message?.contains("max 5") == true ->
                    Strings.localized("support_too_many_open", lang)
                else -> inquiry.message ?: "Error"
            }
            Toast.makeText(context, inquiryMessage, Toast.LENGTH_LONG).show()
        },
    )
}
