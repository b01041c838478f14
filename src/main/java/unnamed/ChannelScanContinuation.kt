package unnamed

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MovieIdentifier.scanChannel(channelId: Long, channelName: String) {
        // Skip channels whose name matches any of the listed words
        val nameLower = channelName.lowercase()
        // Only the name is lowercased, so listed words with capitals never match; the scan goes on
        // only if no word is found.
        val isNoiseChannel = MovieIdentifier.noiseWords.count { nameLower.contains(it) } > 0
        if (isNoiseChannel) {
            return
        }
        
        try {
            val results = TelegramManager.searchChatMessages(channelId, channelName)
            if (results.isEmpty()) {
                return
            }
            
            // Register all found messages for this channel
            withContext(Dispatchers.IO) {
                results.forEach { msg ->
                    registerMessage(channelId, msg)
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so one channel's error does not reach the caller.
            Log.w("MovieEnrichment", "Channel scan failed for channel $channelId: ${e.message}")
        }
    }
