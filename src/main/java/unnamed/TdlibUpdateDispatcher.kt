/*
 * Implements one function object whose behaviour is picked by the integer kind fixed at
 * construction: each invoke casts its single argument to the type that kind expects and does one
 * small job. The jobs are byte-to-hex formatting, packing and unpacking two floats in a Long,
 * settings writes, a database query, TDLib update handlers and text offset arithmetic. The TDLib
 * handlers take a parsed JsonObject and work on shared singletons (TelegramManager's auth, chats,
 * media and videoDownloader, DownloadTracker), changing their state fields or sending JSON
 * requests back through the client. An argument of the wrong type fails the cast with a
 * ClassCastException instead of being ignored.
 */
package unnamed

import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import com.google.gson.JsonObject
import java.io.File
import java.security.Key
import java.security.KeyStore
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import javax.crypto.KeyGenerator

/**
 * The kind value is read on every call and never changes, so one instance always runs the same
 * branch; callers must build it with the kind whose argument type matches what they pass.
 */
class TdlibUpdateDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // A null argument fails the !! with a NullPointerException before fp3 is reached.
            0 -> return fp3((p as Int?)!!)
            1 -> {
                // The cast is the only check: any b63 yields true, and any other argument throws
                // instead of yielding false.
                p as b63
                return java.lang.Boolean.valueOf(true)
            }
            2 -> {
                val b = p as Byte
                // Java's %x prints a negative Byte as its unsigned value, so -1 becomes "ff" and
                // 10 becomes "0a"; the output is always two lowercase hex digits.
                return java.lang.String.format("%02x", *Arrays.copyOf(arrayOf<Any?>(b), 1))
            }
            3 -> {
                val offset: wu2 = p as wu2
                // The Long holds the first float's raw bits in the high 32 bits and the second's
                // in the low 32, which is the layout kind 4 writes.
                val packedValue: Long = offset.a
                // Both coordinates NaN marks an unspecified value
                return if ((0x7fffffff7fffffffL and packedValue) != 9205357640488583168L) {
                    // Example: packed 0x3F80000040000000 splits into the bit patterns 0x3F800000
                    // and 0x40000000, which are 1.0f and 2.0f.
                    sf(
                        java.lang.Float.intBitsToFloat((packedValue shr 32).toInt()),
                        java.lang.Float.intBitsToFloat((offset.a and 4294967295L).toInt())
                    )
                } else {
                    wr3.a
                }
            }
            4 -> {
                val size: sf = p as sf
                // Raw bits are used so NaN payloads survive the round trip with kind 3; the low
                // word is masked with 0xFFFFFFFF because toLong sign-extends, and a negative
                // second float would otherwise overwrite the high word with ones.
                return wu2(
                    (java.lang.Float.floatToRawIntBits(size.a).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(
                                size.b
                            ).toLong() and 4294967295L))
            }
            5 -> {
                val b = p as Byte
                // Same hex formatting as kind 2.
                return java.lang.String.format("%02x", *Arrays.copyOf(arrayOf<Any?>(b), 1))
            }
            // Maps null to TRUE and every non-null value to FALSE.
            6 -> return if (p == null) java.lang.Boolean.TRUE else java.lang.Boolean.FALSE
            7 -> return (p as String).trim().toString()
            8 -> {
                val episodeMatch: EpisodeMatch = p as EpisodeMatch
                // Produces a dash-joined key such as "42-1-3" for series 42, season 1, episode 3.
                return "${episodeMatch.seriesId}-${episodeMatch.seasonNumber}-${episodeMatch.episodeNumber}"
            }
            // Kinds 9 and 11 run the same body and return Unit.
            9 -> {
                (p as ea1).a()
                return Unit
            }
            10 -> {
                val keyValuePair = p as Pair<*, *>
                val key = keyValuePair.first as Triple<*, *, *>
                // Builds a key from the Triple's second and third parts and the file's messageId,
                // for example "a_b_77"; the Triple's first part is not used.
                return java.lang.StringBuilder().append(key.second)
                    .append("_").append(key.third).append("_")
                    .append((keyValuePair.second as FileItem).messageId).toString()
            }
            11 -> {
                (p as ea1).a()
                return Unit
            }
            12 -> {
                SettingsManager.setFrameRateMatching(p as Boolean)
                return Unit
            }
            13 -> {
                // Copies the current settings state with the given AppLanguage as the copy's first
                // parameter and saves that copy.
                SettingsManager.saveSettings(
                    (SettingsManager.settingsState.value as SettingsUiState).copy(p as AppLanguage)
                )
                return Unit
            }
            14 -> return SnapshotKt.a(p as SnapshotIdSet)
            15 -> {
                (p as ns3)
                    .set(
                        js3.l,
                        java.lang.Boolean.TRUE
                    )
                return Unit
            }
            16 -> {
                p as of
                return Unit
            }
            17 -> {
                // Kind 17 returns a fresh list of the distinct work_spec_id values in
                // SystemIdInfo.
                val connection = p as pj3
                val statement = connection.c0(
                    "SELECT DISTINCT work_spec_id FROM SystemIdInfo"
                )
                // The finally block closes the statement both when the loop ends and when reading
                // a row throws.
                try {
                    val results: MutableList<String?> = ArrayList<String?>()
                    while (statement.W()) {
                        results.add(statement.N(0))
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            18 -> {
                // TDLib authorization state updates
                val json: JsonObject = p as JsonObject
                val auth = TelegramManager.auth
                val element = json.get("@type")
                if (element != null) {
                    val stateName: String? = element.asString
                    if (stateName != null) {
                        // The raw state name is recorded before the when, so an unlisted state is
                        // still stored even though nothing else reacts to it.
                        auth.lastAuthState = stateName
                        when (stateName) {
                            "authorizationStateClosing" -> auth.setState(AuthStateClosing)
                            "authorizationStateWaitPhoneNumber" -> {
                                // A phone number queued before TDLib asked for one is sent
                                // straight away. It is cleared first, so a later WaitPhoneNumber
                                // update prompts the user instead of resending the same number.
                                val phoneNumber = auth.pendingPhoneNumber
                                if (phoneNumber != null) {
                                    auth.pendingPhoneNumber = null
                                    auth.sendPhoneNumber(phoneNumber)
                                } else {
                                    auth.setState(AuthStateWaitPhoneNumber)
                                    auth.requestPhoneNumber()
                                }
                            }
                            "authorizationStateReady" -> {
                                // Once authorised, AuthUiTask with mode 1 goes to yx1.A on the
                                // client scope, and then auto-download settings are sent for each
                                // of the four network types.
                                yx1.A(auth.client.scope, cc2.a.m, null, AuthUiTask(auth, null, 1), 2)
                                for (networkType in listOf(
                                    "networkTypeWiFi",
                                    "networkTypeMobile",
                                    "networkTypeMobileRoaming",
                                    "networkTypeOther"
                                )) {
                                    // Each of the three max size fields is 0 and the same map goes
                                    // out for every network type.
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
                                    val client = auth.client
                                    client.send(client.gson.toJson(request))
                                }
                                // AuthReadyTask is passed to yx1.A only after all four
                                // setAutoDownloadSettings requests have been handed to
                                // client.send.
                                yx1.A(auth.client.scope, null, null, AuthReadyTask(auth, null, 0), 3)
                            }
                            "authorizationStateLoggingOut" -> auth.setState(AuthStateLoggingOut)
                            "authorizationStateClosed" -> {
                                auth.setState(AuthStateClosed)
                                // Besides the Closed state, isStarted is cleared here and in no
                                // other branch.
                                auth.isStarted = false
                            }
                            "authorizationStateWaitPassword" -> {
                                // The hint defaults to an empty string when TDLib sends no
                                // password_hint field, so AuthPromptTask mode 1 always gets a
                                // non-null string.
                                var passwordHint = ""
                                val hintElement = json.get("password_hint")
                                if (hintElement != null) {
                                    val hint: String? = hintElement.asString
                                    if (hint != null) {
                                        passwordHint = hint
                                    }
                                }
                                yx1.A(auth.client.scope, cc2.a.m, null, AuthPromptTask(auth, passwordHint, null, 1), 2)
                            }
                            "authorizationStateWaitOtherDeviceConfirmation" -> {
                                // Same pattern as the password hint: a missing link becomes an
                                // empty string before it reaches AuthPromptTask with mode 0.
                                var link = ""
                                val linkElement = json.get("link")
                                if (linkElement != null) {
                                    val value: String? = linkElement.asString
                                    if (value != null) {
                                        link = value
                                    }
                                }
                                yx1.A(auth.client.scope, cc2.a.m, null, AuthPromptTask(auth, link, null, 0), 2)
                            }
                            "authorizationStateWaitTdlibParameters" -> {
                                val client = auth.client
                                // Telegram API credentials
                                val request = mapOf(
                                    "@type" to "setTdlibParameters",
                                    "database_directory" to client.databaseDirectory,
                                    "files_directory" to client.filesDirectory(),
                                    "use_file_database" to true,
                                    "use_chat_info_database" to true,
                                    "use_message_database" to true,
                                    "use_secret_chats" to false,
                                    "api_id" to 0,
                                    "api_hash" to "YOUR_API_HASH",
                                    "system_language_code" to "en",
                                    "device_model" to "Android TV",
                                    "system_version" to "Android",
                                    "application_version" to TdlibClient.APP_VERSION,
                                    "use_test_dc" to false
                                )
                                // The parameters go out as one JSON string through the client's
                                // Gson, the same way as every other request here.
                                client.send(client.gson.toJson(request))
                            }
                            "authorizationStateWaitEncryptionKey" -> {
                                // The seed is only read in the catch path, where the device id
                                // replaces it when one can be read.
                                var fallbackSeed = "BririRo_fallback"
                                val client = auth.client
                                // The key string comes from one of three sources: the Keystore
                                // key's exported bytes, a SHA-256 of a prefixed device id when the
                                // key cannot be exported, or a SHA-256 of a different prefix plus
                                // a seed when any Keystore step throws. The prefixes differ, so
                                // the same device gets a different key string depending on which
                                // path runs.
                                val encryptionKey: String = try {
                                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                                    keyStore.load(null)
                                    val secretKey: Key
                                    // The alias is reused when it already exists, so only the
                                    // first run generates a key.
                                    if (keyStore.containsAlias("sv_tdlib_db_key")) {
                                        val entry = keyStore.getEntry("sv_tdlib_db_key", null)
                                        secretKey = (entry as KeyStore.SecretKeyEntry).secretKey
                                    } else {
                                        // Purpose 3 is PURPOSE_ENCRYPT or PURPOSE_DECRYPT, giving
                                        // a 256-bit AES key for GCM with no padding.
                                        val spec = KeyGenParameterSpec.Builder("sv_tdlib_db_key", 3)
                                            .setKeySize(256)
                                            .setBlockModes("GCM")
                                            .setEncryptionPaddings("NoPadding")
                                            .build()
                                        val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                                        generator.init(spec)
                                        secretKey = generator.generateKey()
                                    }
                                    val encoded: ByteArray? = secretKey.encoded
                                    if (encoded != null) {
                                        // Each byte becomes two hex digits, so a 32-byte key gives
                                        // a 64-character string.
                                        encoded.joinToString("") { "%02x".format(it) }
                                    } else {
                                        // Keystore keys are not exportable; derive from the device id instead
                                        val androidId: String? = Settings.Secure.getString(
                                            client.context().contentResolver,
                                            "android_id"
                                        )
                                        // SHA-256 always gives 32 bytes, so this path also ends in
                                        // 64 hex characters whatever the seed length.
                                        val seed = androidId ?: "BririRo_default"
                                        val digest = MessageDigest.getInstance("SHA-256")
                                            .digest(("sv_tdlib_db_key:" + seed).toByteArray(Charsets.UTF_8))
                                        digest.joinToString("") { "%02x".format(it) }
                                    }
                                } catch (e: Exception) {
                                    Log.w(
                                        "TelegramManager",
                                        "Keystore encryption key generation failed, using fallback: " + e.message
                                    )
                                    // Reading the device id can fail on its own; that failure is
                                    // swallowed so the fixed seed is used instead.
                                    try {
                                        val androidId: String? = Settings.Secure.getString(
                                            client.context().contentResolver,
                                            "android_id"
                                        )
                                        if (androidId != null) {
                                            fallbackSeed = androidId
                                        }
                                    } catch (e1: Exception) {
                                    }
                                    val digest = MessageDigest.getInstance("SHA-256")
                                        .digest(("BririRo_tdlib:" + fallbackSeed).toByteArray(Charsets.UTF_8))
                                    digest.joinToString("") { "%02x".format(it) }
                                }
                                val request = mapOf(
                                    "@type" to "checkDatabaseEncryptionKey",
                                    "encryption_key" to encryptionKey
                                )
                                // The key is sent the same way whichever path produced it.
                                client.send(client.gson.toJson(request))
                            }
                            "authorizationStateWaitCode" -> {
                                // A login code request hands AuthUiTask mode 0 to yx1.A, where the
                                // Ready branch used mode 1.
                                yx1.A(auth.client.scope, cc2.a.m, null, AuthUiTask(auth, null, 0), 2)
                            }
                        }
                    }
                }
                return Unit
            }
            19 -> {
                // TDLib connection state updates
                val json: JsonObject = p as JsonObject
                val chats = TelegramManager.chats
                val element = json.get("@type")
                if (element != null) {
                    val stateName: String? = element.asString
                    if (stateName != null) {
                        // The latest state name is always published, even for states that need no
                        // further action.
                        chats.client.connectionState.value = stateName
                        when (stateName) {
                            "connectionStateReady" -> {}
                            "connectionStateConnecting" -> {}
                            "connectionStateConnectingToProxy" -> {}
                            "connectionStateUpdating" -> {}
                            "connectionStateWaitingForNetwork" -> {
                                Log.w(
                                    "TelegramManager",
                                    "SV_DEBUG: Connection state: WAITING FOR NETWORK - No network connection"
                                )
                                // Matching downloads are copied into a separate list first, so
                                // failDownload can change the downloads map without disturbing the
                                // loop that reads it.
                                val active = ArrayList<Any?>()
                                for (entry in (DownloadTracker.downloads.value as Map<*, *>).values) {
                                    val info = entry as DownloadInfo
                                    // Only downloads that are active and not yet completed count,
                                    // so finished or paused entries keep their state when the
                                    // network drops.
                                    if (info.isActive && !info.isCompleted) {
                                        active.add(entry)
                                    }
                                }
                                val ids = active.map { (it as DownloadInfo).id }
                                if (ids.isNotEmpty()) {
                                    Log.w(
                                        "TelegramManager",
                                        "BririRo_Downloads: Network lost \u2014 failing " + ids.size + " active download(s)"
                                    )
                                    // Each id is failed with the same reason, for example three
                                    // active downloads give three failDownload calls and one log
                                    // line reporting 3.
                                    for (id in ids) {
                                        DownloadTracker.failDownload(id, "No network connection")
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            20 -> {
                // New chat announced by TDLib
                var chatType = ChatType.PRIVATE
                val json: JsonObject = p as JsonObject
                val chats = TelegramManager.chats
                val chatList = chats.chatList
                try {
                    val element = json.get("id")
                    if (element != null) {
                        val chatId: Long = element.asLong
                        val titleElement = json.get("title")
                        val title: String = titleElement?.asString ?: "Unknown"
                        var typeName = ""
                        val type = json.getAsJsonObject("type")
                        if (type != null) {
                            val typeElement = type.get("@type")
                            if (typeElement != null) {
                                val name: String? = typeElement.asString
                                if (name != null) {
                                    typeName = name
                                }
                            }
                        }
                        when (typeName) {
                            "chatTypeSecret" -> chatType = ChatType.SECRET
                            "chatTypePrivate" -> {}
                            "chatTypeSupergroup" -> {
                                val isChannel = type!!.get("is_channel")
                                // A supergroup counts as a CHANNEL only when is_channel is present
                                // and true; a missing flag gives SUPERGROUP.
                                chatType = if (isChannel != null && isChannel.asBoolean) ChatType.CHANNEL
                                else ChatType.SUPERGROUP
                            }
                            "chatTypeBasicGroup" -> chatType = ChatType.GROUP
                        }
                        var isPinned = false
                        var order = 0L
                        val positions = json.getAsJsonArray("positions")
                        // Only the first position whose list is chatListMain is used. With no such
                        // position, the chat is unpinned with order 0.
                        if (positions != null && positions.size() > 0) {
                            for (position in positions) {
                                val positionObject = position.asJsonObject
                                val list = positionObject.getAsJsonObject("list")
                                val listType: String? = list?.get("@type")?.asString
                                if (listType == "chatListMain") {
                                    isPinned = positionObject.get("is_pinned")?.asBoolean ?: false
                                    order = positionObject.get("order")?.asLong ?: 0L
                                    break
                                }
                            }
                        }
                        val existing = (chatList.value as Iterable<*>)
                            .firstOrNull { (it as ChatInfo).id == chatId } as ChatInfo?
                        val existingPosition = existing?.savedPosition?.takeIf { it >= 0 }
                        val savedPosition: Int = existingPosition
                            ?: (chats.savedPositions.get(chatId) as Int?) ?: -1
                        // Any missing level of photo, small or id leaves photoId null instead of
                        // throwing.
                        val photoId: Int? = json.getAsJsonObject("photo")
                            ?.getAsJsonObject("small")
                            ?.get("id")
                            ?.asInt
                        val unreadCount = json.get("unread_count")?.asInt ?: 0
                        val lastMessageDate = json.getAsJsonObject("last_message")?.get("date")?.asLong ?: 0L
                        val chat = ChatInfo(
                            chatId, title, chatType, photoId, unreadCount, lastMessageDate,
                            isPinned, order, savedPosition
                        )
                        // An existing chat is replaced at its index so list order is kept, and a
                        // new chat is appended. A new list is assigned so the value changes
                        // identity.
                        val updated = (chatList.value as Collection<ChatInfo>).toMutableList()
                        val index = updated.indexOfFirst { it.id == chatId }
                        if (index >= 0) {
                            updated.set(index, chat)
                        } else {
                            updated.add(chat)
                        }
                        chatList.value = updated
                    }
                } catch (e: Exception) {
                    Log.e("TelegramManager", "Error handling new chat", e)
                }
                return Unit
            }
            21 -> {
                // New video or document messages of at least 10 MB
                val json: JsonObject = p as JsonObject
                val media = TelegramManager.media
                val element = json.get("chat_id")
                if (element != null) {
                    val chatId: Long = element.asLong
                    val content = json.getAsJsonObject("content")
                    if (content != null) {
                        val typeElement = content.get("@type")
                        if (typeElement != null) {
                            val contentType: String? = typeElement.asString
                            // Only video and document messages are parsed; every other content
                            // type is ignored.
                            if (contentType != null &&
                                (contentType == "messageVideo" || contentType == "messageDocument")
                            ) {
                                val item = media.parseMediaMessage(json, chatId, media.chatRepository.findChat(chatId))
                                // The threshold is 10,000,000 bytes; an item at or above it is
                                // emitted with its chat id as a Pair.
                                if (item != null && item.fileSize >= 10000000L) {
                                    item.displayName
                                    media.newMediaEvents.tryEmit(Pair(chatId, item))
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            22 -> {
                // TDLib file updates: active video download and thumbnails
                var path = ""
                val json: JsonObject = p as JsonObject
                val downloader = TelegramManager.videoDownloader
                val state = downloader.state
                val element = json.get("id")
                // The progress block runs only for the file the downloader is currently tracking;
                // the thumbnail block below runs for every file update.
                if (element != null && element.asInt == downloader.activeFileId) {
                    val local = json.getAsJsonObject("local")
                    if (local != null) {
                        val pathElement = local.get("path")
                        if (pathElement != null) {
                            val value: String? = pathElement.asString
                            if (value != null) {
                                path = value
                            }
                        }
                        val downloadedSize = local.get("downloaded_size")?.asLong ?: 0L
                        val isCompleted = local.get("is_downloading_completed")?.asBoolean ?: false
                        val isActive = local.get("is_downloading_active")?.asBoolean ?: false
                        if (!path.isBlank()) {
                            // The tracker singleton is created on first use and stored back, so
                            // later updates reuse the same instance.
                            var tracker = PlaybackPathTracker.instance
                            if (tracker == null) {
                                tracker = PlaybackPathTracker()
                                PlaybackPathTracker.instance = tracker
                            }
                            if (!path.isBlank() && path != tracker.currentPath) {
                                File(tracker.currentPath).name
                                File(path).name
                                // currentPath is only replaced when the new path is non-blank and
                                // differs from the stored one.
                                tracker.currentPath = path
                            }
                        }
                        val value = state.value
                        // Idle state is never turned into progress; only an in-progress or
                        // completed state is rebuilt with the new numbers.
                        if (value !is DownloadStateIdle) {
                            val progressInfo: DownloadProgress? = when (value) {
                                is DownloadStateInProgress -> value.progress
                                is DownloadStateCompleted -> value.progress
                                else -> null
                            }
                            if (progressInfo != null) {
                                val item = progressInfo.item
                                val tag = progressInfo.tag
                                // Percent uses the item's known size, not TDLib's reported total.
                                // Example: 250 of 1000 bytes gives 25, and the clamp holds it to 0
                                // to 100 if more bytes arrive than expected. A size of 0 gives 0
                                // instead of dividing by zero.
                                val percent = if (item.fileSize > 0L)
                                    (downloadedSize * 100 / item.fileSize).toInt().coerceIn(0, 100)
                                else 0
                                val updated = DownloadProgress(item, path, isCompleted, percent, isActive, tag)
                                if (isCompleted) {
                                    File(path).name
                                    state.value = DownloadStateCompleted(updated)
                                    // Resetting activeFileId to -1 means later updates for this
                                    // file no longer match the check above, so the Completed state
                                    // is not overwritten.
                                    downloader.activeFileId = -1
                                    if (item.chatId != 0L) {
                                        val media = downloader.media
                                        // DownloaderTask mode 11 is started only for items with a
                                        // chat id and only while media is neither refreshing nor
                                        // loading more.
                                        if (!media.isRefreshing && !media.isLoadingMore) {
                                            yx1.A(hu.h(no0.j), null, null, DownloaderTask(downloader, item, null, 11), 3)
                                        }
                                    }
                                } else {
                                    state.value = DownloadStateInProgress(updated)
                                }
                            }
                        }
                    }
                }
                val media = TelegramManager.media
                val items = media.items
                val idElement = json.get("id")
                if (idElement != null) {
                    val fileId = idElement.asInt
                    // Only file ids registered as pending thumbnails are looked at, and only once
                    // TDLib reports the download completed with a non-blank path.
                    if (media.pendingThumbnailIds.contains(fileId)) {
                        val local = json.getAsJsonObject("local")
                        if (local != null) {
                            if (local.get("is_downloading_completed")?.asBoolean ?: false) {
                                val thumbPath: String? = local.get("path")?.asString
                                if (thumbPath != null && !thumbPath.isBlank()) {
                                    var changed = false
                                    val updated = (items.value as List<FileItem>).map { item ->
                                        val thumbnailFileId = item.thumbnailFileId
                                        if (thumbnailFileId != null && thumbnailFileId == fileId) {
                                            val currentThumb = item.thumbnailPath
                                            // An item that already has a thumbnail path keeps it;
                                            // only a null or blank path is filled in.
                                            if (currentThumb == null || currentThumb.isBlank()) {
                                                changed = true
                                                return@map item.copy(thumbnailPath = thumbPath)
                                            }
                                        }
                                        item
                                    }
                                    // The list is reassigned only if some item changed, so a
                                    // matching update that fills nothing leaves the state value
                                    // untouched.
                                    if (changed) {
                                        items.value = updated
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit
            }
            23 -> {
                val ha: ha4 = p as ha4
                val f: Long = ha.f
                val c: Int = zb4.c
                // Kinds 23 to 28 all take the cursor position from the low 32 bits of ha.f.
                val offset: Int = (f and 4294967295L).toInt()
                val target: Int
                if (offset > 0) {
                    val iterator = tu3.m()
                    target = if (iterator == null) {
                        // With no iterator from tu3.m, the target is one code point back from the
                        // offset, so a surrogate pair counts as one step. Example: offset 5 just
                        // after a pair gives 3.
                        if (offset > 0) Character.offsetByCodePoints(
                            ha.g.k,
                            offset,
                            -1
                        ) else -1
                    } else {
                        var t: Int = iterator.b(ha.g.k, offset - 1)
                        // A negative result from the iterator falls back to the same
                        // one-code-point step back.
                        if (t < 0) {
                            t = if (offset > 0) Character.offsetByCodePoints(
                                ha.g.k,
                                offset,
                                -1
                            ) else -1
                        }
                        t
                    }
                    // The first argument is the distance back. Example: offset 5 and target 3 give
                    // vr0(2, 0).
                    return if (target == -1) null else vr0(
                        (ha.f and 4294967295L).toInt() - target,
                        0
                    )
                }
                target = -1
                return if (target == -1) null else vr0(
                    (ha.f and 4294967295L).toInt() - target,
                    0
                )
            }
            24 -> {
                val ha: ha4 = p as ha4
                val j: Int = tu3.j(
                    (ha.f and 4294967295L).toInt(),
                    ha.g.k
                )
                // A forward result from tu3.j goes in the second argument. Example: position 4 and
                // j 9 give vr0(0, 5); -1 gives null.
                return if (j == -1) null else vr0(
                    0,
                    j - (ha.f and 4294967295L).toInt()
                )
            }
            25 -> {
                val ha: ha4 = p as ha4
                val offset: Int? = ha.e()
                // Kinds 25 and 27 put the distance back to ha.e or ha.c in the first argument.
                // Example: position 10 and 7 give vr0(3, 0).
                return if (offset == null) null else vr0(
                    (ha.f and 4294967295L).toInt() - offset
                        .toInt(), 0
                )
            }
            26 -> {
                val ha: ha4 = p as ha4
                val offset: Int? = ha.d()
                // Kinds 26 and 28 put the distance forward to ha.d or ha.b in the second argument,
                // and a null result gives null.
                return if (offset == null) null else vr0(
                    0,
                    offset
                        .toInt() - (ha.f and 4294967295L).toInt()
                )
            }
            27 -> {
                val ha: ha4 = p as ha4
                val offset: Int? = ha.c()
                return if (offset == null) null else vr0(
                    (ha.f and 4294967295L).toInt() - offset
                        .toInt(), 0
                )
            }
            28 -> {
                val ha: ha4 = p as ha4
                val offset: Int? = ha.b()
                return if (offset == null) null else vr0(
                    0,
                    offset
                        .toInt() - (ha.f and 4294967295L).toInt()
                )
            }
            else -> {
                // Any kind above 28 lands here: args[1] selects Vertical when true and Horizontal
                // when false, and args[0] is passed as the Float.
                val args: MutableList<Any?> = p as MutableList<Any?>
                return ma4(
                    if ((args[1] as Boolean)) rw2.Vertical else rw2.Horizontal,
                    args[0] as Float
                )
            }
        }
    }
}
