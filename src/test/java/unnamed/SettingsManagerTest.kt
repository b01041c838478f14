/*
 * Checks SettingsManager persistence. Settings written with saveSettings must come back from
 * loadSettings after the in-memory state is reset, and stored strings that match no enum entry
 * must load as defaults. Both tests act on the shared settingsState and the "sv_settings"
 * preferences directly.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun savedSettingsLoadBack() {
        // Loading first makes the baseline whatever is already stored, so only the fields changed
        // below differ from it.
        SettingsManager.loadSettings(context)
        val defaults = SettingsManager.settingsState.value
        val changed = defaults.copy(
            language = AppLanguage.PERSIAN, dynamicBackground = false, parallaxEffect = false,
            fourKDiscovery = false, autoPlayTrailers = true, darkMode = false, minMovieSizeMb = 700,
            minMovieDurationMin = 25, maxCacheSizeMb = 8192, frameRateMatching = false,
            playerSurfaceMode = SurfaceMode.FORCE_TEXTURE
        )
        SettingsManager.saveSettings(changed)
        // The in-memory state is reset to the baseline, so the next assertion can only pass if the
        // values come back from storage.
        SettingsManager.settingsState.value = defaults
        SettingsManager.loadSettings(context)
        assertEquals(changed, SettingsManager.settingsState.value)
        // The loaded language reaches string lookup: settings_title resolves to its Persian text.
        assertEquals("تنظیمات", Strings.localized("settings_title", SettingsManager.language))
    }

    @Test
    fun storedValuesThatMatchNoEntryReadAsDefaults() {
        context.getSharedPreferences("sv_settings", Context.MODE_PRIVATE).edit()
            .putString("language", "xx").putString("player_surface_mode", "none").commit()
        SettingsManager.loadSettings(context)
        // "xx" matches no language and reads as ENGLISH; "none" matches no surface mode and reads
        // as AUTO.
        assertEquals(AppLanguage.ENGLISH, SettingsManager.language)
        assertEquals(SurfaceMode.AUTO, SettingsManager.settingsState.value.playerSurfaceMode)
    }
}
