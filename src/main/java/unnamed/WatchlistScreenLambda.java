/*
 * One class serving two composable callbacks on the watchlist screen, chosen by $arity. With 0 it
 * draws a series header for a SeriesEntry; with 1 it draws an episode row for an EpisodeItem. Each
 * branch remembers its click callbacks in the composer and rebuilds them only when the captured
 * item instance changes or no value is stored yet. Each branch also skips its whole body when
 * Compose reports nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

// Lambda adapters for anonymous functional interface implementations
public final class WatchlistScreenLambda implements Callback3 {
    /**
     * Set only by the constructors: 0 for the SeriesEntry form and 1 for the EpisodeItem form,
     * which reaches the default branch.
     */
    public final int $arity;
    public final Object item;
    public final AppLanguage callbacks;
    public final State listState;
    public final MutableState query;
    public final MutableState selectedState;
    public final MutableState showDialog;

    public WatchlistScreenLambda(EpisodeItem item, AppLanguage callbacks, State listState, MutableState query, MutableState selectedState, MutableState showDialog) {
        this.$arity = 1;
        this.item = item;
        this.callbacks = callbacks;
        this.listState = listState;
        this.query = query;
        this.selectedState = selectedState;
        this.showDialog = showDialog;
    }

    /**
     * Series form: its last MutableState is stored in listState and read back in branch 0 as
     * expandedSeries.
     */
    public WatchlistScreenLambda(SeriesEntry item, AppLanguage callbacks, MutableState query, MutableState selectedState, MutableState showDialog, MutableState listState) {
        this.$arity = 0;
        this.item = item;
        this.callbacks = callbacks;
        this.query = query;
        this.selectedState = selectedState;
        this.showDialog = showDialog;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch ($arity) {
            case 0:
                SeriesEntry series = (SeriesEntry) item;
                MutableState expandedSeries = (MutableState) listState;
                ComposeScope $receiver = (ComposeScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                $receiver.getClass();
                // 17 masks bits 1 and 16, and the body is skipped only when the masked value is
                // exactly 16.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1347874107, intValue, -1, "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:321)");
                    }
                    MutableState mutableState = query;
                    // Reading query's value during composition ties this header to that state, so
                    // a new query value recomposes it. The flag tells seriesHeader whether the
                    // query equals this series' name.
                    boolean areEqual = RuntimeHelpers.areEqual((String) mutableState.getValue(), series.name);
                    boolean changedInstance = composer.changedInstance(series);
                    // rememberedValue() hands out slots in call order, so the three remember steps
                    // must keep the same order and count across recompositions.
                    Object rememberedValue = composer.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Rebuilt only when the series instance differs or the slot is empty;
                        // otherwise the stored callback is reused.
                        rememberedValue = new TaskRunner(series, mutableState, selectedState, 16);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ComposableContent2 composableContent2 = (ComposableContent2) rememberedValue;
                    boolean changedInstance2 = composer.changedInstance(series);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // The trailing 0 and 1 give two distinct callbacks: one captures
                        // showDialog and the other captures expandedSeries.
                        rememberedValue2 = new WatchlistActionLambda(series, showDialog, 0);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    ComposableContent2 composableContent22 = (ComposableContent2) rememberedValue2;
                    boolean changedInstance3 = composer.changedInstance(series);
                    Object rememberedValue3 = composer.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new WatchlistActionLambda(series, expandedSeries, 1);
                        composer.updateRememberedValue(rememberedValue3);
                    }
                    // The header receives the match flag, the callbacks object and the three
                    // remembered actions, in that order.
                    WatchlistScreenKt.seriesHeader(series, areEqual, callbacks, composableContent2, composableContent22, (ComposableContent2) rememberedValue3, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                EpisodeItem episode = (EpisodeItem) item;
                ComposeScope $receiver2 = (ComposeScope) obj;
                Composer composer2 = (Composer) obj2;
                int i = ((Integer) obj3).intValue();
                $receiver2.getClass();
                if (composer2.shouldExecute((i & 17) != 16, i & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1098991876, i, -1, "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:375)");
                    }
                    // The non-short-circuit | makes both changed() calls run every time, so each
                    // one keeps its own comparison state in step.
                    boolean changed = composer2.changed(episode) | composer2.changed(listState);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changed || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Recreated only when episode or listState differs; query, selectedState
                        // and showDialog are captured by reference and not compared.
                        rememberedValue4 = new EpisodeRowLambda(episode, query, listState, selectedState, showDialog);
                        composer2.updateRememberedValue(rememberedValue4);
                    }
                    WatchlistScreenKt.episodeRow(episode, callbacks, (ComposableContent2) rememberedValue4, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed, so the episode row from the previous composition is kept.
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
