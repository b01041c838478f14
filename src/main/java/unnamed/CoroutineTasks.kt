package unnamed

import android.content.Context
import android.os.Build
import androidx.compose.runtime.withFrameNanos
import java.io.File

suspend fun runDataStoreUpdate(update: DataStoreUpdate): Any? = update()

fun clearMigratedKeys(migration: PreferenceMigration) {
    val edit = migration.sharedPreferences.value.edit()
    val keys: MutableSet<String>? = migration.keysToMigrate

    // clear (null == clear all keys)
    if (keys == null) {
        edit.clear()
    } else {
        // Remove the set of migrated keys
        for (key in keys) {
            edit.remove(key)
        }
    }
    // Use commit, not apply, so the result can be checked.
    if (edit.commit()) {
        // After a successful commit, a preferences file left with no keys is deleted; without a
        // name there is no file to remove.
        if (migration.sharedPreferences.value.all.isEmpty()) {
            val context: Context = migration.context
            val name: String? = migration.name
            if (name != null) {
                // On API 24+ the file is deleted through the platform helper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PreferencesFileDeleter.delete(context, name)
                } else {
                    // Otherwise delete the XML file and then its backup manually.
                    val file = File(File(context.applicationInfo.dataDir, "shared_prefs"), "$name.xml")
                    // The backup sits beside the XML file with ".bak" appended, e.g. "prefs.xml"
                    // gives "prefs.xml.bak".
                    val file2 = File(file.path + ".bak")
                    file.delete()
                    file2.delete()
                }
            }
        }
        // The key set is cleared only after a successful commit; on failure it stays unchanged and
        // fail is called.
        if (keys != null) {
            keys.clear()
        }
        return
    } else {
        ErrorHelper.fail("Unable to delete migrated keys from SharedPreferences.")
    }
}

suspend fun <R> runFrameUpdate(onFrame: (Long) -> R): R = withFrameNanos(onFrame)

suspend fun runInitialTask(target: BatchTarget) {
    CommonUtils.runBatch(target)
}

suspend fun applyPendingEdit(state: TextEditState) {
    state.awaitReady()
    val pending = TextEditState.pendingEdit(state)
    if (pending != null) {
        val text = pending.first as String
        val span = (pending.second as TextSpan).packed
        val session = state.session
        if (session != null) {
            // Empty text and collapsed spans need no edit.
            if (text.length != 0 && !TextSpan.isCollapsed(span)) {
                ContextRunner.runIn(session.context, SessionEditTask(session, SpanEdit(span, null, session, text), null))
            }
        }
    }
    // Set on every path, including no pending edit, no session, or an edit that was skipped.
    state.finished = true
}
