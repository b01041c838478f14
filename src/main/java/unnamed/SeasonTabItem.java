/*
 * Draws one season tab as a clickable box holding a label. The tab counts as selected when the
 * shared selection state equals its season number. That flag drives the background tint, the label
 * color and the font weight. Clicking runs a remembered SelectSeasonAction built from the number
 * and that state. The box node is emitted directly through the composer, between a start call and
 * an end call that must stay paired.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;

public final class SeasonTabItem implements Action3 {
    public final int seasonNumber;
    public final MutableState selectedSeason;
    public final AppLanguage strings;

    public SeasonTabItem(int i, AppLanguage consentStage, MutableState mutableState) {
        this.seasonNumber = i;
        this.selectedSeason = mutableState;
        this.strings = consentStage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposeScope l = (ComposeScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        l.getClass();
        // Runs the body unless bits 0 and 4 of the change flags read exactly 16, in which case the
        // whole group is skipped.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-773781344, intValue, -1, "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:350)");
            }
            MutableState mutableState = this.selectedSeason;
            Integer value = (Integer) mutableState.getValue();
            // A null selection leaves every tab unselected.
            boolean z = value != null && value.intValue() == this.seasonNumber;
            float f = 8;
            ShapeSpec shapeSpecB = CornerShapes.rounded(f);
            UiModifier clipped = ModifierExtensions.clip(UiModifiers.NONE, shapeSpecB);
            // Selected tabs get the accent at 30% opacity, others the default color at 6%.
            long color = z ? ColorKeys.withAlpha(AppColors.accent, 0.3f) : ColorKeys.withAlpha(ColorKeys.DEFAULT, 0.06f);
            UiModifier decorated = FocusHighlightKt.focusHighlight(BackgroundModifiers.background(clipped, color, DefaultShapes.BASE), CornerShapes.rounded(f), 0.0f, 0L, 0.0f, null, 30);
            boolean changed = composer.changed(this.seasonNumber);
            Object obj4 = composer.rememberedValue();
            // The action is rebuilt only when seasonNumber changes, or on first composition while
            // the remembered slot is still empty.
            if (changed || obj4 == Composer.Companion_2.getEmpty()) {
                obj4 = new SelectSeasonAction(this.seasonNumber, mutableState);
                composer.updateRememberedValue(obj4);
            }
            UiModifier modifierN = PaddingModifiers.padded(ModifierExtensions.clickable(decorated, false, null, (ComposableContent2) obj4, 15), 16, f);
            LayoutPolicy measurePolicy = BoxLayouts.policy(JsonHelper.DEFAULT_ALIGNMENT, false);
            long keyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
            // Folds the 64-bit key hash into an int by XORing its upper half into its lower half.
            int compositeKeyHash = (int) (keyHashCode ^ keyHashCode >>> 32);
            CompositionLocalMap compositionLocalMapG = composer.getCurrentCompositionLocalMap();
            UiModifier materialized = CoroutineScopes.materialize(composer, modifierN);
            LayoutNodes.COMPANION.getClass();
            NodeFactory nodeFactory = NodeSetters.CONSTRUCTOR;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created while the composer is inserting; on recomposition the existing
            // node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer composerConstructor_impl = Updater.constructor_impl(composer);
            Updater.set_impl_2(composerConstructor_impl, measurePolicy, NodeSetters.SET_MEASURE_POLICY);
            Updater.set_impl_2(composerConstructor_impl, compositionLocalMapG, NodeSetters.SET_LOCAL_MAP);
            // Unlike the set calls, init writes the key hash only when the node is first created.
            Updater.init_impl_2(composerConstructor_impl, compositeKeyHash, NodeSetters.SET_KEY_HASH);
            Updater.reconcile_impl(composerConstructor_impl, NodeSetters.RECONCILE);
            Updater.set_impl_2(composerConstructor_impl, materialized, NodeSetters.SET_MODIFIER);
            // The label reads the localized season word, a space and the number. Selected tabs use
            // the full default color and emphasis weight, others 70% opacity and regular weight.
            TextComponents.label(Strings.localized("season", this.strings) + " " + this.seasonNumber, null, z ? ColorKeys.DEFAULT : ColorKeys.withAlpha(ColorKeys.DEFAULT, 0.7f), TextBoundaries.sp(14), z ? FontWeights.EMPHASIS : FontWeights.REGULAR, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
