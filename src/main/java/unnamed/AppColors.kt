/*
 * Holds the app's fixed Compose colors in one object, each an ARGB value whose top byte is alpha;
 * screens such as the browse grid read them directly, and nothing here changes at runtime.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/** The TV UI palette: a dark background with light text and a blue accent. */
object AppColors {
    val background = Color(0xFF0B0E14)
    val surface = Color(0xFF161B26)
    val surfaceDeep = Color(0xFF10141C)
    val card = Color(0xFF1D2433)
    val dialog = Color(0xFF1A2030)
    val overlay = Color(0xFF000000)
    /**
     * Alpha 0x33 is about 20% opacity, so the outline is a faint white line.
     */
    val outline = Color(0x33FFFFFF)
    val accent = Color(0xFF4F8CFF)
    val secondary = Color(0xFF26C6DA)
    val highlight = Color(0xFF8AB4FF)
    val success = Color(0xFF4CAF50)
    val warning = Color(0xFFFFB300)
    val danger = Color(0xFFE5484D)
    val text = Color(0xFFFFFFFF)
    val secondaryText = Color(0xB3FFFFFF)
    val mutedText = Color(0x80FFFFFF)
    val icon = Color(0xDEFFFFFF)
    val recentlyAdded = Color(0xFF26C6DA)
    val topRated = Color(0xFFFFC107)
}
