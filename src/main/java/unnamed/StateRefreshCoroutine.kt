/*
 * Two helpers drive one flag state and one text state. One refreshes the repository, then copies
 * in the login state and the download entries. The other clears both states after 30 seconds.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun stateRefreshCoroutine(
    flagState: MutableState<Boolean>,
    textState: MutableState<String>
) {
    TelegramFacade.repository.refresh()

    flagState.value = TelegramFacade.getLoginState()

    textState.value = TelegramFacade.repository.getDownloadEntries()
}

suspend fun stateResetAfterTimeout(
    flagState: MutableState<Boolean>,
    textState: MutableState<String>
) {
    // The flag is not rechecked after the delay, so both states are cleared even if the flag
    // changed meanwhile.
    if (!flagState.value) {
        return
    }

    delay(30_000)

    flagState.value = false
    textState.value = ""
}
