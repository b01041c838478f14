/*
 * Fills a lazy column scope with up to three parts in a fixed order: a season section, an episode
 * section and a footer. The season section is added only when the season list is non-empty. It has
 * an item built from the strings and seasons, then one keyed row per season wired to the callbacks
 * and season state, then a closing item. Episode rows come from a state holder that is read when
 * the builder runs. They get their own leading item only if seasons were shown before them. The
 * footer always comes last and receives the list scope and the loading, error and empty states.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

public final class ListContentBuilder implements Action1 {
    public final List seasons;
    public final AppLanguage strings;
    public final Action2 callbacks;
    public final MutableState seasonState;
    public final MutableState episodesState;
    public final MutableState selectedEpisode;
    public final MutableState focusState;
    public final CoroutineScope2 listState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState emptyState;

    public ListContentBuilder(List seasons, AppLanguage consentStage, Action2 callbacks, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, CoroutineScope2 coroutineScope2, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.seasons = seasons;
        this.strings = consentStage;
        this.callbacks = callbacks;
        this.seasonState = mutableState;
        this.episodesState = mutableState2;
        this.selectedEpisode = mutableState3;
        this.focusState = mutableState4;
        this.listState = coroutineScope2;
        this.loadingState = mutableState5;
        this.errorState = mutableState6;
        this.emptyState = mutableState7;
    }

    @Override
    public final Object invoke(Object obj) {
        ListItemsScope LazyColumn = (ListItemsScope) obj;
        // Throws NullPointerException if the scope is null, before anything is added.
        LazyColumn.getClass();
        List list = this.seasons;
        if (!list.isEmpty()) {
            LazyListItems.item(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-658965982, true, new ComposeContentLambda2(3, this.strings, list)), 3);
            LazyColumn.items(list.size(), new ItemKeyLambda(7, new SwitchedFunction1(5), list), new ItemTypeLambda(list, 7), ComposableLambdaKt.composableLambdaInstance(802480018, true, new ItemContentLambda(list, this.strings, this.callbacks, this.seasonState, 1)));
            LazyListItems.item(LazyColumn, null, EmptyLazyLambda.CONTENT, 3);
        }
        MutableState mutableState = this.episodesState;
        if (!((List) mutableState.getValue()).isEmpty()) {
            // With no seasons, the episode rows start the column directly, without this leading
            // item.
            if (!list.isEmpty()) {
                LazyListItems.item(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-1815504624, true, new StatusItemLambda(1, this.strings, mutableState)), 3);
            }
            List episodes = (List) mutableState.getValue();
            LazyColumn.items(episodes.size(), new ItemKeyLambda(8, new SwitchedFunction1(6), episodes), new ItemTypeLambda(episodes, 8), ComposableLambdaKt.composableLambdaInstance(802480018, true, new ItemContentLambda(episodes, this.strings, this.selectedEpisode, this.focusState, 2)));
        }
        // Added unconditionally, so even with no seasons and no episodes the column holds this one
        // item.
        LazyListItems.item(LazyColumn, null, ComposableLambdaKt.composableLambdaInstance(-1329472227, true, new FooterLambda(this.strings, this.listState, this.loadingState, this.errorState, this.emptyState)), 3);
        return UnitValue.INSTANCE;
    }
}
