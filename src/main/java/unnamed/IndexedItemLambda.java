/*
 * Composable item content for a lazy list: for a given list index it looks up a pair of FileKey
 * and FileItem and emits one row. The row has a full-width, rounded, lightly tinted background
 * with padding. Inside it sit a circular badge with the episode label, a fixed spacer, and a
 * weighted column with the file's display name above a line of size and duration. Nodes are opened
 * with startReusableNode and closed with endNode in nested order. The whole body is skipped when
 * Compose reports the inputs unchanged.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import java.util.List;

// Lambda adapters for anonymous functional interface implementations
public final class IndexedItemLambda implements ComposeFunction4 {
    /**
     * Read directly by the lazy-list index; each element is a ValuePair whose first is a FileKey
     * and whose second is a FileItem.
     */
    public final List items;

    public IndexedItemLambda(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ComposeScope composeScope = (ComposeScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Builds change flags for the scope (bits 6) and the index (bits 48). Where the caller
        // left a pair blank, changed() picks 4 or 32 for changed and 2 or 16 for same.
        int changed = (intValue2 & 6) == 0 ? (composer.changed(composeScope) ? 4 : 2) | intValue2 : intValue2;
        if ((intValue2 & 48) == 0) {
            changed |= composer.changed(intValue) ? 32 : 16;
        }
        int i = changed;
        // 147 masks bits 1, 2, 16 and 128. The body is skipped only when the masked value is
        // exactly 146, meaning both inputs are flagged same, bit 128 is set and bit 1 is clear.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside the list throws IndexOutOfBoundsException from List.get.
            ValuePair pair = (ValuePair) items.get(intValue);
            composer.startReplaceGroup(815268307);
            FileKey fileKey = (FileKey) pair.first;
            FileItem file = (FileItem) pair.second;
            Modifier2 modifier = Modifier2.INSTANCE;
            UiModifier modifierFillMaxWidth = ContextUtils.fillMaxWidth(modifier, 1.0f);
            UiModifier alpha = ModifierExtensions.clip(modifierFillMaxWidth, DpValues.rounded(8));
            long foregroundColor = ColorKeys.foreground;
            // The row tint is the foreground colour at 4% alpha; the same colour is used again at
            // 40% alpha for the details text.
            long backgroundColor = ColorKeys.withAlpha(foregroundColor, 0.04f);
            OutlineShape shape = BasicShapes.rectangle;
            UiModifier alphaModifier = ContextUtils.background(alpha, backgroundColor, shape);
            float spacing = 10;
            UiModifier modifierPadding = ComposeHelpers.padding(alphaModifier, spacing);
            NodePositionalProperty rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48);
            long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
            // Folds the 64-bit composite key hash into an int by xoring its two halves, which is
            // the form stored on the node.
            int keyHashInt = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            UiModifier materializedRow = ComposedModifiers.materialize(composer, modifierPadding);
            LayoutNodeApi.companion.getClass();
            NodeFactory nodeFactory = ComposeNodeCompanion.factory;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created from the factory; on recomposition
            // the node already in this slot is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The measure policy, composition locals, key hash and modifier are written to the
            // node only after it has been started, and the box and column below repeat the same
            // steps.
            Composer rowComposer = Updater.constructor_impl(composer);
            SetterKey setterKey = ComposeNodeCompanion.setMeasurePolicy;
            Updater.set_impl_2(rowComposer, rowPolicy, setterKey);
            SetterKey setterKey2 = ComposeNodeCompanion.setCompositionLocalMap;
            Updater.set_impl_2(rowComposer, compositionLocalMap, setterKey2);
            SetterKey setterKey3 = ComposeNodeCompanion.setCompositeKeyHash;
            Updater.init_impl_2(rowComposer, Integer.valueOf(keyHashInt), setterKey3);
            ReconcileKey reconcileKey = ComposeNodeCompanion.reconcile;
            Updater.reconcile_impl(rowComposer, reconcileKey);
            SetterKey setterKey4 = ComposeNodeCompanion.setModifier;
            Updater.set_impl_2(rowComposer, materializedRow, setterKey4);
            UiModifier sizeModifier = ContextUtils.size(modifier, 32);
            UiModifier alphaModifier2 = ModifierExtensions.clip(sizeModifier, DpValues.circle);
            // The badge is a 32-unit circle tinted with the accent colour at 30% alpha.
            UiModifier alphaModifier3 = ContextUtils.background(alphaModifier2, ColorKeys.withAlpha(ColorValue.accent, 0.3f), shape);
            RowPolicy boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.center, false);
            long keyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
            int keyHashInt2 = (int) (keyHash2 ^ keyHash2 >>> 32);
            CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            UiModifier materializedBox = ComposedModifiers.materialize(composer, alphaModifier3);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxComposer = DensityConversions.createNodeComposer(composer, boxPolicy, setterKey, compositionLocalMap2, setterKey2);
            DensityConversions.updateNode(keyHashInt2, boxComposer, setterKey3, boxComposer, reconcileKey);
            Updater.set_impl_2(boxComposer, materializedBox, setterKey4);
            // The badge text is "E" followed by the episode number padded to a width of two.
            String paddedNumber = StringPadding.padStart(2, String.valueOf(fileKey.episodeNumber));
            FontOptions.text(DensityConversions.prefix("E", paddedNumber), null, foregroundColor, TextBoundaries.sp(11), TextWeight.boldWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
            // Closes the badge box, so the spacer and column that follow sit beside the badge
            // inside the row.
            composer.endNode();
            ImageHelpers.spacer(ContextUtils.width(modifier, spacing), composer, 6);
            // The constant weight 1.0 always passes this check, which rejects any weight of zero
            // or less.
            if (!(1.0f > 0.0d)) {
                ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Built from the weight just checked and true, then materialized as the column's
            // modifier.
            ModifierQuatolet modifierQuatolet = new ModifierQuatolet(1.0f, true);
            BoxPolicy columnPolicy = BoxHelpers.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            long keyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
            int keyHashInt3 = (int) (keyHash3 ^ keyHash3 >>> 32);
            CompositionLocalMap compositionLocalMap3 = composer.getCurrentCompositionLocalMap();
            UiModifier materializedColumn = ComposedModifiers.materialize(composer, modifierQuatolet);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer columnComposer = TextHelpers.createNodeComposer(composer, columnPolicy, setterKey, compositionLocalMap3, setterKey2);
            DensityConversions.updateNode(keyHashInt3, columnComposer, setterKey3, columnComposer, reconcileKey);
            Updater.set_impl_2(columnComposer, materializedColumn, setterKey4);
            FontOptions.text(file.getDisplayName(), null, foregroundColor, TextBoundaries.sp(13), TextWeight.mediumWeight, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120786);
            // The details line joins the formatted size and duration with a bullet separator.
            String details = TextHelpers.concat(file.getFileSizeFormatted(), " \u2022 ", file.getDurationFormatted());
            long detailsSize = TextBoundaries.sp(11);
            FontOptions.text(details, null, ColorKeys.withAlpha(foregroundColor, 0.4f), detailsSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
            // Closes the column and then the row, the reverse of the order they were opened.
            composer.endNode();
            composer.endNode();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Inputs are unchanged, so the group's previous output is kept as it is.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
