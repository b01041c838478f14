/*
 * Adds the given items to a watchlist named by rawKey, or by the selected chat's name when rawKey
 * is blank, or else by currentKey. A non-blank name is created, added to selectedKeys, and becomes
 * the current key.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class SelectionUpdateCoroutine(
    private val rawKey: String,
    private val keyRepo: MovieRepository,
    private val items: List<FileItem>,
    private val selectedChat: State<DetectionData?>,
    private val currentKey: MutableState<String>,
    private val selectedKeys: MutableState<Set<String>>
) {
    suspend operator fun invoke() {
        val finalKey = rawKey.isBlank().let { blank ->
             if (blank) selectedChat.value?.chatName ?: currentKey.value
             else rawKey
        }
        // This fallback only applies when finalKey is blank, for example a blank rawKey with a
        // blank chat name. In that case nothing is created and the items go to the current key.
        val finalTK = if (finalKey.isBlank()) currentKey.value else finalKey
        
        if (!finalKey.isBlank()) {
            keyRepo.createWatchlist(finalTK)
            selectedKeys.value = selectedKeys.value + finalTK
        }
        items.forEach { 
            val item = WatchlistItem.fromMovie(it)
            keyRepo.addWatchlistItem(item, finalTK)
        }
        if (!finalKey.isBlank()) currentKey.value = finalKey
    }
}
