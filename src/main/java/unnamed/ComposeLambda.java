/*
 * Holds composable and callback bodies behind the Compose function interfaces. The four-argument
 * invoke renders a media banner, resolves a Typeface, or builds an SQLiteCursor for a query. The
 * two-argument invoke renders a settings screen, an overlay dialog, a context-menu wrapper or a
 * cancel-download dialog. Every layout node these bodies emit goes through the same cycle: fold
 * the composite key hash, check the applier, start a reusable node, create or reuse it, apply
 * policy, locals, key hash, reconcile step and modifier, emit children, then endNode. Remembered
 * values are read from the composer in a fixed order, so every branch must make the same
 * rememberedValue calls in the same sequence.
 */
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
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Three unrelated bodies share this class, and tag selects one. captured holds a Context for tag
 * 0, a TypefaceLoader for tag 1 and a QueryListener for any other tag. A mismatch fails with
 * ClassCastException in invoke.
 *
 * A second lambda class of this name is merged in, with its own
 * constructors and its two-argument invoke.
 * Holds four composable bodies behind one class; kind picks the body in invoke, and the meaning of
 * first to fourth depends on kind. Any kind other than 0, 1 or 2 runs the default body, which
 * casts third to AppLanguage and fourth to String, so a wrong pairing fails with
 * ClassCastException on first invoke.
 */
public final class ComposeLambda implements ComposeFunction4, SuspendFunction2 {
    public final int tag;
    public final Object captured;

    /**
     * Builds an object for the four-argument bodies. The kind slots get 0 and nulls, and the
     * four-argument invoke reads only tag and captured.
     */
    public ComposeLambda(Object captured, int tag) {
        this.tag = tag;
        this.captured = captured;
        this.kind = 0;
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
    }

