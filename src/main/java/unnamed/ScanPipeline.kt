/*
 * Pages backward through one chat's video messages with TdLib search requests, caches every parsed
 * video, and keeps only new files of at least 100 MB whose names look like real titles, handing
 * them to the caller in batches. Each batch can be split by splitPending into files whose parsed
 * series title is already known and the rest. saveMatched posts the known episodes grouped by
 * series id. saveUnmatched sends the rest to a batch-identify endpoint, stores the results in the
 * library and records newly seen TV series in the shared knownSeries map, so later batches can
 * skip identification for them. recordResults spreads an identified count over chats by their
 * share of a batch, and saveWatermarks writes the per-chat stats into the watermark rows that
 * bound the next scan; the ChatStats objects, seenFileIds and allFileEntries are owned by the
 * caller and mutated here.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.bririro.app.data.room.SVRoomDatabase
import com.bririro.app.data.room.entity.ChatScanWatermarkEntity
import com.bririro.app.data.room.entity.UserLibraryEntity
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Chat scan pipeline: pages through TdLib chat videos, collects large video files
 * and identifies them through the backend.
 */
class ScanPipeline(context: Context) {

    private val api: LibraryPool = LibraryPool.getInstance(context)
    private val repository = ProfileRepository.getInstance(context)
    private val movieCache = MovieStore.getInstance(context)
    val watermarkDao = SVRoomDatabase.getInstance(context).chatScanWatermarkDao()
    val stats = MutableStateFlow(SyncState())
    /**
     * Read-only view of stats for observers; callers cannot emit through it.
     */
    val syncState: StateFlow<SyncState> = stats.asStateFlow()

    suspend fun awaitIdle() {
    }

    suspend fun throttle() {
        awaitIdle()
    }

    // ═══════════════════════ Shared Helpers ═══════════════════════

    fun recordResults(
        files: List<FileEntry>,
        batchLimit: Int,
        weighted: MutableMap<Long, ChatStats>
    ) {
        // A zero or negative limit, or an empty list, leaves the map untouched; the empty check
        // also keeps totalFiles from being zero in the division below.
        if (batchLimit <= 0 || files.isEmpty()) {
            return
        }

        val chatCounts = files.groupingBy { it.chatId }.eachCount()
        val totalFiles = files.size.toDouble()
        // Example: 10 files, 7 from chat A and 3 from chat B, batchLimit 5: A gets 3.5 truncated
        // to 3 and B gets 1.5 truncated to 1, so the shares can add up to less than batchLimit.
        chatCounts.forEach { (chatId, count) ->
            val share = ((count / totalFiles) * batchLimit).toLong()
            // Chats not yet in the map get a fresh ChatStats, and shares accumulate over repeated
            // calls.
            weighted.getOrPut(chatId) { ChatStats() }.identified += share
        }
    }

    fun splitPending(
        files: List<FileEntry>,
        knownMap: Map<String, SeriesInfo>
    ): Pair<List<Triple<FileEntry, FileKey, Int>>, List<FileEntry>> {
        // With no known series every file is unknown, so nothing is parsed; toList hands back a
        // new list rather than the caller's.
        if (knownMap.isEmpty()) {
            return Pair(emptyList(), files.toList())
        }

        val known = ArrayList<Triple<FileEntry, FileKey, Int>>()
        val unknown = ArrayList<FileEntry>()
        files.forEach { entry ->
            val parsed = EpisodeParser.parseEpisodeInfo(entry.fileName)
            // A file counts as known only if its name parses and its normalized title is a key of
            // knownMap; the Int is that series' tmdbId, which saveMatched groups by.
            val info = parsed?.let { knownMap[EpisodeParser.normalizeTitle(it.name)] }
            if (parsed != null && info != null) {
                known += Triple(entry, parsed, info.tmdbId)
            } else {
                unknown += entry
            }
        }
        return Pair(known, unknown)
    }

    // ═══════════════════════ TMDB Identify (rate-limited) ═══════════════════════

