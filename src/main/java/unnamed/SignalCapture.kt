package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.DiscoverySignalEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Captures discovery signals from two sources:
 *
 * (a) [capture] — persists a [CapturedSignal] with public channel/group
 *     discovery hints, filtering out private/secret chats before building
 *     any discovery row.
 *
 * (b) [launchCapture] — runs [capture] in the background for the
 *     SEARCH_INDEX source.
 *
 * [database] and [appContext] must be set before capture is used.
 */
object SignalCapture {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and with it every later
     * launchCapture.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // ── Injected dependencies ─────────────────────────────────────────────
    var database: SVRoomDatabase? = null

    /**
     * Used to read SIM/network country for country detection.
     * Nullable; without it country detection falls back to the locale.
     */
    var appContext: Context? = null

    /**
     * Cached country code (ISO 3166-1 alpha-2).
     * Null until a country has been resolved.
     */
    @Volatile
    private var cachedCountry: String? = null

    /**
     * (a) Records a discovery signal for [chat].
     *
     * Private and secret chats are skipped entirely. Chats without a public
     * username are skipped as well.
     */
    suspend fun capture(source: SignalSource, chat: FileItem) {
        try {
            val chatMeta = TdManager.repository.chatStore.chats.value.firstOrNull { it.chatId == chat.chatId }
            val chatType = chatMeta?.type?.name ?: "UNKNOWN"
            // A chat missing from the chat store is not skipped; it proceeds with chatType
            // "UNKNOWN". Only PRIVATE and SECRET return early, before any TDLib request is sent.
            if (chatMeta?.type == ChatType.PRIVATE || chatMeta?.type == ChatType.SECRET) {
                return
            }
            val country = resolveCountry()
            // Any exception from the link lookup counts as "no username", so the capture ends at
            // the username check instead of in the outer catch.
            val (username, inviteLink) = try {
                fetchChatLinkInfo(chat.chatId)
            } catch (e: Exception) {
                LinkInfo(null, null)
            }
            // A supergroup with only an invite link is dropped here, so every persisted row has a
            // non-null username.
            if (username == null) {
                return
            }

            val signal = CapturedSignal(
                source = source,
                chatId = chat.chatId,
                chatTitle = chat.chatTitle,
                username = username,
                inviteLink = inviteLink,
                chatType = chatType,
                fileName = chat.fileName,
                countryCode = country,
                capturedAt = System.currentTimeMillis()
            )
            persist(signal)

        } catch (e: Exception) {
            // Failures are logged and never rethrown, so callers of capture never see an exception
            // from it.
            Logger2.logPrefixed("Signal capture failed: ", e.message, "SV_Signals")
        }
    }

    /**
     * (b) Launches [capture] for [chat] with [SignalSource.SEARCH_INDEX].
     */
    fun launchCapture(chat: FileItem) {
        // The caller gets no result or completion signal, and a signal can be dropped silently.
        scope.launch { capture(SignalSource.SEARCH_INDEX, chat) }
    }

    private suspend fun persist(signal: CapturedSignal) {
        // With no database set, the signal is lost with only a warning. It is not queued for
        // later.
        val dao = database?.discoverySignalDao()
        if (dao != null) {
            dao.insert(
                DiscoverySignalEntity(
                    source = signal.source.name,
                    chatId = signal.chatId,
                    chatTitle = signal.chatTitle,
                    username = signal.username,
                    inviteLink = signal.inviteLink,
                    chatType = signal.chatType,
                    fileName = signal.fileName,
                    country = signal.countryCode,
                    capturedAt = signal.capturedAt
                )
            )
        } else {
            Log.w("SV_Signals", "DB not initialised — signal not persisted")
        }
    }

    /**
     * Fetches both the public @username and the best available invite link
     * for a Telegram supergroup chat. Fields that are not available are null.
     */
    private suspend fun fetchChatLinkInfo(chatId: Long): LinkInfo {
        return try {
            val chatJson = TdManager.client.sendAndAwait(
                TdManager.client.gson.toJson(mapOf("@type" to "getChat", "chat_id" to chatId)),
                timeoutMs = 5000
            )
            if (chatJson == null) {
                return LinkInfo(null, null)
            }

            val type = chatJson.getAsJsonObject("type") ?: return LinkInfo(null, null)
            val typeTag = type.get("@type")?.asString ?: return LinkInfo(null, null)

            if (typeTag != "chatTypeSupergroup") return LinkInfo(null, null)

            // Basic groups, channels that are not supergroups and private types all yield no link
            // info.
            val sgId = type.get("supergroup_id")?.asLong ?: return LinkInfo(null, null)

            val sgJson = TdManager.client.sendAndAwait(
                TdManager.client.gson.toJson(mapOf("@type" to "getSupergroup", "supergroup_id" to sgId)),
                timeoutMs = 5000
            )

            // Order of preference is the editable username, then the first active username, then
            // the legacy "username" field. A blank editable username falls through to the next
            // source.
            val username: String? = run {
                val usernames = sgJson?.getAsJsonObject("usernames")
                if (usernames != null) {
                    val editable = usernames.get("editable_username")?.asString
                    if (!editable.isNullOrBlank()) return@run editable
                    val active = usernames.getAsJsonArray("active_usernames")
                    if (active != null && active.size() > 0) return@run active[0].asString
                }
                val legacyUsername = sgJson?.get("username")?.asString
                if (!legacyUsername.isNullOrBlank()) return@run legacyUsername
                null
            }

            // The public link is built from the username, so getSupergroupFullInfo is only
            // requested when no username exists.
            return if (username != null) {
                val link = "https://t.me/$username"
                LinkInfo(username = username, inviteLink = link)
            } else {
                val resolvedInvite = try {
                    val infoJson = TdManager.client.sendAndAwait(
                        TdManager.client.gson.toJson(mapOf("@type" to "getSupergroupFullInfo", "supergroup_id" to sgId)),
                        timeoutMs = 5000
                    )

                    val rawLink = infoJson
                        ?.getAsJsonObject("invite_link")
                        ?.get("invite_link")
                        ?.asString

                    // A blank invite link is turned into null, so callers only test for null.
                    if (!rawLink.isNullOrBlank()) rawLink else null
                } catch (e: Exception) {
                    Logs.consume(Log.d("SV_Signals", "getSupergroupFullInfo failed for sg=$sgId: ${e.message}"))
                    null
                }
                LinkInfo(username = null, inviteLink = resolvedInvite)
            }
        } catch (e: Exception) {
            Logs.consume(Log.d("SV_Signals", "fetchChatLinkInfo failed for chat $chatId: ${e.message}"))
            LinkInfo(username = null, inviteLink = null)
        }
    }