    /**
     * Casts p0 to p3 to the types the chosen body expects. The result is Unit for the banner, a
     * Typeface for the font body, or a new SQLiteCursor for the query body.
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
                // Unboxing means p3 must be a non-null Integer. In this body the flags go only to
                // the trace call.
                int changed = (Integer) p3;
                // Trace start and end are both conditional on tracing being active, so they stay
                // paired when tracing is off.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-298605149, changed, -1, "com.bririro.app.ui.components.library.HeroBanner.<anonymous>.<anonymous> (HeroBanner.kt:74)");
                }
                // With no item, only a placeholder is drawn: a full-size vertical gradient from
                // ColorValue.value to the same color at 0.6 alpha.
                if (countHolder == null) {
                    // Each branch opens a replace group with its own key. On recomposition the
                    // composer can then tell which branch ran last time and replace the nodes when
                    // the branch flips.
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
                    // Folds the 64-bit hash into an int by XOR-ing its high and low halves; >>>
                    // binds tighter than ^. Example: 0x0000000500000003 gives 5 ^ 3 = 6.
                    int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    UiModifier boxModifier = ModifierMaterializer.materialize(composer, fullModifier);
                    NodeFactory nodeFactory = UiNodeOps.constructor;
                    // A node can only be emitted with an applier present; invalidApplier is called
                    // when there is none.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // On first composition a new node is created from nodeFactory. On later passes
                    // the node at this position is reused and only the setters below touch it.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The outer box's setters are applied one by one in this order: measure
                    // policy, composition locals, key hash, reconcile, modifier. The nested nodes
                    // below do the same through the LayoutNodes and NodeHelpers helpers.
                    Composer boxComposer = Updater.constructor_impl(composer);
                    NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
                    Updater.set_impl_2(boxComposer, boxPolicy, setMeasurePolicy);
                    NodeSetter setLocalMap = UiNodeOps.setCompositionLocalMap;
                    Updater.set_impl_2(boxComposer, localMap, setLocalMap);
                    Integer keyHashValue = compositeKeyHash;
                    NodeSetter setKeyHash = UiNodeOps.setCompositeKeyHash;
                    // Unlike the other values, the key hash goes through init_impl_2 instead of
                    // set_impl_2.
                    Updater.init_impl_2(boxComposer, keyHashValue, setKeyHash);
                    NodeReconciler reconcileNode = UiNodeOps.reconcileNode;
                    Updater.reconcile_impl(boxComposer, reconcileNode);
                    NodeSetter setModifier = UiNodeOps.setModifier;
                    Updater.set_impl_2(boxComposer, boxModifier, setModifier);
                    // The backdrop URL wins when present; the poster URL is used only when the
                    // backdrop URL is null.
                    String imageUrl = countHolder.backdropUrl;
                    if (imageUrl == null) {
                        imageUrl = countHolder.posterUrl;
                    }
                    // An empty string is handled like null: no image, just an empty replace group
                    // so the group structure stays stable.
                    if (imageUrl == null || imageUrl.length() == 0) {
                        composer.startReplaceGroup(-115723543);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-116157636);
                        // The request builder gets the captured Context and the chosen URL. The
                        // built result and the title go to ChipKit.chip.
                        TextBuilder textBuilder = new TextBuilder(context);
                        textBuilder.data = imageUrl;
                        BuilderKit.configure(textBuilder, 400);
                        ChipKit.chip(textBuilder.build(), title, fullModifier, composer, 1573248);
                        composer.endReplaceGroup();
                    }
                    // Both gradient overlays are emitted after the image inside the same box, so
                    // they come later in its child order. The vertical gradient runs transparent
                    // to 0.55 to 0.92 black, and the side gradient runs 0.75 black to transparent.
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
                    // The text column is aligned by contentAlignment, sized through
                    // containerSized, and then limited by fraction 0.6.
                    UiModifier columnModifier = ModifierKit.fraction(SizeModifiers.containerSized(alignBuilder.align(emptyModifier, contentAlignment), 48, 0.0F, 80, 32, 2), 0.6F);
                    // Children of the column are spaced 10 dp apart.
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
                    // columnNode and updateKeyHash do in two calls what the outer box did with
                    // separate Updater calls.
                    Composer columnComposer = LayoutNodes.columnNode(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap);
                    NodeHelpers.updateKeyHash(columnCompositeKeyHash, columnComposer, setKeyHash, columnComposer, reconcileNode);
                    Updater.set_impl_2(columnComposer, columnNodeModifier, setModifier);
                    long white = ColorKeys.white;
                    long titleSize = TextBoundaries.sp(36);
                    TextWeight bold = TextWeight.bold;
                    // The title is drawn in white, 36 sp and bold.
                    TextKit.text(title, null, white, titleSize, bold, 0L, null, 0L, 2, false, 2, 0, null, null, composer, 200064, 3120, 120786);
                    Spacing rowSpacing = Dimens.dp(12);
                    VerticalAlignment rowAlignment = Alignments.rowAlignment;
                    // The row holds the rating, year and file-count badge, spaced 12 dp apart.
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
                    // A rating of 0 or below shows nothing. A positive one gets a star icon and
                    // the value formatted to one decimal, e.g. 7.86 gives "  7.9".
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
                        // String.format uses the default locale, so the decimal separator follows
                        // the device setting, e.g. a comma in some locales.
                        TextKit.text(String.format("  %.1f", Arrays.copyOf(new Object[]{Float.valueOf(rating)}, 1)), null, ColorKeys.withAlpha(white, 0.9F), TextBoundaries.sp(14), TextWeight.medium, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-298050525);
                        composer.endReplaceGroup();
                    }
                    // A null year leaves an empty group. Otherwise intValue drops any fraction
                    // before the value is shown as text.
                    Number year = countHolder.year;
                    if (year == null) {
                        composer.startReplaceGroup(-297991471);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-297991470);
                        TextKit.text(String.valueOf(year.intValue()), null, ColorKeys.withAlpha(white, 0.75F), TextBoundaries.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058);
                        composer.endReplaceGroup();
                    }
                    // The badge appears only for more than one file, e.g. 3 gives "3 files"; 0 or
                    // 1 leaves an empty group.
                    if (fileCount > 1) {
                        composer.startReplaceGroup(-297618447);
                        // The badge background is clipped with gap 4 and filled with the badge
                        // color at 0.85 alpha.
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
                        // Closes the badge box. The next endNode closes the row, so the genre line
                        // lands in the column below the row.
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-296863101);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                    // With no genres, no text and no spacing slot are emitted, only an empty
                    // group.
                    if (!genres.isEmpty()) {
                        composer.startReplaceGroup(-535362248);
                        // At most the first three genres are joined with the separator string,
                        // e.g. five genres show only the first three.
                        TextKit.text(ListKit.joinNonEmpty(ListKit.take(genres, 3), " \u00b7 ", null, null, null, 62), null, ColorKeys.withAlpha(white, 0.7F), TextBoundaries.sp(13), TextWeight.regular, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-535017249);
                        composer.endReplaceGroup();
                    }
                    // Closes the column. The hint box that follows is a child of the outer box,
                    // not of the column.
                    composer.endNode();
                    // The hint box is aligned by hintAlignment, 28 high, clipped, and has a 0.45
                    // black background.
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
                    // These three endNode calls close the hint row, the hint box and the outer
                    // box, in that order. Each must match one startReusableNode above, or later
                    // nodes attach to the wrong parent.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            // Unwraps the slant and synthesis wrappers to their int values before asking the
            // loader's source to resolve the family and weight.
            case 1:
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
                // result is typed as TypefaceResult, so this test is true only when it is null.
                // That path pushes a PendingTypeface linked to the previous loader.pending and
                // returns its typeface field.
                if (!(result instanceof TypefaceResult)) {
                    Object pendingTypeface = (loader.pending = new PendingTypeface(result, loader.pending)).typeface;
                    typeface = (Typeface) pendingTypeface;
                } else {
                    Object value = result.value;
                    typeface = (Typeface) value;
                }
                return typeface;
            // The parameters follow the SQLiteDatabase.CursorFactory.newCursor order: database,
            // driver, edit table, query.
            default:
                QueryListener listener = (QueryListener) this.captured;
                SQLiteDatabase database = (SQLiteDatabase) p0;
                SQLiteCursorDriver driver = (SQLiteCursorDriver) p1;
                String editTable = (String) p2;
                SQLiteQuery query = (SQLiteQuery) p3;
                // A null query throws NullPointerException before anything is registered. The
                // listener receives a wrapper for the query before the cursor is built.
                listener.register(new QueryWrapper(Objects.requireNonNull(query)));
                return new SQLiteCursor(driver, editTable, query);
        }
    }

    /**
     * Set only by the constructors: 3 from the AppLanguage constructor, 0 from the Empty and State
     * constructor and from the tag constructor, and the caller's value from the generic one.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Fills the slots the default body reads: stage goes to third, the message text to fourth, and
     * the cancel and keep callbacks to first and second.
     */
    public ComposeLambda(AppLanguage stage, String text, ComposableContent2 first, ComposableContent2 second) {
        kind = 3;
        this.tag = 0;
        this.captured = null;
        this.third = stage;
        this.fourth = text;
        this.first = first;
        this.second = second;
    }