    suspend fun saveUnmatched(
        movieFiles: List<FileEntry>,
        knownSeries: MutableMap<String, SeriesInfo>
    ): Int {
        // An empty list returns 0 without any network request.
        if (movieFiles.isEmpty()) return 0
        val identified = ArrayList<JSONObject>()
        var attempts = 0

        // Only rate-limit replies count as attempts and are retried after 10 s; success, any other
        // error or an exception leaves the loop. After three rate limits, about 30 s have been
        // spent and nothing was identified, so the method saves nothing.
        while (attempts < 3) {
            try {
                val body = JSONObject().apply {
                    put("fileNames", JSONArray(movieFiles.map { it.fileName }))
                }
                val result = ApiClient.post("/v1/movies/batch-identify", body)
                val data = result.data
                if (result.success && data != null) {
                    val results = data.optJSONArray("results")
                    if (results != null) {
                        for (i in 0 until results.length()) {
                            identified += results.getJSONObject(i)
                        }
                    }
                    break // Success
                }
                val msg = result.error
                // Rate limiting is recognised only from the error text, by either substring.
                if (msg != null && (msg.contains("Too many") || msg.contains("429"))) {
                    attempts++
                    Log.w("ScanPipeline", "Rate limited, retry $attempts/3 after 10s")
                    delay(10_000)
                } else {
                    Log.w("ScanPipeline", "Batch identify failed: $msg")
                    break
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("ScanPipeline", "Batch identify error: ${e.message}")
                break
            }
        }

        // Results are joined back to scanned files by hash; a result whose hash is not in this
        // batch is dropped.
        val entriesByHash = movieFiles.associateBy { it.hash }
        // A result is skipped when tmdbId is 0 or missing, the hash is blank or unknown, or the
        // title is blank; optional numbers of 0 become null.
        val saved = identified.mapNotNull { item ->
            val tmdbId = item.optInt("tmdbId", 0)
            if (tmdbId == 0) return@mapNotNull null
            val hash = item.optString("hash", "")
            if (hash.isBlank()) return@mapNotNull null
            val entry = entriesByHash[hash] ?: return@mapNotNull null
            val title = item.optString("title", "")
            if (title.isBlank()) return@mapNotNull null
            UserLibraryEntity(
                hash,
                tmdbId,
                item.optString("mediaType", "movie"),
                entry.fileName,
                title,
                item.optString("posterUrl", null),
                item.optString("backdropUrl", null),
                item.optInt("releaseYear", 0).takeIf { it > 0 },
                item.optDouble("voteAverage", 0.0).toFloat(),
                item.optDouble("popularity", 0.0).toFloat(),
                item.optString("genres", ""),
                item.optString("genreIds", ""),
                item.optInt("season", 0).takeIf { it > 0 },
                item.optInt("episode", 0).takeIf { it > 0 },
                entry.chatId,
                entry.messageId,
                entry.fileSize,
                System.currentTimeMillis(),
                item.optInt("confidence", 0).takeIf { it > 0 },
                "identified",
                System.currentTimeMillis()
            )
        }
        // saveAll is called only when at least one result was usable.
        if (saved.isNotEmpty()) {
            api.saveAll(saved)
        }
        // Only saved hashes are marked processed; files the backend did not identify are left
        // unmarked here.
        repository.markProcessed(saved.map { it.hash }.toSet())

        // Remember identified TV series so later episodes can be matched without TMDB lookups
        val filesByHash = movieFiles.associateBy { it.hash }
        // Each saved TV result whose name parses adds its chat to an existing series entry or
        // creates one; blank normalized titles are ignored. This mutates the caller's map, which
        // later splitPending calls read.
        for (entity in saved) {
            if (entity.mediaType == "tv" && entity.tmdbId > 0) {
                val entry = filesByHash[entity.hash] ?: continue
                val chatId = entry.chatId
                val parsed = EpisodeParser.parseEpisodeInfo(entry.fileName) ?: continue
                val key = EpisodeParser.normalizeTitle(parsed.name)
                if (!key.isBlank()) {
                    val info = knownSeries[key]
                    if (info != null) {
                        info.chatIds.add(chatId)
                        continue
                    }
                    knownSeries[key] = SeriesInfo(entity.tmdbId, entity.title, mutableSetOf(chatId))
                }
            }
        }
        return saved.size
    }

    suspend fun saveMatched(
        matchedFiles: List<Triple<FileEntry, FileKey, Int>>,
        knownSeries: Map<String, SeriesInfo>
    ): Int {
        if (matchedFiles.isEmpty()) return 0
        // One batch-episodes request is sent per series id.
        val bySeries = matchedFiles.groupBy { it.third }
        var added = 0

        for ((tmdbId, files) in bySeries) {
            // The title comes from the first known series with this id; several title keys can
            // share an id, and if none matches the title is empty.
            val info = knownSeries.values.firstOrNull { it.tmdbId == tmdbId }
            val episodes = JSONArray()
            for ((entry, parsed) in files) {
                val episode = JSONObject()
                episode.put("hash", entry.hash)
                episode.put("season", parsed.season)
                episode.put("episode", parsed.episode)
                episode.put("fileName", entry.fileName)
                episodes.put(episode)
            }
            val body = JSONObject()
            body.put("seriesTmdbId", tmdbId)
            body.put("episodes", episodes)
            try {
                val result = ApiClient.post("/v1/series/batch-episodes", body)
                val data = result.data
                if (result.success) {
                    // The added count is the server's "added" value, falling back to the number of
                    // files sent when data or the field is missing.
                    val count = data?.optInt("added", files.size) ?: files.size
                    added += count
                    // Files are marked processed only after a successful reply; a failed request
                    // leaves them to be sent again.
                    repository.markProcessed(files.map { it.first.hash })
                    // Entities saved for matched episodes carry no artwork or genres and a fixed
                    // confidence of 50.
                    val entities = files.map { (entry, parsed, id) ->
                        UserLibraryEntity(
                            entry.hash,
                            id,
                            "tv",
                            entry.fileName,
                            info?.title ?: "",
                            null,
                            null,
                            null,
                            0.0f,
                            0.0f,
                            "",
                            "",
                            parsed.season,
                            parsed.episode,
                            entry.chatId,
                            entry.messageId,
                            entry.fileSize,
                            System.currentTimeMillis(),
                            50,
                            "identified",
                            System.currentTimeMillis()
                        )
                    }
                    // Each series' entities are saved right after its own request succeeds,
                    // independently of the other series.
                    api.saveAll(entities)
                } else {
                    Log.w("ScanPipeline", "batch-episodes failed for tmdb=$tmdbId: ${result.error ?: data?.toString()}")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures are logged per series, so one failing series does not stop the rest of
                // the loop.
                Log.e("ScanPipeline", "batch-episodes error for tmdb=$tmdbId: ${e.message}", e)
            }
        }
        return added
    }

    // ═══════════════════════ Helpers ═══════════════════════

    /**
     * Scan chat video messages via TdLib API.
     * Stops when we reach the watermark, hit the page limit or get a short page.
     */
    suspend fun scanChat(
        chatId: Long,
        chatTitle: String,
        maxPages: Int,
        watermark: Long,
        allFileEntries: MutableList<FileEntry>,
        seenFileIds: MutableSet<String>,
        chatStats: ChatStats,
        onProgress: (Int) -> Unit,
        onBatch: suspend (List<FileEntry>) -> Unit,
        useLargeBatches: () -> Boolean
    ): Int {
        val client = TelegramAuthManager.lock
        // A from_message_id of 0 starts the search at the newest message; later pages continue
        // from the oldest id seen.
        var fromMessageId = 0L
        var reachedWatermark = false
        var pageCount = 0

        // The loop ends after maxPages full pages, at the watermark, on a null or non-flood error
        // response, or on an empty or short page.
        while (pageCount < maxPages && !reachedWatermark) {
            // Cancellation is checked once per page before the next request.
            coroutineContext.ensureActive()
            awaitIdle()

            val searchParams = mapOf(
                "@type" to "searchChatMessages",
                "chat_id" to chatId,
                "query" to "",
                "sender_id" to null,
                "from_message_id" to fromMessageId,
                "offset" to 0,
                "limit" to 100,
                "filter" to mapOf("@type" to "searchMessagesFilterVideo"),
                "message_thread_id" to 0
            )
            // A null response (for example after the 15 s timeout) ends the scan of this chat.
            val response = client.sendAndAwait(client.gson.toJson(searchParams), 15_000L)
            if (response == null) {
                Log.w("ScanPipeline", "searchChatMessages($chatId) returned null at page $pageCount")
                break
            }

            if (response.get("@type")?.asString == "error") {
                val message = response.get("message")?.asString ?: ""
                val code = response.get("code")?.asInt ?: 0
                val floodWait = Regex("FLOOD_WAIT_(\\d+)").find(message)
                if (floodWait != null || code == 429) {
                    // The wait comes from FLOOD_WAIT_n, clamped to 1..120 s, so FLOOD_WAIT_300
                    // waits 120 s; a 429 without a number waits 30 s. The same page is retried
                    // without counting it.
                    val waitSeconds = floodWait?.groupValues?.get(1)?.toIntOrNull()?.coerceIn(1, 120) ?: 30
                    Log.w("ScanPipeline", "searchChatMessages($chatId): FLOOD_WAIT \u2014 sleeping ${waitSeconds}s")
                    delay(waitSeconds * 1000L)
                    continue
                }
                Log.w("ScanPipeline", "searchChatMessages($chatId) error[$code]: $message")
                break
            }

            val messages = response.getAsJsonArray("messages")
            if (messages == null || messages.size() == 0) break

            var oldestId = 0L
            var videosInPage = 0
            for (element in messages) {
                val msg = element.asJsonObject
                val messageId = msg.get("id")?.asLong ?: continue
                // Tracks the smallest message id on the page: with oldestId 500, id 480 gives 480
                // and id 520 keeps 500.
                val newOldest = if (oldestId != 0L && messageId >= oldestId) oldestId else messageId

                // Stop once we reach messages already covered by the watermark
                if (watermark > 0L && messageId <= watermark) {
                    // A watermark of 0 or less disables this check, so the chat is read until
                    // maxPages or a short page.
                    reachedWatermark = true
                    oldestId = newOldest
                    break
                }
                oldestId = newOldest

                val video = TelegramAuthManager.streamRepository.parseMessage(msg, chatId, chatTitle) ?: continue
                // The movie cache holds every video file of the chats (the player's next episode).
                movieCache.saveCachedMovie(video.toCachedMovie())
                videosInPage++
                chatStats.videosSeen++
                if (video.messageId > chatStats.lastMessageId) {
                    chatStats.lastMessageId = video.messageId
                }

                // Deduplicates by fileUniqueId across every call sharing the set, so a file
                // reposted in another message or chat is counted once.
                if (seenFileIds.contains(video.fileUniqueId)) continue
                seenFileIds.add(video.fileUniqueId)

                // Only files of at least 100 MB are considered
                if (video.fileSize < 104_857_600L) continue
                chatStats.largeVideosSeen++

                val fileName = video.fileName
                // The extension pattern is case-sensitive, so "Movie.MKV" is rejected here.
                if (fileName.length < 5 || !VIDEO_FILE_PATTERN.matches(fileName)) continue
                val key = fileNameKey(fileName) ?: continue
                if (repository.isProcessed(key)) continue

                // Underscores become spaces before filtering: "VID_1234" becomes "VID 1234" and
                // matches a junk pattern, so its key is marked processed and skipped on later
                // scans.
                val name = key.replace('_', ' ')
                if (name.length >= 4 &&
                    JUNK_NAME_PATTERNS.none { it.matches(name) } &&
                    WORD_PATTERN.containsMatchIn(name)
                ) {
                    allFileEntries.add(FileEntry(fileName, key, chatId, video.messageId, video.fileSize))
                } else {
                    repository.markProcessed(listOf(key))
                }
            }

            // Reports every parsed video on the page, not only the large ones kept.
            onProgress(videosInPage)

            // The size is checked once per page, so a batch can exceed the threshold by up to a
            // page's worth of files; entries below it stay in allFileEntries for the caller.
            val batchSize = if (!useLargeBatches()) 50 else 100
            if (allFileEntries.size >= batchSize) {
                // A copy is taken before clearing so the callback keeps a stable list while the
                // shared list fills again.
                val batch = allFileEntries.toList()
                allFileEntries.clear()
                onBatch(batch)
            }

            // A full page means there may be older messages left
            if (messages.size() >= 100 && oldestId != 0L) {
                // pageCount counts only full pages that lead to another request; the 50 ms pause
                // spaces out the requests.
                pageCount++
                fromMessageId = oldestId
                delay(50)
                continue
            }
            break
        }

        return pageCount
    }

    /**
     * Update chat profiles with scanned stats.
     */
    suspend fun saveWatermarks(
        lazyProfile: List<ChatScanPlan>,
        chatStatsMap: Map<Long, ChatStats>,
        now: Long
    ) {
        for (chat in lazyProfile) {
            val existing = chat.watermark
            // SKIP chats and chats with no stats from this run are left unchanged.
            if (chat.mode == ScanDepth.SKIP) continue
            val stats = chatStatsMap[chat.chatId] ?: continue
            // A chat is eligible when its stored plus new large-video count is above 0, so once it
            // has large videos recorded it remains eligible.
            val eligible = if ((existing?.largeVideosSeen ?: 0L) + stats.largeVideosSeen > 0L) 1 else 0

            try {
                // A first scan creates the row, using now for both timestamps.
                if (existing == null) {
                    watermarkDao.upsert(
                        ChatScanWatermarkEntity(
                            chat.chatId,
                            stats.lastMessageId,
                            now,
                            stats.videosSeen,
                            stats.largeVideosSeen,
                            stats.identified,
                            now,
                            eligible
                        )
                    )
                } else {
                    // The watermark never moves back: stored 900 and a scan that saw up to 850
                    // keep 900.
                    val newWatermark = maxOf(existing.lastMessageId, stats.lastMessageId)
                    watermarkDao.updateProfile(
                        chat.chatId,
                        newWatermark,
                        now,
                        stats.videosSeen,
                        stats.largeVideosSeen,
                        stats.identified,
                        eligible
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("ScanPipeline", "Failed to persist profile for chat ${chat.chatId}: ${e.message}")
            }
        }
    }

    companion object {
        /**
         * Matched against the whole name after underscores become spaces, ignoring case; a match
         * marks the file processed instead of collecting it.
         */
        private val JUNK_NAME_PATTERNS = listOf(
            Regex("(?i)^vid[_ ]?\\d+$"),
            Regex("(?i)^img[_ ]?\\d+$"),
            Regex("(?i)^video[_ ]?\\d+$"),
            Regex("(?i)^pxl[_ ]?\\d+$"),
            Regex("(?i)^dji[_ ]?\\d+$"),
            Regex("(?i)^gh\\d{6}$"),
            Regex("(?i)^trailer$"),
            Regex("(?i)^sample$"),
            Regex("(?i)^untitled$"),
            Regex("(?i)^new[_ ]?folder.*$"),
        )
        /**
         * Matches lowercase extensions only, anywhere in the full file name's end.
         */
        private val VIDEO_FILE_PATTERN = Regex(".*\\.(mp4|mkv|avi|mov|wmv|flv|webm|ts|m4v)$")
        /**
         * Requires a run of at least three letters in any script, so names of only digits and
         * short fragments are dropped.
         */
        private val WORD_PATTERN = Regex("[\\p{L}]{3,}")
    }
}
