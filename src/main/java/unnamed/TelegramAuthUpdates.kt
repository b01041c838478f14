package unnamed

import com.google.gson.JsonObject
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * TDLib's authorization-state updates (TelegramManager.authorizationStateHandler): answers the
 * steps TDLib asks of the app itself and publishes the others as [AuthState] values.
 */
fun TelegramAuthManager.onAuthorizationState(json: JsonObject) {
    val stateName = json.get("@type")?.asString ?: return
    // The state name is recorded even for states the when below does not handle.
    currentAuthState = stateName
    when (stateName) {
        "authorizationStateClosing", "authorizationStateLoggingOut" -> handleAuthUpdate(EmptyAuthState)
        "authorizationStateWaitPhoneNumber" -> {
            val phoneNumber = pendingPhoneNumber
            if (phoneNumber != null) {
                // The pending number is cleared before sending, so it is used at most once. A
                // later prompt for a number goes to the user.
                pendingPhoneNumber = null
                sendPhoneNumber(phoneNumber)
            } else {
                handleAuthUpdate(SignedOutState)
            }
        }
        "authorizationStateReady" -> {
            handleAuthUpdate(AuthenticatedState)
            // The same settings are sent once for each of the four network types.
            for (networkType in listOf("networkTypeWiFi", "networkTypeMobile", "networkTypeMobileRoaming", "networkTypeOther")) {
                val settings = mapOf(
                    "@type" to "autoDownloadSettings",
                    "is_auto_download_enabled" to true,
                    "max_photo_file_size" to 0,
                    "max_video_file_size" to 0,
                    "max_other_file_size" to 0,
                    "video_upload_bitrate" to 50,
                    "preload_large_videos" to false,
                    "preload_next_audio" to false,
                    "preload_stories" to false,
                    "use_less_data_for_calls" to true
                )
                val request = mapOf(
                    "@type" to "setAutoDownloadSettings",
                    "settings" to settings,
                    "type" to Collections.singletonMap("@type", networkType)
                )
                client.send(client.gson.toJson(request))
            }
        }
        "authorizationStateClosed" -> {
            handleAuthUpdate(SignedOutState)
            // Clearing this flag happens after the state change.
            isInitialized = false
        }
        // A missing hint or link is sent as an empty string.
        "authorizationStateWaitPassword" -> handleAuthUpdate(WaitPasswordState(json.get("password_hint")?.asString ?: ""))
        "authorizationStateWaitOtherDeviceConfirmation" -> handleAuthUpdate(WaitQrState(json.get("link")?.asString ?: ""))
        "authorizationStateWaitTdlibParameters" -> {
            // Telegram API credentials
            val request = mapOf(
                "@type" to "setTdlibParameters",
                "database_directory" to client.databaseDirectory,
                "files_directory" to client.filesDirectory,
                "use_file_database" to true,
                "use_chat_info_database" to true,
                "use_message_database" to true,
                "use_secret_chats" to false,
                "api_id" to 0,
                "api_hash" to "YOUR_API_HASH",
                "system_language_code" to "en",
                "device_model" to "Android TV",
                "system_version" to "Android",
                "application_version" to TelegramManager.VERSION,
                "use_test_dc" to false
            )
            client.send(client.gson.toJson(request))
        }
        "authorizationStateWaitCode" -> {
            handleAuthUpdate(WaitCodeState)
            client.scope.launch { AuthTimeoutJob(0, this@onAuthorizationState).run() }
        }
    }
}

/**
 * Signs in with [number] from any step: the client starts over and sends the number as soon as
 * TDLib asks for one.
 */
suspend fun TelegramAuthManager.restartWithPhoneNumber(number: String) {
    pendingPhoneNumber = number
    client.logout()
    restore(client.appContext)
}

/**
 * The end of a licence reset: the account is signed out of TDLib (its local data goes), the
 * client is destroyed, the signed-out state is published (TDLib's closed state can come after the
 * client stopped reading) and [onReset] runs.
 */
suspend fun TelegramAuthManager.teardownTdLibForReset(onReset: suspend (CoroutineScope) -> Unit) {
    client.sendAndWait(client.gson.toJson(mapOf("@type" to "logOut")), 10_000L)
    client.logout()
    isInitialized = false
    handleAuthUpdate(SignedOutState)
    coroutineScope { onReset(this) }
}

// The login screen's steps, as TelegramFacade.submitCode, submitPassword and setPhoneNumber send them.

/** Sends the login code; the old error and state are cleared before TDLib answers. */
fun TelegramAuthManager.submitCode(code: String) {
    clearError()
    authStateFlow.value = EmptyAuthState
    client.send(client.gson.toJson(mapOf("@type" to "checkAuthenticationCode", "code" to code)))
}

/** Sends the two-step verification password, as [submitCode] sends the code. */
fun TelegramAuthManager.submitPassword(password: String) {
    clearError()
    authStateFlow.value = EmptyAuthState
    client.send(client.gson.toJson(mapOf("@type" to "checkAuthenticationPassword", "password" to password)))
}

/**
 * Sends [phone] (always with a leading "+"). Outside the phone-number step (a QR code or a code
 * already asked for) the session restarts first, on the client scope, and the number goes out when
 * TDLib asks for it.
 */
fun TelegramAuthManager.setPhoneNumber(phone: String) {
    val number = if (phone.startsWith("+")) phone else "+$phone"
    clearError()
    authStateFlow.value = EmptyAuthState
    isPhoneLogin = true
    if (currentAuthState != "authorizationStateWaitPhoneNumber") {
        isQrRequested = false
        pendingAuthStateFlow.value = null
        client.scope.launch { restartWithPhoneNumber(number) }
        return
    }
    sendPhoneNumber(number)
}