    /**
     * Loads all four slots first, then each case casts them to its own types. Every case returns
     * Unit, whether it emits its nodes or skips its group.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Modifier2 modifier = Modifier2.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        switch (kind) {
            case 0:
                {
                    ComposableContent2 firstContent = (ComposableContent2) first;
                    Empty emptyValue = (Empty) third;
                    State state = (State) fourth;
                    ComposableContent2 secondContent = (ComposableContent2) second;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    // A value of 2 in the low two bits of flags means the parameters are
                    // unchanged, so the composer may skip. Any other value, e.g. 0 or 3, makes the
                    // first argument true; bit 0 is passed as the second.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(295303444, flags, -1,
                                    "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:108)");
                        }
                        FillModifier gradientKey = ContextUtils.fillMaxSize;
                        // The first and third gradient stops use the same constant, so the
                        // gradient ends on the color it starts with.
                        long colorValue1 = BundleFactory.color(4278190080L);
                        ColorKeys color1 = new ColorKeys(colorValue1);
                        long colorValue2 = BundleFactory.color(4278716942L);
                        ColorKeys color2 = new ColorKeys(colorValue2);
                        long colorValue3 = BundleFactory.color(4278190080L);
                        Painter backgroundPainter = ContextUtils.background(gradientKey, Brushes.gradient(CollectionsKt.listOf(new ColorKeys[]{color1, color2, new ColorKeys(colorValue3)})), null, 6);
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(JsonHelper.DEFAULT_ALIGNMENT, false);
                        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Painter composedBackground = CoroutineScopes.materialize(composer, backgroundPainter);
                        UiNode.companion.getClass();
                        NodeFactory nodeFactory = UiNodeCompanion.factory;
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer nodeComposer = Updater.constructor_impl(composer);
                        NodeSetter setModifier = UiNodeCompanion.setMeasurePolicy;
                        Updater.set_impl_2(nodeComposer, measurePolicy, setModifier);
                        NodeSetter setLocalMap = UiNodeCompanion.setLocalMap;
                        Updater.set_impl_2(nodeComposer, localMap, setLocalMap);
                        Integer keyBoxed = compositeKey;
                        NodeSetter setKey = UiNodeCompanion.setCompositeKeyHash;
                        Updater.init_impl_2(nodeComposer, keyBoxed, setKey);
                        NodeReconciler reconcileFn = UiNodeCompanion.reconcile;
                        Updater.reconcile_impl(nodeComposer, reconcileFn);
                        NodeSetter setContent = UiNodeCompanion.setModifier;
                        Updater.set_impl_2(nodeComposer, composedBackground, setContent);
                        // The backdrop is emitted before the padded column, so it is the box's
                        // first child.
                        SettingsItems.backdrop(composer, 0);
                        float spacing = 32;
                        // The column is padded with paddingSymmetric using 32 and 24, and its
                        // children start at the top.
                        Painter paddedModifier = LayoutHelpers.paddingSymmetric(gradientKey, spacing, 24);
                        ColumnMeasurePolicy rowMeasure = ColumnLayout.measurePolicy(Arrangements.TOP, JsonHelper.COLUMN_START, composer, 0);
                        long compositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey1 = (int) (compositeKeyHash1 ^ compositeKeyHash1 >>> 32);
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Painter composedPadded = CoroutineScopes.materialize(composer, paddedModifier);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer rowComposer = ComposerHelpers.setPolicyAndLocals(composer, rowMeasure, setModifier, localMap1, setLocalMap);
                        NodeHelpers.setKeyAndReconcile(compositeKey1, rowComposer, setKey, rowComposer, reconcileFn);
                        Updater.set_impl_2(rowComposer, composedPadded, setContent);
                        // The header reads state.getValue twice: once for the localized title and
                        // once for the language passed on. That read is done during composition.
                        SettingsItems.header(Strings.localized("settings_title", ((SettingsUiState) state.getValue()).getLanguage()), ((SettingsUiState) state.getValue()).getLanguage(), firstContent,
                                composer, 0);
                        // The spacer reuses the spacing value 32 from the padding.
                        BundleCompat.spacer(ContextUtils.height(modifier, spacing), composer, 6);
                        SpacedArrangement verticalSpacing = Arrangements.spacedBy(12);
                        Painter listModifier = AbstractEncoder.withInteraction(gradientKey, emptyValue);
                        // A plain | is used so that both changed calls always run. Each one
                        // consumes a slot in the composer, and short-circuiting would shift the
                        // slots that follow.
                        boolean changed = composer.changed(state) | composer.changed(secondContent);
                        Object contentLambda = composer.rememberedValue();
                        // The list content lambda is rebuilt only when state or secondContent
                        // changed, or when nothing has been remembered yet.
                        if (changed || contentLambda == Composer.Companion_2.getEmpty()) {
                            contentLambda = new DispatchFunction(9, state, secondContent);
                            composer.updateRememberedValue(contentLambda);
                        }
                        // The lazy column is spaced 12 apart and uses the Empty value through
                        // withInteraction on its modifier.
                        AbstractEncoder.LazyColumnContainer(listModifier, null, null, verticalSpacing, null, null, false, null, (SuspendFunction1) contentLambda, composer, 24576, 494);
                        // Closes the column, then the background box.
                        composer.endNode();
                        composer.endNode();
                        if (ComposerHelpers.isTracing(composer)) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When skipped, the previous output of this group is kept as it is.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    ComposableContent2 firstContent = (ComposableContent2) first;
                    MutableState state = (MutableState) second;
                    SuspendFunction2 content = (SuspendFunction2) third;
                    AppLanguage stage = (AppLanguage) fourth;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2038288656, flags, -1,
                                    "com.bririro.app.ui.components.TrappedDialog.<anonymous> (TrappedDialog.kt:67)");
                        }
                        // The back-handler callback is rebuilt only when firstContent changes. It
                        // captures firstContent and state.
                        boolean changedTe = composer.changed(firstContent);
                        Object clickAction = composer.rememberedValue();
                        if (changedTe || clickAction == Composer.Companion_2.getEmpty()) {
                            clickAction = new DialogCallbacks(firstContent, state, 3);
                            composer.updateRememberedValue(clickAction);
                        }
                        LayoutHelpers.backHandler(false, (ComposableContent2) clickAction, composer, 0, 1);
                        // If nothing has been remembered in this slot yet, rememberEmpty supplies
                        // the Empty value. Otherwise the stored object is reused.
                        Object rememberedEmpty = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion_2;
                        Empty emptyAction = (Empty) (rememberedEmpty == companion.getEmpty() ? NodeHelpers.rememberEmpty(composer) : rememberedEmpty);
                        Painter baseModifier = AbstractEncoder.withInteraction(ContextUtils.fillMaxSize, emptyAction);
                        Object layoutCallback = composer.rememberedValue();
                        // No key is checked here, so the LayoutCallbacks object is created once
                        // and kept across recompositions.
                        if (layoutCallback == companion.getEmpty()) {
                            layoutCallback = new LayoutCallbacks(4);
                            composer.updateRememberedValue(layoutCallback);
                        }
                        Painter listenedModifier = CommonUi.withLayoutListener(baseModifier, (SuspendFunction1) layoutCallback);
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(JsonHelper.DEFAULT_ALIGNMENT, false);
                        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Painter composedModifier = CoroutineScopes.materialize(composer, listenedModifier);
                        UiNode.companion.getClass();
                        NodeFactory nodeFactory = UiNodeCompanion.factory;
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer nodeComposer = Updater.constructor_impl(composer);
                        Updater.set_impl_2(nodeComposer, measurePolicy, UiNodeCompanion.setMeasurePolicy);
                        Updater.set_impl_2(nodeComposer, localMap, UiNodeCompanion.setLocalMap);
                        Updater.init_impl_2(nodeComposer, compositeKey, UiNodeCompanion.setCompositeKeyHash);
                        Updater.reconcile_impl(nodeComposer, UiNodeCompanion.reconcile);
                        Updater.set_impl_2(nodeComposer, composedModifier, UiNodeCompanion.setModifier);
                        // The caller's content comes first in the box; the animated overlay
                        // follows it.
                        content.invoke(composer, 0);
                        // Unboxing means the state must hold a non-null Boolean. The value decides
                        // whether the overlay is shown, fading in and out.
                        boolean visible = (Boolean) state.getValue();
                        EnterAnimation shape = Transitions.fadeIn(null, 3);
                        ExitAnimation colors = Transitions.fadeOut(null, 3);
                        BoxAlignment alignment = JsonHelper.OVERLAY_ALIGNMENT;
                        // The overlay is placed with the box's OVERLAY_ALIGNMENT and gets 32 as
                        // its fourth padding value. Its body is a remembered composable lambda
                        // built from stage.
                        CollectionsKt.animatedVisibility(visible, LayoutHelpers.padding(BoxScopeImpl.INSTANCE.align(modifier, alignment), 0.0F, 0.0F, 0.0F, 32, 7), shape, colors, null,
                                ComposableLambdaKt.rememberComposableLambda(-2143124018, true, new ComposeLambdaHost(stage, 23),
                                composer, 54), composer, 200064, 16);
                        composer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    Painter baseModifier = (Painter) first;
                    MutableState state = (MutableState) second;
                    SuspendFunction2 content = (SuspendFunction2) third;
                    ContextMenuProvider provider = (ContextMenuProvider) fourth;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(274270255, flags, -1,
                                    "androidx.compose.foundation.text.contextmenu.provider.ProvideBasicTextContextMenu.<anonymous> (BasicTextContextMenuProvider.kt:87)");
                        }
                        // Created once and kept, since no key is compared. It captures the state
                        // given on the first composition.
                        Object callback = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion_2;
                        if (callback == companion.getEmpty()) {
                            callback = new StateSetter(7, state);
                            composer.updateRememberedValue(callback);
                        }
                        Painter wrappedModifier = ResultKt.withCallback(baseModifier, (SuspendFunction1) callback);
                        // This box passes true as the second measurePolicy argument, where the
                        // other boxes pass false.
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(JsonHelper.DEFAULT_ALIGNMENT, true);
                        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        // The operands are in a different order than elsewhere, but XOR is
                        // commutative, so the folded hash is the same.
                        int compositeKey = (int) (compositeKeyHash >>> 32 ^ compositeKeyHash);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Painter composedModifier = CoroutineScopes.materialize(composer, wrappedModifier);
                        UiNode.companion.getClass();
                        NodeFactory nodeFactory = UiNodeCompanion.factory;
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer nodeComposer = Updater.constructor_impl(composer);
                        Updater.set_impl_2(nodeComposer, measurePolicy, UiNodeCompanion.setMeasurePolicy);
                        Updater.set_impl_2(nodeComposer, localMap, UiNodeCompanion.setLocalMap);
                        Updater.init_impl_2(nodeComposer, compositeKey, UiNodeCompanion.setCompositeKeyHash);
                        Updater.reconcile_impl(nodeComposer, UiNodeCompanion.reconcile);
                        Updater.set_impl_2(nodeComposer, composedModifier, UiNodeCompanion.setModifier);
                        // The caller's content is emitted first. The context menu drawn next comes
                        // after it in the box.
                        content.invoke(composer, 0);
                        Object drawLambda = composer.rememberedValue();
                        if (drawLambda == companion.getEmpty()) {
                            drawLambda = new StateProvider(1, state);
                            composer.updateRememberedValue(drawLambda);
                        }
                        // The draw lambda is created once, like the callback above. The provider
                        // receives it together with the composer.
                        provider.drawContextMenu((ComposableContent2) drawLambda, composer, 6);
                        composer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Reached for kind 3 and for any kind without its own case.
                    AppLanguage stage = (AppLanguage) third;
                    String text = (String) fourth;
                    ComposableContent2 onCancelDownload = (ComposableContent2) first;
                    ComposableContent2 onKeepDownloading = (ComposableContent2) second;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1728642646, flags, -1,
                                    "com.bririro.app.ui.components.CancelDownloadDialog.<anonymous> (CancelDownloadDialog.kt:39)");
                        }
                        // The dialog card is 400 wide, with the surface color, rounded corners of
                        // 20 and padding of 28.
                        Painter boxModifier = LayoutHelpers.paddingAll(ContextUtils.backgroundColor(ContextUtils.width(modifier, 400), AppColors.surface, Shapes.rounded(20)), 28);
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(JsonHelper.DEFAULT_ALIGNMENT, false);
                        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Painter composedModifier = CoroutineScopes.materialize(composer, boxModifier);
                        UiNode.companion.getClass();
                        NodeFactory nodeFactory = UiNodeCompanion.factory;
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer nodeComposer = Updater.constructor_impl(composer);
                        NodeSetter setModifier = UiNodeCompanion.setMeasurePolicy;
                        Updater.set_impl_2(nodeComposer, measurePolicy, setModifier);
                        NodeSetter setLocalMap = UiNodeCompanion.setLocalMap;
                        Updater.set_impl_2(nodeComposer, localMap, setLocalMap);
                        Integer keyBoxed = compositeKey;
                        NodeSetter setKey = UiNodeCompanion.setCompositeKeyHash;
                        Updater.init_impl_2(nodeComposer, keyBoxed, setKey);
                        NodeReconciler reconcileFn = UiNodeCompanion.reconcile;
                        Updater.reconcile_impl(nodeComposer, reconcileFn);
                        NodeSetter setContent = UiNodeCompanion.setModifier;
                        Updater.set_impl_2(nodeComposer, composedModifier, setContent);
                        HorizontalAlignment verticalAlignment = JsonHelper.CENTER_HORIZONTAL;
                        // Children of the column are centered horizontally and start at the top.
                        ColumnMeasurePolicy rowMeasure = ColumnLayout.measurePolicy(Arrangements.TOP, verticalAlignment, composer, 48);
                        long compositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey1 = (int) (compositeKeyHash1 ^ compositeKeyHash1 >>> 32);
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        Painter composedRow = CoroutineScopes.materialize(composer, modifier);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer rowComposer = ComposerHelpers.setPolicyAndLocals(composer, rowMeasure, setModifier, localMap1, setLocalMap);
                        NodeHelpers.setKeyAndReconcile(compositeKey1, rowComposer, setKey, rowComposer, reconcileFn);
                        Updater.set_impl_2(rowComposer, composedRow, setContent);
                        long iconSize = TextUnits.sp(48);
                        // A 48 sp glyph in the warning color, with no localization.
                        TextComposables.text("!\ufe0f", null, AppColors.warning, iconSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                3078, 0, 131058);
                        BundleCompat.spacer(ContextUtils.height(modifier, 16), composer, 6);
                        // The title, the message and both button labels are looked up by key for
                        // the stage language.
                        String titleText = Strings.localized("cancel_download_title", stage);
                        long textColor = AppColors.text;
                        long titleSize = TextUnits.sp(20);
                        FontWeight titleWeight = FontWeight.Bold;
                        TextComposables.text(titleText, null, textColor, titleSize, titleWeight, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                                130514);
                        float gap = 8;
                        BundleCompat.spacer(ContextUtils.height(modifier, gap), composer, 6);
                        // The caller's text is shown at 0.7 alpha, 14 sp and centered, between two
                        // 8-unit spacers.
                        TextComposables.text(text, null, ColorKeys.withAlpha(textColor, 0.7F), TextUnits.sp(14), null, 0L, new TextAlignment(3), 0L, 2, false, 2, 0, null, null,
                                composer, 3456, 3120, 120306);
                        BundleCompat.spacer(ContextUtils.height(modifier, gap), composer, 6);
                        TextComposables.text(Strings.localized("cancel_download_message", stage), null, ColorKeys.withAlpha(textColor, 0.5F), TextUnits.sp(13), null, 0L,
                                new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130546);
                        BundleCompat.spacer(ContextUtils.height(modifier, 24), composer, 6);
                        Painter fillModifier = ContextUtils.fillMaxWidth(modifier, 1.0F);
                        float buttonHeight = 48;
                        // Both buttons share this structure: full width, 48 high, focus highlight,
                        // clipped to the default shape. The cancel button is filled with the
                        // accent color at 0.7 alpha.
                        Painter buttonBase = ClickModifiers.clip(FocusHighlightKt.focusHighlight(ContextUtils.height(fillModifier, buttonHeight), Shapes.defaultShape(), 0.0F, 0L, 0.0F, null, 30), Shapes.defaultShape());
                        long borderColor = ColorKeys.withAlpha(AppColors.accent, 0.7F);
                        ShapeOutline buttonShape = Assertions.RECTANGLE;
                        Painter bordered = ContextUtils.backgroundColor(buttonBase, borderColor, buttonShape);
                        // The click callback is rebuilt when the cancel callback changes, so a new
                        // callback passed in is used on the next click.
                        boolean changed = composer.changed(onCancelDownload);
                        Object onCancelClick = composer.rememberedValue();
                        if (changed || onCancelClick == Composer.Companion_2.getEmpty()) {
                            onCancelClick = new ClickCallback(1, onCancelDownload);
                            composer.updateRememberedValue(onCancelClick);
                        }
                        // clickable receives false and a null as its second and third arguments,
                        // then the remembered callback.
                        Painter cancelClickable = ClickModifiers.clickable(bordered, false, null, (ComposableContent2) onCancelClick, 15);
                        BoxAlignment alignCenter = JsonHelper.CENTER;
                        BoxMeasurePolicy measurePolicy1 = BoxLayout.measurePolicy(alignCenter, false);
                        long compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
                        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                        Painter composedCancel = CoroutineScopes.materialize(composer, cancelClickable);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer cancelComposer = NodeHelpers.setPolicyAndLocals(composer, measurePolicy1, setModifier, localMap2, setLocalMap);
                        NodeHelpers.setKeyAndReconcile(compositeKey2, cancelComposer, setKey, cancelComposer, reconcileFn);
                        Updater.set_impl_2(cancelComposer, composedCancel, setContent);
                        TextComposables.text(Strings.localized("cancel_download", stage), null, textColor, TextUnits.sp(16), titleWeight, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 200064, 0, 131026);
                        // Closes the cancel button box. A 12-unit spacer separates it from the
                        // keep button.
                        composer.endNode();
                        BundleCompat.spacer(ContextUtils.height(modifier, 12), composer, 6);
                        // The keep button is built the same way but filled with the text color at
                        // 0.08 alpha.
                        Painter keepBordered = ContextUtils.backgroundColor(ClickModifiers.clip(FocusHighlightKt.focusHighlight(ContextUtils.height(ContextUtils.fillMaxWidth(modifier, 1.0F), buttonHeight), Shapes.defaultShape(), 0.0F, 0L, 0.0F, null, 30),
                                Shapes.defaultShape()), ColorKeys.withAlpha(textColor, 0.08F), buttonShape);
                        boolean changedKeep = composer.changed(onKeepDownloading);
                        Object onKeepClick = composer.rememberedValue();
                        if (changedKeep || onKeepClick == Composer.Companion_2.getEmpty()) {
                            onKeepClick = new ClickCallback(2, onKeepDownloading);
                            composer.updateRememberedValue(onKeepClick);
                        }
                        Painter keepClickable = ClickModifiers.clickable(keepBordered, false, null, (ComposableContent2) onKeepClick, 15);
                        BoxMeasurePolicy measurePolicy2 = BoxLayout.measurePolicy(alignCenter, false);
                        long compositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey3 = (int) (compositeKeyHash3 ^ compositeKeyHash3 >>> 32);
                        CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
                        Painter composedKeep = CoroutineScopes.materialize(composer, keepClickable);
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        Composer keepComposer = NodeHelpers.setPolicyAndLocals(composer, measurePolicy2, setModifier, localMap3, setLocalMap);
                        NodeHelpers.setKeyAndReconcile(compositeKey3, keepComposer, setKey, keepComposer, reconcileFn);
                        Updater.set_impl_2(keepComposer, composedKeep, setContent);
                        String keepText = Strings.localized("keep_downloading", stage);
                        long keepSize = TextUnits.sp(15);
                        FontWeight keepWeight = FontWeight.Medium;
                        TextComposables.text(keepText, null, ColorKeys.withAlpha(textColor, 0.7F), keepSize, keepWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                200064, 0, 131026);
                        // Closes the keep button, then the column, then the card box.
                        composer.endNode();
                        composer.endNode();
                        composer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Fills the slots the kind 0 body reads: empty goes to third and state to fourth.
     */
    public ComposeLambda(ComposableContent2 first, Empty empty, State state, ComposableContent2 second) {
        kind = 0;
        this.tag = 0;
        this.captured = null;
        this.first = first;
        this.third = empty;
        this.fourth = state;
        this.second = second;
    }

    /**
     * Used for kinds 1 and 2. Kind 1 expects a ComposableContent2 in first and an AppLanguage in
     * fourth; kind 2 expects a Painter in first and a ContextMenuProvider in fourth.
     */
    public ComposeLambda(Object first, MutableState second, SuspendFunction2 third, Object fourth, int kind) {
        this.kind = kind;
        this.tag = 0;
        this.captured = null;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
