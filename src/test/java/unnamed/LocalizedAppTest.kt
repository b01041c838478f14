/*
 * Checks localization by composing content in a Robolectric activity and reading its texts back
 * from the Compose semantics tree. show builds an activity, sets the content and drains the main
 * looper so composition runs. It then collects the Text values of every node under the root that
 * findRoot locates, and destroys the activity before returning. One test checks that each listed
 * language shows its privacy title and no raw key. The other sets the shared language in
 * SettingsManager before each composition and records the layout direction that LocalizedApp
 * provides.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalizedAppTest {

    /**
     * Searches the view tree depth-first for the first view that is a Compose root. It returns
     * null if there is none, and the !! in show then fails the test.
     */
    private fun findRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
        }

    /** Composes content in an activity and returns the texts it shows. */
    private fun show(content: @Composable () -> Unit): List<String> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent(content = content)
        // Draining the looper runs the pending composition and layout; read before that, the
        // semantics tree could still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        // Unmerged nodes are read, so each Text value is counted on its own node. A node without
        // Text adds an empty list.
        val texts = findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        // The composition ends with its activity, so none is left running into the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return texts
    }

    @Test
    fun privacyConsentShowsItsTextInEachLanguage() {
        val titles = mapOf(
            AppLanguage.ENGLISH to "Privacy policy",
            AppLanguage.HEBREW to "מדיניות פרטיות",
            AppLanguage.RUSSIAN to "Политика конфиденциальности",
            AppLanguage.HINDI to "गोपनीयता नीति",
            AppLanguage.PERSIAN to "سیاست حفظ حریم خصوصی"
        )
        for ((language, title) in titles) {
            val texts = show { PrivacyConsentScreen(language) {} }
            // The failure message lists every text shown, so a missing title shows what appeared
            // instead.
            assertTrue("$language: $texts", title in texts)
            // A text made only of lowercase letters and underscores, or only of uppercase letters
            // and underscores, such as "privacy_title", is treated as an untranslated key. A real
            // title has spaces or other letters, so it passes.
            assertTrue("$language: a key shown as text: $texts", texts.none { it.matches(Regex("[a-z_]+|[A-Z_]+")) })
        }
    }

    @Test
    fun appLaysOutHebrewAndPersianRightToLeft() {
        for (language in AppLanguage.all) {
            // No language is passed to LocalizedApp; the test changes the shared settings state
            // instead, copying it so the other settings keep their values.
            SettingsManager.settingsState.value = SettingsManager.settingsState.value.copy(language = language)
            // Captured from inside the composition. It stays null if the lambda never runs, and
            // the assertion then fails.
            var direction: LayoutDirection? = null
            show { LocalizedApp { direction = LocalLayoutDirection.current } }
            // Only HEBREW and PERSIAN are expected to be Rtl; every other entry of AppLanguage.all
            // must be Ltr.
            val rtl = language == AppLanguage.HEBREW || language == AppLanguage.PERSIAN
            assertEquals(language.name, if (rtl) LayoutDirection.Rtl else LayoutDirection.Ltr, direction)
        }
    }
}
