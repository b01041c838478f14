package unnamed

import android.content.Context

/**
 * The file keys the library scan has dealt with (identified, or junk names), kept in preferences so
 * later scans pass over them.
 */
class ProfileRepository private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("sv_processed_files", Context.MODE_PRIVATE)

    fun isProcessed(key: String): Boolean = prefs.contains(key)

    fun markProcessed(keys: Collection<String>) {
        if (keys.isEmpty()) return
        prefs.edit().apply { keys.forEach { putBoolean(it, true) } }.apply()
    }

    companion object {
        @Volatile
        private var instance: ProfileRepository? = null

        fun getInstance(context: Context): ProfileRepository =
            instance ?: synchronized(this) {
                instance ?: ProfileRepository(context.applicationContext).also { instance = it }
            }
    }
}
