package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Three unrelated bodies share this class, and tag selects one. captured holds a Context for tag
 * 0, a TypefaceLoader for tag 1 and a QueryListener for any other tag. A mismatch fails with
 * ClassCastException in invoke.
 */
public final class ComposeLambda implements ComposeFunction4 {
    public final int tag;
    public final Object captured;

    public ComposeLambda(Object captured, int tag) {
        this.tag = tag;
        this.captured = captured;
    }

    /**
     * The four parameters change meaning with tag. Each case casts them to its own types, so
     * callers must pass the shapes that case expects.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        switch (this.tag) {
            case 0:
                ShapeOutline overlayShape = Logs.PlayableItemOverlay;
                ModifierChain fullModifier = ModifierKit.modifier;
                Context context = (Context) this.captured;
                BannerScope bannerScope = (BannerScope) p0;
                CountHolder countHolder = (CountHolder) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // traceEventStart here and traceEventEnd before the return are gated on the same
                // check, so they always come as a pair.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-298605149, changed, -1, "com.bririro.app.ui.components.library.HeroBanner.<anonymous>.<anonymous> (HeroBanner.kt:74)");
                }
                // With no item, the banner is only a vertical gradient from the base color to that
                // color at 0.6 alpha.
                if (countHolder == null) {
                    // Each branch opens a group with its own key, even when the branch is empty.
                    // When the branch flips between recompositions, the group is replaced instead
                    // of its slots being mismatched.
                    composer.startReplaceGroup(-868663205);
                    long baseColor = ColorValue.value;
                    ColorKeys baseKey = new ColorKeys(baseColor);
                    long fadedColor = ColorKeys.withAlpha(baseColor, 0.6F);
                    LayoutKit.drawBox(ModifierKit.background$default(fullModifier, BrushKit.verticalGradient(ArrayUtils.asList(new ColorKeys[]{baseKey, new ColorKeys(fadedColor)})), null, 6), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    String title = countHolder.title;
                    ArrayList genres = countHolder.genres;
                    int fileCount = countHolder.fileCount;
                    float rating = countHolder.rating;
                    composer.startReplaceGroup(-867983654);
                    BoxAlignment boxAlignment = Alignments.defaultAlignment;
                    NodeMeasurePolicy boxPolicy = LayoutKit.boxMeasurePolicy(boxAlignment, false);
                    long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    // This folds the 64-bit key hash into an int by XORing the high half into the
                    // low half, so 0x00000001_00000002 becomes 3. The same fold is repeated for
                    // every node below.
                    int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    UiModifier boxModifier = ModifierMaterializer.materialize(composer, fullModifier);
                    NodeFactory nodeFactory = UiNodeOps.constructor;
                    // Every box, row and column below follows this pattern. The applier is
                    // checked, a new node is created on first composition, and the existing node
                    // is reused afterwards. Each startReusableNode needs a matching endNode.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer boxComposer = Updater.constructor_impl(composer);
                    NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
                    Updater.set_impl_2(boxComposer, boxPolicy, setMeasurePolicy);
                    NodeSetter setLocalMap = UiNodeOps.setCompositionLocalMap;
                    Updater.set_impl_2(boxComposer, localMap, setLocalMap);
                    Integer keyHashValue = compositeKeyHash;
                    NodeSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
                    Updater.init_impl_2(boxComposer, keyHashValue, setKeyHash);
                    NodeReconciler reconcileNode = UiNodeOps.reconcileNode;
                    Updater.reconcile_impl(boxComposer, reconcileNode);
                    NodeSetter setModifier = UiNodeOps.setModifier;
                    Updater.set_impl_2(boxComposer, boxModifier, setModifier);
                    // backdropUrl is preferred, and posterUrl is used only when backdropUrl is
                    // null. An empty backdropUrl does not fall back. A null or empty URL leaves
                    // the image out but keeps the gradients and text.
                    String imageUrl = countHolder.backdropUrl;
                    if (imageUrl == null) {
                        imageUrl = countHolder.posterUrl;
                    }
                    if (imageUrl == null || imageUrl.length() == 0) {
                        composer.startReplaceGroup(-115723543);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-116157636);
                        TextBuilder textBuilder = new TextBuilder(context);
                        textBuilder.data = imageUrl;
                        BuilderKit.configure(textBuilder, 400);
                        ChipKit.chip(textBuilder.build(), title, fullModifier, composer, 1573248);
                        composer.endReplaceGroup();
                    }
                    // Two scrims cover the full box over the image. The vertical one runs from
                    // transparent to black at 0.55 and then 0.92 alpha. The horizontal one runs
                    // from black at 0.75 alpha to transparent.
                    long transparent = ColorKeys.transparent;
                    ColorKeys transparentKey = new ColorKeys(transparent);
                    long black = ColorKeys.black;
                    long blackMid = ColorKeys.withAlpha(black, 0.55F);
                    ColorKeys blackMidKey = new ColorKeys(blackMid);
                    long blackDeep = ColorKeys.withAlpha(black, 0.92F);
                    LayoutKit.drawBox(ModifierKit.background$default(fullModifier, BrushKit.verticalGradient(ArrayUtils.asList(new ColorKeys[]{transparentKey, blackMidKey, new ColorKeys(blackDeep)})), null, 6), composer, 6);
                    long blackSide = ColorKeys.withAlpha(black, 0.75F);
                    LayoutKit.drawBox(ModifierKit.background$default(fullModifier, BrushKit.horizontalGradient(ArrayUtils.asList(new ColorKeys[]{new ColorKeys(blackSide), new ColorKeys(transparent)})), null, 6), composer, 6);
                    BoxAlignment contentAlignment = Alignments.contentAlignment;
                    ModifierBuilder alignBuilder = ModifierBuilder.instance;
                    BaseModifier emptyModifier = BaseModifier.empty;
                    UiModifier columnModifier = ModifierKit.fraction(SizeModifiers.containerSized(alignBuilder.align(emptyModifier, contentAlignment), 48, 0.0F, 80, 32, 2), 0.6F);
                    ColumnPolicy columnPolicy = ColumnLayoutKit.columnMeasure(Dimens.dp(10), Alignments.columnAlignment, composer, 6);
                    long columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int columnCompositeKeyHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier columnNodeModifier = ModifierMaterializer.materialize(composer, columnModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The column holds the title, the metadata row and the genre line, in that
                    // order.
                    Composer columnComposer = LayoutNodes.columnNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap);
                    NodeHelpers.updateKeyHash(columnCompositeKeyHash, columnComposer, setKeyHash, columnComposer, reconcileNode);
                    Updater.set_impl_2(columnComposer, columnNodeModifier, setModifier);
                    long white = ColorKeys.white;
                    long titleSize = TextBoundaries.sp(36);
                    TextWeight bold = TextWeight.bold;
                    TextKit.text(title, null, white, titleSize, bold, 0L, null, 0L, 2, false, 2, 0, null, null, composer, 200064, 3120, 120786);
                    Spacing rowSpacing = Dimens.dp(12);
                    VerticalAlignment rowAlignment = Alignments.rowAlignment;
                    RowPolicy rowPolicy = RowLayoutKit.rowMeasure(rowSpacing, rowAlignment, composer, 54);
                    long rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int rowCompositeKeyHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier rowNodeModifier = ModifierMaterializer.materialize(composer, emptyModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer rowComposer = LayoutNodes.rowNode(composer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocalMap);
                    NodeHelpers.updateKeyHash(rowCompositeKeyHash, rowComposer, setKeyHash, rowComposer, reconcileNode);
                    Updater.set_impl_2(rowComposer, rowNodeModifier, setModifier);
                    // The rating shows only when it is strictly positive, so 0, negative values
                    // and NaN hide it. Formatting uses the default locale: 7.46 gives "  7.5", or
                    // "  7,5" where the comma is the decimal separator.
                    if (rating > 0.0F) {
                        composer.startReplaceGroup(-298888517);
                        RowPolicy ratingPolicy = RowLayoutKit.rowMeasure(Dimens.ZERO, rowAlignment, composer, 48);
                        long ratingKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int ratingCompositeKeyHash = (int) (ratingKeyHash ^ ratingKeyHash >>> 32);
                        CompositionLocalMap ratingLocalMap = composer.getCurrentCompositionLocalMap();
                        UiModifier ratingNodeModifier = ModifierMaterializer.materialize(composer, emptyModifier);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer ratingComposer = LayoutNodes.rowNode(composer, ratingPolicy, setMeasurePolicy, ratingLocalMap, setLocalMap);
                        NodeHelpers.updateKeyHash(ratingCompositeKeyHash, ratingComposer, setKeyHash, ratingComposer, reconcileNode);
                        Updater.set_impl_2(ratingComposer, ratingNodeModifier, setModifier);
                        IconVector starIcon = VectorIcons.defaultVector();
                        long starColor = BundleFactory.colorOf(4294688548L);
                        IconText.icon(starIcon, null, ModifierKit.padding(emptyModifier, 14), starColor, composer, 3504, 0);
                        TextKit.text(String.format("  %.1f", Arrays.copyOf(new Object[]{Float.valueOf(rating)}, 1)), null, ColorKeys.withAlpha(white, 0.9F), TextBoundaries.sp(14), TextWeight.medium, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-298050525);
                        composer.endReplaceGroup();
                    }
                    // year is printed through intValue, so a fractional Number is truncated;
                    // 2019.7 gives "2019".
                    Number year = countHolder.year;
                    if (year == null) {
                        composer.startReplaceGroup(-297991471);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-297991470);
                        TextKit.text(String.valueOf(year.intValue()), null, ColorKeys.withAlpha(white, 0.75F), TextBoundaries.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                        composer.endReplaceGroup();
                    }
                    // The badge appears only for two or more files. A count of 3 gives "3 files",
                    // and a single file shows nothing.
                    if (fileCount > 1) {
                        composer.startReplaceGroup(-297618447);
                        UiModifier badgeModifier = SizeModifiers.fill$default(ModifierKit.colorBackground(ClipKit.clip(emptyModifier, Spacers.gap(4)), ColorKeys.withAlpha(ColorValue.badgeBackground, 0.85F), overlayShape), 6, 2);
                        NodeMeasurePolicy badgePolicy = LayoutKit.boxMeasurePolicy(boxAlignment, false);
                        long badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int badgeCompositeKeyHash = (int) (badgeKeyHash ^ badgeKeyHash >>> 32);
                        CompositionLocalMap badgeLocalMap = composer.getCurrentCompositionLocalMap();
                        UiModifier badgeNodeModifier = ModifierMaterializer.materialize(composer, badgeModifier);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer badgeComposer = NodeHelpers.boxNode(composer, badgePolicy, setMeasurePolicy, badgeLocalMap, setLocalMap);
                        NodeHelpers.updateKeyHash(badgeCompositeKeyHash, badgeComposer, setKeyHash, badgeComposer, reconcileNode);
                        Updater.set_impl_2(badgeComposer, badgeNodeModifier, setModifier);
                        TextKit.text(fileCount + " files", null, white, TextBoundaries.sp(11), bold, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-296863101);
                        composer.endReplaceGroup();
                    }
                    // This closes the metadata row, so the genre line sits below it in the column.
                    composer.endNode();
                    // genres must be non-null. At most the first three are shown, joined with " ·
                    // ", so [Drama, Crime, Thriller, Mystery] gives "Drama · Crime · Thriller".
                    if (!genres.isEmpty()) {
                        composer.startReplaceGroup(-535362248);
                        TextKit.text(ListKit.joinNonEmpty(ListKit.take(genres, 3), " \u00b7 ", null, null, null, 62), null, ColorKeys.withAlpha(white, 0.7F), TextBoundaries.sp(13), TextWeight.regular, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-535017249);
                        composer.endReplaceGroup();
                    }
                    // This closes the column. The hint box that follows is a sibling of the column
                    // inside the outer box.
                    composer.endNode();
                    UiModifier hintModifier = SizeModifiers.fill$default(ModifierKit.colorBackground(ClipKit.clip(SizeModifiers.fixedHeight(alignBuilder.align(emptyModifier, Alignments.hintAlignment), 28), Spacers.gapDefault()), ColorKeys.withAlpha(black, 0.45F), overlayShape), 14, 8);
                    NodeMeasurePolicy hintPolicy = LayoutKit.boxMeasurePolicy(boxAlignment, false);
                    long hintKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int hintCompositeKeyHash = (int) (hintKeyHash ^ hintKeyHash >>> 32);
                    CompositionLocalMap hintLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier hintNodeModifier = ModifierMaterializer.materialize(composer, hintModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer hintComposer = NodeHelpers.boxNode(composer, hintPolicy, setMeasurePolicy, hintLocalMap, setLocalMap);
                    NodeHelpers.updateKeyHash(hintCompositeKeyHash, hintComposer, setKeyHash, hintComposer, reconcileNode);
                    Updater.set_impl_2(hintComposer, hintNodeModifier, setModifier);
                    RowPolicy hintRowPolicy = RowLayoutKit.rowMeasure(Dimens.ZERO, rowAlignment, composer, 48);
                    long hintRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                    int hintRowCompositeKeyHash = (int) (hintRowKeyHash ^ hintRowKeyHash >>> 32);
                    CompositionLocalMap hintRowLocalMap = composer.getCurrentCompositionLocalMap();
                    UiModifier hintRowNodeModifier = ModifierMaterializer.materialize(composer, emptyModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer hintRowComposer = LayoutNodes.rowNode(composer, hintRowPolicy, setMeasurePolicy, hintRowLocalMap, setLocalMap);
                    NodeHelpers.updateKeyHash(hintRowCompositeKeyHash, hintRowComposer, setKeyHash, hintRowComposer, reconcileNode);
                    Updater.set_impl_2(hintRowComposer, hintRowNodeModifier, setModifier);
                    IconText.icon(AnimationDefaults.playIcon(), null, ModifierKit.padding(emptyModifier, 16), white, composer, 3504, 0);
                    TextKit.text(" PRESS OK ", null, white, TextBoundaries.sp(12), TextWeight.medium, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
                    // These close, in order, the hint row, the hint box and the outer box opened
                    // at the top of this branch.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                // This resolves a typeface for the family, weight, slant and synthesis flags.
                // Slant and synthesis are passed to the source as their int values.
                TypefaceLoader loader = (TypefaceLoader) this.captured;
                FontFamilySpec family = (FontFamilySpec) p0;
                TextWeight weight = (TextWeight) p1;
                FontSlant slant = (FontSlant) p2;
                SynthesisFlags synthesis = (SynthesisFlags) p3;
                FontSource source = loader.source;
                int slantValue = slant.value;
                int synthesisValue = synthesis.value;
                TypefaceResult result = ((FontSourceLoader) source).resolve(family, weight, slantValue, synthesisValue);
                Typeface typeface;
                // A result that is not a TypefaceResult, including null, goes into a new
                // PendingTypeface built with the previous loader.pending. That PendingTypeface
                // replaces loader.pending, and its typeface is returned.
                if (!(result instanceof TypefaceResult)) {
                    Object pendingTypeface = (loader.pending = new PendingTypeface(result, loader.pending)).typeface;
                    typeface = (Typeface) pendingTypeface;
                } else {
                    Object value = result.value;
                    typeface = (Typeface) value;
                }
                return typeface;
            default:
                // The arguments come in the same order as a SQLite cursor factory's, and database
                // is not used. The query is registered with the listener before the cursor is
                // built. A null query throws NullPointerException before either step.
                QueryListener listener = (QueryListener) this.captured;
                SQLiteDatabase database = (SQLiteDatabase) p0;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) p1;
                String editTable = (String) p2;
                SQLiteQuery query = (SQLiteQuery) p3;
                listener.register(new QueryWrapper(Objects.requireNonNull(query)));
                return new SQLiteCursor(driver, editTable, query);
        }
    }
}
