/*
 * Supplies one of seven screen bodies, chosen by caseIndex, which is fixed when the object is
 * built. invoke receives a scope, an entry, a Composer and an Integer of change flags. Each branch
 * null-checks the scope and entry, starts composition tracing only when it is in progress, and
 * remembers callbacks built from navigator. Those callbacks are rebuilt only when the Composer
 * reports a different navigator instance or the slot is empty. The branch then passes content and
 * the callbacks to its screen function, and every branch returns dk4.a.
 */
package unnamed;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class NavGraphContent implements bf1 {
    /**
     * Picks the branch in invoke; 0 to 5 have their own cases and every other value takes the
     * default branch.
     */
    public final int caseIndex;
    public final aq2 navigator;
    public final ue1 content;

    /**
     * This constructor always selects case 5; the three-argument one lets the caller choose and
     * takes content before navigator.
     */
    public NavGraphContent(aq2 navigator, ue1 content) {
        this.caseIndex = 5;
        this.navigator = navigator;
        this.content = content;
    }

    public NavGraphContent(ue1 content, aq2 navigator, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // The four Object arguments are cast as each branch needs them, so arguments of another
        // type fail with ClassCastException.
        int caseIndex = this.caseIndex;
        le navScope = (le) scopeArg;
        dp2 navEntry = (dp2) entryArg;
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // getClass on a null scope or entry throws NullPointerException before any
                // composition work starts.
                navScope.getClass();
                navEntry.getClass();
                // The trace check is repeated before traceEventEnd, so a start and an end are only
                // paired when tracing is active at both points.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-608682462, changed, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:818)");
                }
                // The replace group wraps the three remembered slots and must close with the
                // endReplaceGroup below so later slots keep their positions.
                composer.startReplaceGroup(92771432);
                aq2 navSaveState = this.navigator;
                boolean changedInstance = composer.changedInstance(navSaveState);
                // Each rememberedValue call reads the next slot in order, so adding, removing or
                // reordering these remember blocks shifts which stored value each one gets back.
                Object rememberedValue = composer.rememberedValue();
                // The stored callback is reused unless navigator changed instance or the slot has
                // never been filled.
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new NavRouteArgInvoker(navSaveState, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                ue1 function1 = (ue1) rememberedValue;
                boolean changedInstance2 = composer.changedInstance(navSaveState);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new NavRouteInvoker(navSaveState, 10);
                    composer.updateRememberedValue(rememberedValue2);
                }
                te1 composableContent2 = (te1) rememberedValue2;
                boolean changedInstance3 = composer.changedInstance(navSaveState);
                Object rememberedValue3 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new NavRouteInvoker(navSaveState, 11);
                    composer.updateRememberedValue(rememberedValue3);
                }
                mi3.f(this.content, function1, composableContent2, (te1) rememberedValue3, null, composer, 6);
                composer.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                navScope.getClass();
                navEntry.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1339047971, changed2, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:836)");
                }
                // Reads the "tmdbId" string from the entry's bundle; a missing bundle, a missing
                // key or a null result from o24.C all give 0.
                BaseBundle baseBundle = navEntry.q.a();
                String string = baseBundle != null ? baseBundle.getString("tmdbId") : null;
                Integer parsed = string != null ? o24.C(string) : null;
                int intValue = parsed != null ? parsed.intValue() : 0;
                aq2 navSaveState2 = this.navigator;
                boolean changedInstance4 = composer2.changedInstance(navSaveState2);
                Object rememberedValue4 = composer2.rememberedValue();
                if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new NavRouteInvoker(navSaveState2, 8);
                    composer2.updateRememberedValue(rememberedValue4);
                }
                // The parsed id goes in first, followed by content and the remembered callback.
                kb3.o(intValue, this.content, (te1) rememberedValue4, null, composer2, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                navScope.getClass();
                navEntry.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1008188892, changed3, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:844)");
                }
                // Unlike the other callbacks, this one has no key: it is created only when the
                // slot is empty and then kept while the slot survives, whatever navigator becomes.
                Object rememberedValue5 = composer3.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                if (rememberedValue5 == companion.getEmpty()) {
                    rememberedValue5 = new IndexedCallback(29);
                    composer3.updateRememberedValue(rememberedValue5);
                }
                ue1 function12 = (ue1) rememberedValue5;
                aq2 navSaveState3 = this.navigator;
                boolean changedInstance5 = composer3.changedInstance(navSaveState3);
                Object rememberedValue6 = composer3.rememberedValue();
                if (changedInstance5 || rememberedValue6 == companion.getEmpty()) {
                    rememberedValue6 = new NavRouteInvoker(navSaveState3, 18);
                    composer3.updateRememberedValue(rememberedValue6);
                }
                // Case 3 calls the same screen with false and different callbacks.
                CommonUi.BrowseAllScreen(true, this.content, function12, (te1) rememberedValue6, null, composer3, 438);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Integer) changedArg).intValue();
                navScope.getClass();
                navEntry.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(939541541, changed4, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:852)");
                }
                // The same navigator value keys both remembered callbacks in this branch.
                aq2 navSaveState4 = this.navigator;
                boolean changedInstance6 = composer4.changedInstance(navSaveState4);
                Object rememberedValue7 = composer4.rememberedValue();
                if (changedInstance6 || rememberedValue7 == Composer.Companion.getEmpty()) {
                    rememberedValue7 = new NavRouteArgInvoker(navSaveState4, 2);
                    composer4.updateRememberedValue(rememberedValue7);
                }
                ue1 function13 = (ue1) rememberedValue7;
                boolean changedInstance7 = composer4.changedInstance(navSaveState4);
                Object rememberedValue8 = composer4.rememberedValue();
                if (changedInstance7 || rememberedValue8 == Composer.Companion.getEmpty()) {
                    rememberedValue8 = new NavRouteInvoker(navSaveState4, 12);
                    composer4.updateRememberedValue(rememberedValue8);
                }
                CommonUi.BrowseAllScreen(false, this.content, function13, (te1) rememberedValue8, null, composer4, 54);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Integer) changedArg).intValue();
                navScope.getClass();
                navEntry.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1137294385, changed5, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:690)");
                }
                // One remembered callback is enough here, and the screen receives content first.
                aq2 navSaveState5 = this.navigator;
                boolean changedInstance8 = composer5.changedInstance(navSaveState5);
                Object rememberedValue9 = composer5.rememberedValue();
                if (changedInstance8 || rememberedValue9 == Composer.Companion.getEmpty()) {
                    rememberedValue9 = new NavRouteInvoker(navSaveState5, 19);
                    composer5.updateRememberedValue(rememberedValue9);
                }
                WatchlistScreenKt.watchlistScreen(this.content, (te1) rememberedValue9, null, composer5, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
            case 5:
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Integer) changedArg).intValue();
                navScope.getClass();
                navEntry.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(737787955, changed6, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:747)");
                }
                // This is the branch the two-argument constructor always selects; here the
                // callback goes in before content.
                aq2 navSaveState6 = this.navigator;
                boolean changedInstance9 = composer6.changedInstance(navSaveState6);
                Object rememberedValue10 = composer6.rememberedValue();
                if (changedInstance9 || rememberedValue10 == Composer.Companion.getEmpty()) {
                    rememberedValue10 = new NavRouteInvoker(navSaveState6, 9);
                    composer6.updateRememberedValue(rememberedValue10);
                }
                hu.b((te1) rememberedValue10, this.content, composer6, 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
            // Reached for caseIndex 6 or any value outside 0 to 5.
            default:
                Composer composer7 = (Composer) composerArg;
                int changed7 = ((Integer) changedArg).intValue();
                navScope.getClass();
                navEntry.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2008955338, changed7, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:805)");
                }
                // The group key differs from case 0's, so the two branches never share stored
                // slots.
                composer7.startReplaceGroup(1580862271);
                aq2 navSaveState7 = this.navigator;
                boolean changedInstance10 = composer7.changedInstance(navSaveState7);
                Object rememberedValue11 = composer7.rememberedValue();
                if (changedInstance10 || rememberedValue11 == Composer.Companion.getEmpty()) {
                    rememberedValue11 = new NavRouteInvoker(navSaveState7, 26);
                    composer7.updateRememberedValue(rememberedValue11);
                }
                te1 composableContent22 = (te1) rememberedValue11;
                boolean changedInstance11 = composer7.changedInstance(navSaveState7);
                Object rememberedValue12 = composer7.rememberedValue();
                if (changedInstance11 || rememberedValue12 == Composer.Companion.getEmpty()) {
                    rememberedValue12 = new NavRouteInvoker(navSaveState7, 27);
                    composer7.updateRememberedValue(rememberedValue12);
                }
                // Both remembered callbacks are keyed on the same navigator and are passed after
                // content.
                qq.y(this.content, composableContent22, (te1) rememberedValue12, null, composer7, 6);
                composer7.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return dk4.a;
        }
    }
}
