/*
 * Keeps settings in a state flow backed by a private preferences file. loadSettings must run
 * first: it binds the preferences and replaces the defaults with stored values. saveSettings
 * writes every field and then publishes the new state, so collectors of the read-only view see
 * each change. Before loading, saves only change the in-memory state, because the preferences
 * reference is still null. deleteAccount sends a deletion request and reports success as a
 * Boolean.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * Singleton that manages all persistent settings using SharedPreferences.
 */
object SettingsManager {
    /**
     * Set only by loadSettings; while it is null, saveSettings skips persisting.
     */
    var preferences: SharedPreferences? = null
    /**
     * These defaults match the fallbacks in loadSettings, so a fresh install and an empty
     * preferences file produce the same state.
     */
    val settingsState = MutableStateFlow(
        SettingsUiState(
            language = AppLanguage.ENGLISH,
            contentRegion = ContentRegion.GLOBAL,
            dynamicBackground = true,
            parallaxEffect = true,
            fourKDiscovery = true,             // 4k_discovery default: true
            autoPlayTrailers = false,          // auto_play_trailers default: false
            darkMode = true,                   // dark_mode default: true
            minMovieSizeMb = 200,              // min_movie_size_mb default: 200MB
            minMovieDurationMin = 10,          // min_movie_duration_min default: 10 minutes
            maxCacheSizeMb = 4096,             // max_cache_size_mb default: 4096MB
            frameRateMatching = true,          // frame_rate_matching default: true
            playerSurfaceMode = SurfaceMode.AUTO  // player_surface_mode default: auto
        )
    )

    /**
     * Read-only view for collectors; only this object writes settingsState.
     */
    val repository: StateFlow<SettingsUiState> = settingsState.asStateFlow()

    /**
     * SupervisorJob keeps one failing child from cancelling the other children of this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val language: AppLanguage
        get() = settingsState.value.language

    fun loadSettings(app: Context) {
        val prefs = app.getSharedPreferences("sv_settings", Context.MODE_PRIVATE)
        preferences = prefs
        if (prefs != null) {
            // Stored keys with no match fall back to the default entry; e.g. a stored language
            // "xx" finds nothing and yields ENGLISH, and a null string becomes "en" first.
            settingsState.value = SettingsUiState(
                language = AppLanguage.all.find { it.key == (prefs.getString("language", "en") ?: "en") }
                    ?: AppLanguage.ENGLISH,
                contentRegion = ContentRegion.all.find { it.key == (prefs.getString("content_region", "global") ?: "global") }
                    ?: ContentRegion.GLOBAL,
                dynamicBackground = prefs.getBoolean("dynamic_background", true),
                parallaxEffect = prefs.getBoolean("parallax_effect", true),
                fourKDiscovery = prefs.getBoolean("4k_discovery", true),
                autoPlayTrailers = prefs.getBoolean("auto_play_trailers", false),
                darkMode = prefs.getBoolean("dark_mode", true),
                minMovieSizeMb = prefs.getInt("min_movie_size_mb", 200),
                minMovieDurationMin = prefs.getInt("min_movie_duration_min", 10),
                maxCacheSizeMb = prefs.getInt("max_cache_size_mb", 4096),
                frameRateMatching = prefs.getBoolean("frame_rate_matching", true),
                playerSurfaceMode = SurfaceMode.all.find {
                    // getString returns "auto" when the key is missing, and an unmatched value
                    // falls back to AUTO.
                    it.key == prefs.getString("player_surface_mode", "auto")
                } ?: SurfaceMode.AUTO
            )
        }
    }

    fun saveSettings(settings: SettingsUiState) {
        // Every field is rewritten, and the keys match those read in loadSettings, so each value
        // round-trips.
        preferences?.edit()?.apply {
            putString("language", settings.language.key)
            putString("content_region", settings.contentRegion.key)
            putBoolean("dynamic_background", settings.dynamicBackground)
            putBoolean("parallax_effect", settings.parallaxEffect)
            putBoolean("4k_discovery", settings.fourKDiscovery)
            putBoolean("auto_play_trailers", settings.autoPlayTrailers)
            putBoolean("dark_mode", settings.darkMode)
            putInt("min_movie_size_mb", settings.minMovieSizeMb)
            putInt("min_movie_duration_min", settings.minMovieDurationMin)
            putInt("max_cache_size_mb", settings.maxCacheSizeMb)
            putBoolean("frame_rate_matching", settings.frameRateMatching)
            putString("player_surface_mode", settings.playerSurfaceMode.key)
            // apply writes in the background, so the state below is published without waiting for
            // the disk.
            apply()
        }
        // Runs even when preferences is null, so the UI still reflects the change for this
        // session.
        settingsState.value = settings
    }

    fun setFrameRateMatching(enabled: Boolean) {
        // Copies the current state with one field changed, so all other settings are saved
        // unchanged.
        saveSettings(settingsState.value.copy(frameRateMatching = enabled))
    }

    /**
     * Returns true only when the server reports success; an error response or any thrown exception
     * is logged and gives false.
     */
    suspend fun deleteAccount(telegramId: Long): Boolean {
        return try {
            val payload = JSONObject().apply {
                put("telegram_user_id", telegramId)
            }
            val response = ApiClient.post("/v1/account/delete", payload)
            if (response.success) {
                true
            } else {
                Log.e("SV_Settings", "Failed to delete server data: ${response.error}")
                false
            }
        } catch (e: Exception) {
            Log.e("SV_Settings", "Failed to delete server data: ${e.message}")
            false
        }
    }
}
