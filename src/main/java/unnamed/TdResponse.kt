package unnamed

import com.google.gson.JsonObject

/** What [TelegramManager.sendAndWait] gives back for a request. */
sealed interface TdResponse

/** TDLib's answer, which may itself be an "error" object. */
class ResponseSuccess(val data: JsonObject) : TdResponse

/** No answer came within the time-out. */
data object TimeoutResult : TdResponse

/** The client was not initialized, so nothing was sent. */
data object NotInitializedResult : TdResponse

/** Sending or waiting failed with [error]. */
class ErrorResponse(val error: Exception) : TdResponse
