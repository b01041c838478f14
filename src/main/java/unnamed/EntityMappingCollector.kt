/*
 * Wraps one downstream collector and chooses a conversion per instance by mode: mode 0 drops
 * anything that is not a ValidEntry, mode 1 unwraps DataStore results, and mode 4 and every other
 * mode turn entity lists into model lists.
 */
package unnamed

import com.bririro.app.data.room.entity.WatchProgressEntity
import com.bririro.app.data.room.entity.WatchlistItemEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters, unwraps or maps incoming values (DataStore states, Room entities) before passing them downstream.
 */
class EntityMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> if (value is ValidEntry) downstream.emit(value)
            // A failure result rethrows its stored error into the collecting coroutine, and a
            // value result emits only the wrapped value, so downstream never sees the wrapper.
            1 -> { val t = value as DataStoreResult; when (t) { is DataStoreFailure -> throw t.error; is DataStoreValue -> downstream.emit(t.value); is FailedResult, is DataStoreErrorMarker -> Logger2.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"); else -> DataStoreLogger.noMatchingBranch() } }
            4 -> {
                // The cast checks only that value is a List, so a wrong element type shows up
                // later, when map reads each element.
                val t = value as List<WatchlistItemEntity>
                downstream.emit(t.map { e -> WatchlistItem(e.movieId, e.messageId, e.chatId, e.chatTitle, e.fileName, e.displayName, e.fileSize, e.fileSizeFormatted, e.duration, e.durationFormatted, e.width, e.height, e.mimeType, e.videoFileId, e.thumbnailFileId, e.thumbnailPath, e.remoteFileId, e.fileUniqueId, e.addedAt) })
            }
            else -> { val t = value as List<WatchProgressEntity>; downstream.emit(t.map { EntityMappers.toModel(it) }) }
        }
    }
}
