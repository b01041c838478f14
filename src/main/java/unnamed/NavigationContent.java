/*
 * Compose content lambda for navigation destinations, in which one class covers three screens
 * chosen by variant, and each constructor fixes the variant. invoke casts its four arguments to a
 * scope, a nav entry, a Composer and the changed flags, then casts the two captured values to the
 * types its constructor stored. Each branch caches the callbacks it builds in the composer's
 * remembered slots, rebuilds one only when its keys change or the slot is empty, and then calls
 * the screen composable with them.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

public final class NavigationContent implements ComposeFunction4 {
    /**
     * Holds 0, 1 or 2 and is set only by the chosen constructor; it decides how captured and
     * captured2 are cast in invoke.
     */
    public final int variant;
    public final Object captured;
    public final Object captured2;
    public final NavSaveState navigator;

    /**
     * Variant 1: captured is a AppLanguage and captured2 is a State.
     */
    public NavigationContent(AppLanguage captured, State captured2, NavSaveState navigator) {
        this.variant = 1;
        this.captured = captured;
        this.captured2 = captured2;
        this.navigator = navigator;
    }

    /**
     * Variant 2: captured is a Context and captured2 is a AppLanguage. The parameter order alone
     * tells this constructor apart from the others.
     */
    public NavigationContent(NavSaveState navigator, Context captured, AppLanguage captured2) {
        this.variant = 2;
        this.navigator = navigator;
        this.captured = captured;
        this.captured2 = captured2;
    }

    /**
     * Variant 0: captured is a Context and captured2 is a SuspendFunction1.
     */
    public NavigationContent(Context captured, NavSaveState navigator, SuspendFunction1 captured2) {
        this.variant = 0;
        this.captured = captured;
        this.navigator = navigator;
        this.captured2 = captured2;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Object second = this.captured2;
        Object first = this.captured;
        NavSaveState navSaveState = this.navigator;
        switch (variant) {
            case 0:
                le scope = (le) scopeArg;
                NavEntry navEntry = (NavEntry) entryArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                Context context = (Context) first;
                SuspendFunction1 suspendFunction1 = (SuspendFunction1) second;
                // getClass() on the scope and entry serves as a null check; neither is used
                // otherwise in this branch.
                scope.getClass();
                navEntry.getClass();
                // Trace start and end sit under the same isTraceInProgress check, so each started
                // event is closed before returning.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1407695322, intValue, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:864)");
                }
                // The repository comes from the captured context, and the language is read from
                // SettingsManager during this composition.
                MovieRepository repository = MovieRepository.limiter.A(context);
                SettingsManager settingsManager = SettingsManager.INSTANCE;
                AppLanguage language = SettingsManager.getLanguage();
                // Remembered slots are read in a fixed order on every composition. Adding,
                // removing or reordering rememberedValue calls would make a call see another
                // call's cached object.
                boolean changedInstance = composer.changedInstance(navSaveState);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new NavRouteInvoker(navSaveState, 13);
                    composer.updateRememberedValue(rememberedValue);
                }
                ComposableContent2 composableContent2 = (ComposableContent2) rememberedValue;
                // This slot has no key, so it is filled once and keeps wrapping the first captured
                // callback for as long as the slot stays in the composition.
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new CallbackWrapper(suspendFunction1, 6);
                    composer.updateRememberedValue(rememberedValue2);
                }
                BundleFactory.q(repository, language, composableContent2, (SuspendFunction1) rememberedValue2, composer, 3072);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 1:
                le scope2 = (le) scopeArg;
                NavEntry navEntry2 = (NavEntry) entryArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                AppLanguage consentStage = (AppLanguage) first;
                State state = (State) second;
                scope2.getClass();
                navEntry2.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-410929618, intValue2, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:602)");
                }
                // Bitwise | rather than || makes every changed call run, so each key is recorded
                // even when an earlier one already reported a change.
                boolean changed = composer2.changed(state) | composer2.changedInstance(navSaveState);
                Object rememberedValue3 = composer2.rememberedValue();
                if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                    // The route action is rebuilt when the State object itself or the navigator
                    // instance changes; new values inside the same State do not rebuild it.
                    rememberedValue3 = new StateRouteAction(26, navSaveState, state);
                    composer2.updateRememberedValue(rememberedValue3);
                }
                PrivacyConsentScreenKt.PrivacyConsentScreen(consentStage, (ComposableContent2) rememberedValue3, composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            default:
                le scope3 = (le) scopeArg;
                NavEntry navEntry3 = (NavEntry) entryArg;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                Context context2 = (Context) first;
                AppLanguage consentStage2 = (AppLanguage) second;
                scope3.getClass();
                navEntry3.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1209942478, intValue3, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:701)");
                }
                boolean changedInstance2 = composer3.changedInstance(navSaveState);
                Object rememberedValue4 = composer3.rememberedValue();
                if (changedInstance2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new NavRouteInvoker(navSaveState, 15);
                    composer3.updateRememberedValue(rememberedValue4);
                }
                ComposableContent2 onBack = (ComposableContent2) rememberedValue4;
                // The consent stage is keyed by its ordinal. A different enum constant rebuilds
                // the action, while the same constant keeps the cached one.
                boolean changedInstance3 = composer3.changedInstance(context2) | composer3.changed(consentStage2.ordinal()) | composer3.changedInstance(navSaveState);
                Object rememberedValue5 = composer3.rememberedValue();
                if (changedInstance3 || rememberedValue5 == Composer.Companion.getEmpty()) {
                    rememberedValue5 = new ContextRouteAction(context2, consentStage2, navSaveState, 2);
                    composer3.updateRememberedValue(rememberedValue5);
                }
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) rememberedValue5;
                boolean changedInstance4 = composer3.changedInstance(context2) | composer3.changed(consentStage2.ordinal()) | composer3.changedInstance(navSaveState);
                Object rememberedValue6 = composer3.rememberedValue();
                if (changedInstance4 || rememberedValue6 == Composer.Companion.getEmpty()) {
                    // This lambda uses the same keys as the action above, so the two are rebuilt
                    // together when the context, stage or navigator changes.
                    rememberedValue6 = new ScreenContentLambda(context2, consentStage2, navSaveState, 3);
                    composer3.updateRememberedValue(rememberedValue6);
                }
                // The fourth argument is always null here.
                AnimationDefaults.h(onBack, suspendFunction2, (af1) rememberedValue6, null, composer3, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
        }
    }
}
