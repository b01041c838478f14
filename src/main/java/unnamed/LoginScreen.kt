package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.delay

// The login screen (route "auth"): the TV text field's decoration (the label, then the field over
// its placeholder while it is empty), the error line under the form (a 16 dp space, then the text,
// empty for none), the phone-number reply (in TelegramAuthManager) and the signed-in callback
// (onLoggedIn once the state is signed in).

/** The text for a TDLib error of the sign-in; other errors show as TDLib words them. */
fun authErrorText(error: String, language: AppLanguage): String = when (error) {
    "PHONE_CODE_INVALID" -> Strings.localized("auth_wrong_code", language)
    "PASSWORD_HASH_INVALID" -> Strings.localized("auth_wrong_password", language)
    "PHONE_NUMBER_INVALID" -> Strings.localized("auth_invalid_phone", language)
    else -> error
}

/**
 * Signing in to Telegram by phone number and code (and the account's password where it has one), or
 * by a QR code that another signed-in device scans. [onLoggedIn] runs once the session is signed in.
 */
@Composable
fun LoginScreen(onLoggedIn: () -> Unit, auth: TelegramAuthManager = TelegramAuthManager.authHolder) {
    val language = SettingsManager.settingsState.collectAsState().value.language
    val state by auth.authState.collectAsState()
    val error by auth.client.lastError.collectAsState()
    // The step on show stays while a request waits for TDLib's answer (the state is then empty).
    var step by remember { mutableStateOf<AuthState>(EmptyAuthState) }
    // Set to go from the code or QR step back to the number; a new number restarts the session.
    var enterNumber by remember { mutableStateOf(false) }
    var timedOut by remember { mutableStateOf(false) }
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    LaunchedEffect(state) {
        if (state != EmptyAuthState) {
            step = state
            enterNumber = false
            timedOut = false
        }
        if (state == AuthenticatedState) onLoggedIn()
    }
    // No answer and no error within 30 s: the request timed out.
    val waiting = state == EmptyAuthState && error == null && !timedOut
    LaunchedEffect(waiting) {
        if (waiting) {
            delay(30_000)
            timedOut = true
        }
    }
    val message = error?.let { authErrorText(it, language) } ?: if (timedOut) Strings.localized("auth_timeout", language) else null
    fun send(action: () -> Unit) {
        timedOut = false
        action()
    }

    Box(Modifier.fillMaxSize().background(AppColors.background), contentAlignment = Alignment.Center) {
        Column(Modifier.width(520.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(Strings.localized("auth_title", language), color = AppColors.text, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            val shown = step
            when {
                shown == SignedOutState || enterNumber -> {
                    Prompt(Strings.localized("auth_phone_prompt", language))
                    // Spaces and dashes typed in the number are dropped.
                    val sendNumber = { send { auth.setPhoneNumber(phone.filter { it == '+' || it.isDigit() }) } }
                    TVTextField(phone, { phone = it }, Strings.localized("auth_phone_hint", language), KeyboardType.Phone, onDone = {
                        if (phone.isNotBlank()) sendNumber()
                    })
                    AuthButton(Strings.localized("auth_send_code", language), primary = true, enabled = phone.isNotBlank(), onClick = sendNumber)
                    AuthButton(Strings.localized("auth_use_qr", language)) {
                        enterNumber = false
                        auth.clearError()
                        send { auth.requestQrCode() }
                    }
                }
                shown == WaitCodeState -> {
                    Prompt(Strings.localized("auth_code_prompt", language))
                    TVTextField(code, { code = it }, Strings.localized("auth_code_hint", language), KeyboardType.NumberPassword, onDone = {
                        if (code.isNotBlank()) send { auth.submitCode(code.trim()) }
                    })
                    AuthButton(Strings.localized("auth_sign_in", language), primary = true, enabled = code.isNotBlank()) { send { auth.submitCode(code.trim()) } }
                    AuthButton(Strings.localized("auth_change_number", language)) { enterNumber = true }
                }
                shown is WaitPasswordState -> {
                    Prompt(Strings.localized("auth_password_prompt", language))
                    TVTextField(password, { password = it }, Strings.localized("auth_password_hint", language), KeyboardType.Password,
                        label = shown.hint.takeIf { it.isNotEmpty() }?.let { Strings.localized("auth_password_hint_label", language) + " " + it },
                        secret = true, onDone = { if (password.isNotEmpty()) send { auth.submitPassword(password) } })
                    AuthButton(Strings.localized("auth_sign_in", language), primary = true, enabled = password.isNotEmpty()) { send { auth.submitPassword(password) } }
                }
                shown is WaitQrState -> {
                    Prompt(Strings.localized("auth_qr_prompt", language))
                    QrCode(shown.link, Modifier.size(260.dp))
                    AuthButton(Strings.localized("auth_use_phone", language), primary = true) { enterNumber = true }
                }
                else -> Text(Strings.localized("loading", language), color = AppColors.secondaryText, fontSize = 16.sp)
            }
            if (waiting) CircularProgressIndicator(Modifier.size(28.dp), color = AppColors.accent, strokeWidth = 3.dp)
            AnimatedVisibility(message != null) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(Modifier.padding(16.dp))
                    Text(message ?: "", color = AppColors.danger, fontSize = 16.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}

@Composable
private fun Prompt(text: String) = Text(text, color = AppColors.secondaryText, fontSize = 16.sp, textAlign = TextAlign.Center)

/**
 * A D-pad text field: the label (when given), then the field over its placeholder while it is empty.
 * It takes focus when it shows; Done (the remote's centre key on the keyboard) runs [onDone].
 */
@Composable
fun TVTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
    label: String? = null,
    secret: Boolean = false,
    onDone: () -> Unit,
) {
    val focus = remember { FocusRequester() }
    var focused by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // A requester not yet attached throws; the field then simply waits for the D-pad.
        try {
            focus.requestFocus()
        } catch (e: IllegalStateException) {
        }
    }
    val body = TextStyle(color = AppColors.text, fontSize = 20.sp)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focus)
            .onFocusChanged { focused = it.isFocused }
            .clip(SVShapes().medium)
            .background(AppColors.surface)
            .border(2.dp, if (focused) AppColors.accent else AppColors.outline, SVShapes().medium)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        textStyle = body,
        singleLine = true,
        cursorBrush = SolidColor(AppColors.accent),
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        decorationBox = { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (label != null) {
                    Text(label, color = AppColors.text, style = body)
                }
                Box(Modifier.weight(1f, true), contentAlignment = Alignment.Center) {
                    if (value.isEmpty()) {
                        Text(placeholder, color = AppColors.mutedText, style = body)
                    }
                    innerTextField()
                }
            }
        },
    )
}

@Composable
private fun AuthButton(text: String, primary: Boolean = false, enabled: Boolean = true, onClick: () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .focusHighlight(SVShapes().button, 2.dp, Color.White, 1.03f)
            .clip(SVShapes().button)
            .background(if (primary && enabled) AppColors.accent else AppColors.card)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = if (enabled) AppColors.text else AppColors.mutedText, fontSize = 18.sp, fontWeight = FontWeight.Medium)
    }
}

/** [link] as a QR code, dark modules on white with the code's own quiet zone. */
@Composable
private fun QrCode(link: String, modifier: Modifier) {
    val matrix = remember(link) { QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0) }
    Canvas(modifier.background(Color.White)) {
        val cell = size.minDimension / matrix.width
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                if (matrix.get(x, y)) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
            }
        }
    }
}
