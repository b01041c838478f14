/*
 * Renders one category row inside a lazy column on a Compose screen. invoke receives the lazy
 * scope, the Composer and the changed-flags int, then derives a title and a color from the
 * category key. It passes them, with two remembered handlers, to CoroutineScopes.render. The
 * constructor captures the category, the language, the row index, an empty placeholder, three
 * callbacks and three state holders. invoke reads items only to decide whether this row shows the
 * placeholder. The two remembered slots are read in a fixed order on each composition, so the
 * click handler slot must stay before the paging slot.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

public final class CategoryRowContent implements TriFunction {
    public final int index;

    public final CategoryItem category;
    public final AppLanguage context;
    public final CoroutineScope2 onItemClick;
    public final LibraryPool onFocusChanged;
    public final SuspendFunction1 onLoadMore;
    public final State items;
    public final MutableState focusState;
    public final MutableState pagingState;
    public final Empty emptyContent;

    public CategoryRowContent(CategoryItem category, AppLanguage context, int i, Empty emptyContent, CoroutineScope2 coroutineScope2, LibraryPool apiClient2, SuspendFunction1 suspendFunction1, State state, MutableState mutableState, MutableState mutableState2) {
        this.category = category;
        this.context = context;
        this.index = i;
        this.emptyContent = emptyContent;
        this.onItemClick = coroutineScope2;
        this.onFocusChanged = apiClient2;
        this.onLoadMore = suspendFunction1;
        this.items = state;
        this.focusState = mutableState;
        this.pagingState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AppLanguage consentStage;
        LazyScope LazyColumn = (LazyScope) obj;
        Composer composer = (Composer) obj2;
        int intValue2 = ((Number) obj3).intValue();
        LazyColumn.getClass();
        // The Composer checks the changed flags and decides whether this body must run. When it
        // need not run, the else branch skips the group and keeps the previous output.
        if (composer.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1706770597, intValue2, -1, "com.bririro.app.ui.screens.categories.MoviesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MoviesScreen.kt:214)");
            }
            CategoryItem categoryItem = this.category;
            String str = categoryItem.key;
            ColorKeys colorKeys = new ColorKeys(AppColors.accent);
            consentStage = this.context;
            // Maps the key to a title and a color. "recently_added" and "recently_added_series"
            // share one localized title and the recentlyAdded color, and the two top_rated keys
            // share the topRated title and color. A "genre:" key loses its prefix, so
            // "genre:Drama" becomes "Drama", with the accent color, and any other key is shown as
            // is with the accent color.
            Pair pair = (str.equals("recently_added") || str.equals("recently_added_series")) ? new Pair(Strings.localized("recently_added", consentStage), new ColorKeys(AppColors.recentlyAdded)) : (str.equals("top_rated") || str.equals("top_rated_series")) ? new Pair(Strings.localized("top_rated", consentStage), new ColorKeys(AppColors.topRated)) : StringsKt.startsWith(str, "genre:", false) ? new Pair(StringUtils.removePrefix(str, "genre:"), colorKeys) : new Pair(str, colorKeys);
            String str2 = (String) pair.first;
            long j = ((ColorKeys) pair.second).argb;
            Empty empty = null;
            // Only the row at index 0 gets the empty placeholder, and only while the items list is
            // empty; every other case passes null to render.
            if (this.index == 0 && ((List) this.items.getValue()).isEmpty()) {
                empty = this.emptyContent;
            }
            // The click handler is rebuilt when the item-click scope, the focus pool or the
            // load-more function changes, so it does not hold callbacks that have been replaced;
            // otherwise the remembered instance is reused.
            boolean changedInstance = composer.changedInstance(this.onItemClick);
            LibraryPool apiClient2 = this.onFocusChanged;
            boolean changedInstance2 = changedInstance | composer.changedInstance(apiClient2);
            SuspendFunction1 suspendFunction1 = this.onLoadMore;
            boolean changed = changedInstance2 | composer.changed(suspendFunction1);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ScanBatch(this.onItemClick, apiClient2, suspendFunction1, this.focusState);
                composer.updateRememberedValue(rememberedValue);
            }
            SuspendFunction1 suspendFunction12 = (SuspendFunction1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            // The paging handler has no keys, so it is created on the first composition and reused
            // on every recomposition after that.
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new LoadHandler(6, this.pagingState);
                composer.updateRememberedValue(rememberedValue2);
            }
            // The title and the ARGB color come from the key mapping above, and the row's category
            // is passed through unchanged.
            CoroutineScopes.render(str2, j, categoryItem, suspendFunction12, null, (SuspendFunction1) rememberedValue2, empty, composer, 196608);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
