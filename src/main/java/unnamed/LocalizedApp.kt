package unnamed

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import java.util.Locale

/** The app's root: content in the language of the settings, laid out right to left where it reads so. */
@Composable
fun LocalizedApp(content: @Composable () -> Unit) {
    val language = SettingsManager.settingsState.collectAsState().value.language
    val locale = Locale.forLanguageTag(language.key)
    // Sets the process-wide default locale on every run of this body, not only for the
    // composed content.
    Locale.setDefault(locale)
    val context = LocalContext.current
    // A copy is changed, so the configuration from LocalConfiguration stays as it was.
    val localizedConfiguration = Configuration(LocalConfiguration.current)
    localizedConfiguration.setLocale(locale)
    localizedConfiguration.setLayoutDirection(locale)
    val localizedContext = context.createConfigurationContext(localizedConfiguration)
    // LocalLayoutDirection follows language.isRtl, while the configuration's own
    // direction is derived from the locale.
    val direction = if (language.isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(
        // The activity stays reachable (LocalActivity's default looks for it in LocalContext).
        LocalActivity provides LocalActivity.current,
        LocalContext provides localizedContext,
        LocalConfiguration provides localizedConfiguration,
        LocalLayoutDirection provides direction,
        content = content
    )
}
