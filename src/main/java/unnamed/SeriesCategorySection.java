/*
 * Renders one category section of the series screen through categorySection. It passes a title, a
 * color, the category, a click handler, a selection handler and optional empty content. Title and
 * color come from the category key. The empty content is passed only to the first section, and
 * only while the item list is empty. Both handlers are remembered in the composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

public final class SeriesCategorySection implements Action3 {
    public final CategoryItem category;
    public final AppLanguage strings;
    public final int index;
    public final Empty emptyContent;
    public final Action1 onClick;
    public final State items;
    public final MutableState selectedState;

    public SeriesCategorySection(CategoryItem categoryItem, AppLanguage consentStage, int i, Empty empty, Action1 action1, State state, MutableState mutableState) {
        this.category = categoryItem;
        this.strings = consentStage;
        this.index = i;
        this.emptyContent = empty;
        this.onClick = action1;
        this.items = state;
        this.selectedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeScope composeScope = (ComposeScope) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        composeScope.getClass();
        if (composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-455953588, iIntValue, -1, "com.bririro.app.ui.screens.series.SeriesScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SeriesScreen.kt:181)");
            }
            String stringId = this.category.key;
            // Known keys (recently_added, top_rated and their _series forms) get a localized title
            // and their own color. A key starting with genre: loses that prefix, so genre:Drama
            // shows as Drama. Any other key is shown unchanged. Both of these last two cases use
            // the accent color.
            KeyValuePair category = (!stringId.equals("recently_added") && !stringId.equals("recently_added_series") ? !stringId.equals("top_rated") && !stringId.equals("top_rated_series") ? LongParser.startsWith(stringId, "genre:", false) ? new KeyValuePair(PrefixStrings.removePrefix(stringId, "genre:"), new ColorKeys(AppColors.accent)) : new KeyValuePair(stringId, new ColorKeys(AppColors.accent)) : new KeyValuePair(Strings.localized("top_rated", this.strings), new ColorKeys(AppColors.topRated)) : new KeyValuePair(Strings.localized("recently_added", this.strings), new ColorKeys(AppColors.recentlyAdded)));
            String str = (String) category.first;
            long j = ((ColorKeys) category.second).value;
            CategoryItem categoryItem = this.category;
            // Reading items here subscribes this section to that state, so the empty content can
            // appear or vanish as the list changes.
            Empty emptyState = (this.index == 0 && ((List) this.items.getValue()).isEmpty()) ? this.emptyContent : null;
            Action1 onClickAction = this.onClick;
            boolean changed = composer.changed(onClickAction);
            Object rememberedValue = composer.rememberedValue();
            // The click adapter is rebuilt when onClick changes, so it never calls a stale
            // callback.
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new FunctionAdapter(onClickAction, 7);
                composer.updateRememberedValue(rememberedValue);
            }
            Action1 clickHandler = (Action1) rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            // Created only on first composition and keyed on nothing, so it keeps the state holder
            // captured at that time.
            if (rememberedValue2 == Composer.Companion_2.getEmpty()) {
                rememberedValue2 = new ValueAdapter(25, this.selectedState);
                composer.updateRememberedValue(rememberedValue2);
            }
            CoroutineScopes.categorySection(str, j, categoryItem, clickHandler, null, (Action1) rememberedValue2, emptyState, composer, 196608);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
