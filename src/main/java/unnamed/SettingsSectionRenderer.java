/*
 * Supplies one of seven composable bodies behind a single three-argument function, picked by the
 * index given at construction. Index 0 draws a spacer padded by 16 followed by a text label
 * showing the state's string. Indices 1 to 5 and every other index each add one settings section.
 * Each section has a title localized into the language held by the state's SettingsUiState, a
 * symbol string, and a remembered child lambda built from the same state. The second argument must
 * be the Composer and the third a boxed Integer change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SettingsSectionRenderer implements TriFunction {
   /**
    * Selects the body: 0 to 5 each have their own case, and any other value falls to the default
    * about section.
    */
   public final int index;
   /**
    * Read on every invocation. In case 0 it must hold a nullable String, and in the other cases a
    * SettingsUiState.
    */
   public final State state;

   public SettingsSectionRenderer(State state, int index) {
      this.index = index;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object composerArg, Object changedArg) {
      switch (this.index) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Trace events are opened only while tracing runs, and each start is paired with the
            // end check below so the trace stays balanced.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(959107589, changed, -1, "com.bririro.app.ui.screens.auth.AuthScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AuthScreen.kt:226)");
            }

            float size = 16;
            BundleCompat.spacer(ContextUtils.padding(Modifier2.companion, size), composer, 6);
            String value = (String)this.state.getValue();
            // A null state value is shown as empty text rather than failing.
            TextLabel.render(composer, 0, value == null ? "" : value);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Case 0 has no such gate and always runs its body. Here, changed = 16 gives 16 & 17 =
            // 16, so the first test fails and bit 0 is clear, letting the composer skip. changed =
            // 17 gives 17, which is not 16, so the body runs.
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-388144413, changed, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:148)");
               }

               State sectionState = this.state;
               // The language section's content comes from SettingsScreenLambda index 4, which
               // differs from this case's index, so keep each title and child index paired when
               // reordering.
               SettingsItems.addSection(Strings.localized("language_section", ((SettingsUiState) sectionState.getValue()).getLanguage()), "\ud83c\udf10",
                     ComposableLambdaKt.rememberComposableLambda(687547634, true, new SettingsScreenLambda(sectionState, 4), composer, 54), composer, 3120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               // When skipping, the group's previous output is reused and no section is added
               // again.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1338291700, changed, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:163)");
               }

               State sectionState = this.state;
               // The storage section's content is SettingsScreenLambda index 3.
               SettingsItems.addSection(Strings.localized("storage_section", ((SettingsUiState) sectionState.getValue()).getLanguage()), "\ud83d\udcbe",
                     ComposableLambdaKt.rememberComposableLambda(1609614427, true, new SettingsScreenLambda(sectionState, 3), composer, 54), composer, 3120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-2092315989, changed, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:221)");
               }

               State sectionState = this.state;
               // The playback section's content is SettingsScreenLambda index 1.
               SettingsItems.addSection(Strings.localized("playback_section", ((SettingsUiState) sectionState.getValue()).getLanguage()), "\u25b6\ufe0f",
                     ComposableLambdaKt.rememberComposableLambda(855590138, true, new SettingsScreenLambda(sectionState, 1), composer, 54), composer, 3120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(694602729, changed, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:315)");
               }

               State sectionState = this.state;
               // The legal section's content is SettingsScreenLambda index 0.
               SettingsItems.addSection(Strings.localized("legal_section", ((SettingsUiState) sectionState.getValue()).getLanguage()), "\ufe0f",
                     ComposableLambdaKt.rememberComposableLambda(-652458440, true, new SettingsScreenLambda(sectionState, 0), composer, 54), composer, 3120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-59421560, changed, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:327)");
               }

               State sectionState = this.state;
               // The support inbox section's content is SettingsScreenLambda index 5. Its title
               // key is support_inbox rather than a section key.
               SettingsItems.addSection(Strings.localized("support_inbox", ((SettingsUiState) sectionState.getValue()).getLanguage()), "\ud83d\udce7",
                     ComposableLambdaKt.rememberComposableLambda(-1406482729, true, new SettingsScreenLambda(sectionState, 5), composer, 54), composer, 3120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Catches every index not listed above, including negative values, and renders the about
         // section.
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-813445849, changed, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:339)");
               }

               State sectionState = this.state;
               // The about section's content is SettingsScreenLambda index 2. Every section reads
               // the language afresh from the state, so a language change retitles them all on the
               // next composition.
               SettingsItems.addSection(Strings.localized("about_section", ((SettingsUiState) sectionState.getValue()).getLanguage()), "\u2139\ufe0f",
                     ComposableLambdaKt.rememberComposableLambda(2134460278, true, new SettingsScreenLambda(sectionState, 2), composer, 54), composer, 3120);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
