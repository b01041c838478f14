/*
 * These are suspend extension helpers for item actions, library lookup and stream discovery.
 * runVideoDiscovery resets the scan state and sends one message search through context with a 30
 * second wait. An empty result switches to a chat-by-chat scan. Otherwise messages are parsed
 * under size filters that loosen step by step until something passes. The sorted list and the
 * cleared scanning flag are posted on the main dispatcher.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ItemActions.processItemById(itemId: Int) {
    repository.processItem(itemId)
}

/**
 * Returns whatever dao.getAllByTmdbId gives for the id, unchanged.
 */
internal suspend fun UserLibraryRepository.loadAllByTmdbId(tmdbId: Int) = dao.getAllByTmdbId(tmdbId)

internal suspend fun StreamRepository.runVideoDiscovery() {
        // Clearing the seen ids and the offset before each run means a new discovery does not
        // carry state over from an earlier one.
        seenFileIds.clear()
        searchOffset = ""
        
        // Clear the display list before a fresh scan
        _videos.value = emptyList()
        
        val filterIsTouched = "".isNotBlank()
        sizeFilter = if (!filterIsTouched) {
            // First time: use the default thresholds
            SizeFilter(largeFileThreshold, maxScanSeconds, enabled = true)
        } else {
            SizeFilter(enabled = false)
        }
        
        // The list was emptied just above, so total is always 0 here.
        _scanProgress.value = ScanProgress(isScanning = true, progress = 0, total = _videos.value.size)
        
        try {
            // Checkpoint: yield before sending the search request
            yieldToSearch()
            
            val searchParams = buildSearchParams()
            
            val request = context.gson.toJson(searchParams)
            // A null response ends the scan after clearing only the scanning flag, and the list
            // stays empty.
            val response = context.sendAndAwait(request, 30000L)
            
            if (response == null) {
                Log.e("TelegramManager", "BririRo_Discovery: No response from searchMessages")
                _scanProgress.value = _scanProgress.value.copy(isScanning = false)
                return
            }
            
            // Check for error response
            val responseType = response.get("@type")?.asString
            // An error reply puts its message, or "Unknown error", into context.errorFlow so
            // observers can show it.
            if (responseType == "error") {
                val errorMsg = response.get("message")?.asString ?: "Unknown error"
                Log.e("TelegramManager", "BririRo_Discovery: Error - $errorMsg")
                context.errorFlow.value = errorMsg
                _scanProgress.value = _scanProgress.value.copy(isScanning = false)
                return
            }
            
            if (responseType != "foundMessages") {
                Log.w("TelegramManager", "BririRo_Discovery: Unexpected response type: $responseType")
                _scanProgress.value = _scanProgress.value.copy(isScanning = false)
                return
            }
            
            val messages = response.getAsJsonArray("messages")
            // A missing next_offset becomes an empty string. It is stored only once parsing
            // succeeds.
            val nextOffset = response.get("next_offset")?.asString ?: ""
            
            val totalCount = response.get("total_count")?.asInt
            
            if (messages.size() == 0) {
                Log.w("TelegramManager", "BririRo_Diag: [ROOT CAUSE?] searchMessages returned 0 results!")
                Log.w("TelegramManager", "BririRo_Diag: This likely means local DB is empty (fresh login).")
                
                // Fallback: scan chat by chat
                Log.w("TelegramManager", "BririRo_Diag: Falling back to chat-by-chat scanning...")
                // The fallback runs on the IO dispatcher. Returning right after it skips this
                // function's own list and progress updates.
                withContext(Dispatchers.IO) {
                    scanChatByChat()
                }
                return
            }
            
            val videos = parseMessages(messages)
            
            // If everything was filtered out, retry with looser filters
            val finalVideos = if (videos.isEmpty() && messages.size() > 0 && sizeFilter.enabled) {
                Log.w("TelegramManager", "BririRo_Discovery: All ${messages.size()} videos filtered out! Retrying with MINIMUM filters...")
                
                // Retry with minimum filters
                sizeFilter = SizeFilter(smallFileThreshold, minDurationSeconds, enabled = true)
                val retriedVideos = parseMessages(messages)
                
                if (retriedVideos.isEmpty()) {
                    // Still empty? Disable ALL filters
                    Log.w("TelegramManager", "BririRo_Discovery: Still empty! Disabling all filters...")
                    sizeFilter = SizeFilter(enabled = false)
                    parseMessages(messages)
                } else {
                    retriedVideos
                }
            } else {
                videos
            }
            
            searchOffset = nextOffset
            
            val sortedVideos = finalVideos.sortedWith(ChatComparator)
            
            // Update state
            context.scope.launch(Dispatchers.Main.immediate) {
                _videos.value = sortedVideos
                _scanProgress.value = _scanProgress.value.copy(isScanning = false)
            }
            
        } catch (e: Exception) {
            // Any exception clears the scanning flag so the progress state does not stay in
            // scanning.
            Log.e("TelegramManager", "BririRo_Discovery: Exception during video discovery", e)
            _scanProgress.value = _scanProgress.value.copy(isScanning = false)
        }
    }