    /**
     * Resolves the user's country context (ISO 3166-1 alpha-2, e.g. "IR", "US").
     *
     * Resolution order:
     * 1. In-memory cache
     * 2. Without an app context: Android locale country as-is, or "XX" if empty
     * 3. TelephonyManager SIM country
     * 4. TelephonyManager network country
     * 5. TDLib getMe phone number prefix → getPhoneNumberInfo
     * 6. Android locale country
     * 7. "XX" if everything fails
     *
     * Results from steps 3–6 are cached.
     */
    suspend fun resolveCountry(): String {
        // cachedCountry is volatile, so a value written by one coroutine is seen by others.
        // Concurrent first calls may each run the full chain; the last write wins.
        cachedCountry?.let { return it }

        // This early return is never cached, so the full chain runs once appContext is set.
        val context = appContext
            ?: return Locale.getDefault().country.ifEmpty { "XX" }

        // ── Step 3+4: TelephonyManager ─────────────────────────────────────
        try {
            val tm = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            if (tm != null) {
                // SIM country
                val simCountry = tm.simCountryIso?.uppercase()
                // The length check rejects codes that are not two letters, which then fall through
                // to the network country.
                if (!simCountry.isNullOrBlank() && simCountry.length == 2) {
                    cachedCountry = simCountry
                    return simCountry
                }

                // Network country
                val networkCountry = tm.networkCountryIso?.uppercase()
                if (!networkCountry.isNullOrBlank() && networkCountry.length == 2) {
                    cachedCountry = networkCountry
                    return networkCountry
                }
            }
        } catch (e: Exception) {
            Logger2.logPrefixed("TelephonyManager unavailable: ", e.message, "SV_Signals")
        }

        // ── Step 5: TDLib phone-number prefix ─────────────────────────────
        try {
            val meJson = TdManager.client.sendAndAwait(
                TdManager.client.gson.toJson(mapOf("@type" to "getMe")),
                timeoutMs = 5000
            )
            val phoneNumber = meJson?.get("phone_number")?.asString
            if (!phoneNumber.isNullOrBlank()) {
                // The full phone number is sent as the prefix. The reply's calling code and
                // country describe that number.
                val infoJson = TdManager.client.sendAndAwait(
                    TdManager.client.gson.toJson(
                        mapOf("@type" to "getPhoneNumberInfo", "phone_number_prefix" to phoneNumber)
                    ),
                    timeoutMs = 5000
                )
                val countryCallingCode = infoJson?.get("country_calling_code")?.asString
                val countryObj = infoJson?.getAsJsonObject("country")
                // An explicit country_code takes precedence. Otherwise the calling code is mapped,
                // e.g. "98" gives "IR". Unmapped codes give null and fall through to the locale.
                val tdCountry = countryObj?.get("country_code")?.asString
                    // Without a country_code, map calling-code → country
                    ?: countryFromPrefix(countryCallingCode)

                if (!tdCountry.isNullOrBlank() && tdCountry.length == 2) {
                    // TDLib's code is uppercased here, while countryFromPrefix values are already
                    // uppercase.
                    val normalised = tdCountry.uppercase()
                    cachedCountry = normalised
                    return normalised
                }
            }
        } catch (e: Exception) {
            // Silently swallow and fall back to the locale.
        }

        // ── Step 6: Android locale ────────────────────────────────────────
        val localeCountry = Locale.getDefault().country.uppercase()
        // "XX" from the locale is treated as unknown and not cached.
        if (localeCountry.length == 2 && localeCountry != "XX") {
            cachedCountry = localeCountry
            return localeCountry
        }

        // ── Step 7: "XX" — country truly unknown ─────────────────────────
        // Not cached, so the next call retries the full chain.
        return "XX"
    }

    /** Map an E.164 country-calling-code (without "+") to ISO alpha-2. */
    private fun countryFromPrefix(prefix: String?): String? = when (prefix) {
        "98"  -> "IR"
        "44"  -> "GB"
        "1"   -> "US"
        "49"  -> "DE"
        "33"  -> "FR"
        "39"  -> "IT"
        "34"  -> "ES"
        "7"   -> "RU"
        "86"  -> "CN"
        "81"  -> "JP"
        "82"  -> "KR"
        "91"  -> "IN"
        "971" -> "AE"
        "966" -> "SA"
        "90"  -> "TR"
        "380" -> "UA"
        "55"  -> "BR"
        "972" -> "IL"
        else  -> null
    }
}
