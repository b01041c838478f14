package unnamed

/** The user's settings, as SettingsManager loads them from and saves them to sv_settings. */
data class SettingsUiState(
    val language: AppLanguage,
    val contentRegion: ContentRegion,
    val dynamicBackground: Boolean,
    val parallaxEffect: Boolean,
    val fourKDiscovery: Boolean,
    val autoPlayTrailers: Boolean,
    val darkMode: Boolean,
    val minMovieSizeMb: Int,
    val minMovieDurationMin: Int,
    val maxCacheSizeMb: Int,
    val frameRateMatching: Boolean,
    val playerSurfaceMode: SurfaceMode
)

/** The region whose titles the library favours; key is the stored value. */
enum class ContentRegion(val key: String) {
    GLOBAL("global");

    companion object {
        val all: List<ContentRegion> = entries
    }
}

/** Which view the player draws video on; key is the stored value. */
enum class SurfaceMode(val key: String) {
    AUTO("auto"),
    FORCE_SURFACE("force_surface"),
    FORCE_TEXTURE("force_texture");

    companion object {
        val all: List<SurfaceMode> = entries
    }
}
