/*
 * Holds two suspend helpers: a guarded, slightly delayed focus request, and a table wipe run on
 * one pooled database connection.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun requestFocusDelayed(
    enabled: Boolean,
    item: ContentItem?,
    focusHandle: FocusHandle
) {
    if (!enabled || item == null) {
        return
    }
    // Waits 16 ms first; a cancelled coroutine stops here without requesting focus.
    delay(16L)
    try {
        focusHandle.requestFocus()
    } catch (e: Exception) {
        // A failed focus request is ignored.
    }
}

suspend fun clearAllTables(
    database: Database,
    hasForeignKeys: Boolean,
    tableNames: Array<String>
) {
    database.connectionManager.connectionPool.useConnection(false) { connection ->
        database.clearTables(connection, hasForeignKeys, tableNames)
    }
}
