/*
 * Each instance of this class is a three-argument callback that picks one of six behaviours by
 * `variant` and returns `UnitValue.INSTANCE`. Five branches take a `Composer` as the second
 * argument and build Compose UI. They build a home hero banner, a labelled text-field row, a
 * suggestion dropdown, a two-option series-scan chooser and a lazy row of filter chips. The branch
 * for `variant` 3 instead takes three strings and either shows a toast, opens the paywall route or
 * launches the player. The three `Object` fields hold the values a branch needs; each branch casts
 * them to its own types, so the constructor arguments must match the variant.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import java.util.List;
import java.util.Locale;

/**
 * Five branches are composable bodies and one is a plain click handler. Each layout branch follows
 * the same node protocol: compute a folded key hash, read the composition locals, start a reusable
 * node, create or reuse it, then push the measure policy, locals, key hash and modifier through
 * `Updater` before emitting children and ending the node.
 */
public final class ScreenContentLambda implements TriFunction {

    // --- Class Members ---
    public final Object primary;
    /**
     * `primary`, `secondary` and `tertiary` are untyped slots whose meaning depends on `variant`.
     * For example, variant 0 reads a click callback, a language and a recent-watched list state,
     * while variant 3 reads a `Context`, a language and a navigator. A cast in `invoke` throws
     * `ClassCastException` if the slots were filled for a different variant.
     */
    public final Object secondary;
    public final Object tertiary;
    /**
     * Selects the branch in `invoke`; the values 0 to 4 pick explicit cases and any other value,
     * negative included, falls to the filter-row branch.
     */
    public final int variant;

    // --- Constructors ---
    public ScreenContentLambda(UnaryFunction onNeverAskToggle, Boolean neverAskMode, AppLanguage lang) {
        // Fixes the variant to 4, so this constructor only suits the series-scan chooser. Note the
        // slot order: the language goes in `secondary` and the mode flag in `tertiary`, which
        // matches the casts in case 4.
        this.variant = 4;
        this.primary = onNeverAskToggle;
        this.tertiary = neverAskMode;
        this.secondary = lang;
    }

    /**
     * Fixes the variant to 2, the suggestion dropdown. The suggestions state goes in `tertiary`,
     * the selected-category state in `primary` and the view model in `secondary`, matching the
     * casts in case 2.
     */
    public ScreenContentLambda(State suggestions$delegate, MutableState selectedCategory$delegate, HomeViewModel viewModel) {
        this.variant = 2;
        this.tertiary = suggestions$delegate;
        this.primary = selectedCategory$delegate;
        this.secondary = viewModel;
    }

    /**
     * Stores all four values as given and checks nothing, so the caller must pair the slot
     * contents with a variant whose casts accept them.
     */
    public ScreenContentLambda(Object primary, Object secondary, Object tertiary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    // --- Core Operator Implementations ---
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // In the composable branches, `p2` is the `Composer` and `p3` is the boxed `$changed` bit
        // mask. Case 3 treats all three arguments as strings instead.
        switch (this.variant) {
            // Hero banner. It shows the first recent-watched movie with a resume button when the
            // list is non-empty; otherwise it shows a branded welcome heading.
            case 0:
                {
                    UnaryFunction onMovieClick = (UnaryFunction) this.primary;
                    AppLanguage lang = (AppLanguage) this.secondary;
                    // A `State` holding a `List` of movies. It is read with `getValue` inside the
                    // composition, so a change to the list triggers recomposition of this block.
                    State recentWatched$delegate = (State) this.tertiary;
                    AnimatedScope $this$AnimatedContent = (AnimatedScope) p1;
                    Composer $composer = (Composer) p2;
                    int $changed = (Integer) p3;
                    // Trace start and end are paired and each is guarded by `isTraceInProgress`,
                    // so tracing costs nothing when no trace is running.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(538530035, $changed, -1,
                                "com.bririro.app.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:361)");
                    }
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    // Passes 1.0 to the width fill and 0.42 to the height fill, so the hero is as
                    // wide as its parent and a little under half as tall.
                    UiModifier heroSize = ContextUtils.fillMaxHeight(ContextUtils.fillMaxWidth(modifier, 1.0F), 0.42F);
                    long accent = AppColors.accent;
                    // The gradient runs top to bottom through three stops. It starts at the accent
                    // at 8% alpha, passes the background at 95% alpha, and ends at the fully
                    // opaque background, so the banner fades into the screen below it.
                    long accentFaded = ColorValue.copyWithAlpha(accent, 0.08F);
                    ColorValue accentColor = new ColorValue(accentFaded);
                    long background = AppColors.background;
                    long backgroundFaded = ColorValue.copyWithAlpha(background, 0.95F);
                    UiModifier heroBackground = ContextUtils.backgroundBrush(heroSize,
                            ArrayUtils.verticalGradient(ListUtils.listOf(new ColorValue[]{accentColor, new ColorValue(backgroundFaded), new ColorValue(background)})), null, 6);
                    AlignmentBias center = JsonHelper.center;
                    LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(center, false);
                    // Reads the 64-bit composite key hash for this position in the tree; it is
                    // stored on the layout node for state restoration and reuse.
                    long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                    // Folds the 64-bit hash into an `int`; `>>>` binds tighter than `^`, so the
                    // high half is XORed into the low half before the cast. For example,
                    // 0x0000000100000002 XOR 0x1 gives 0x0000000100000003, which casts to 3.
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    // Resolves the modifier chain against the current composer so
                    // composition-local-dependent modifiers get their values before the node
                    // receives it.
                    UiModifier materialized = CoroutineScopes.materializeModifier($composer, heroBackground);
                    ComposeUiNodeFactory nodeFactory = UiNodeOps.NODE_FACTORY;
                    // A missing applier means this code is running outside a UI composition;
                    // `invalidApplier` fails at once rather than letting node creation misbehave.
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // On first composition (`getInserting` true) a new layout node is created from
                    // the factory. On recomposition, `useNode` moves to the existing node, so its
                    // state and position are kept.
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    // The order below matters: policy, then locals, then key hash, then reconcile,
                    // then modifier. The key hash uses `init`, so it is applied only when the node
                    // is first inserted, while each `set` re-applies only when the value differs
                    // from the last composition.
                    Composer composer$iv = Updater.constructor_impl($composer);
                    SetterBlock setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                    Updater.set_impl_2(composer$iv, boxPolicy, setMeasurePolicy);
                    SetterBlock setLocals = UiNodeOps.SET_LOCALS;
                    Updater.set_impl_2(composer$iv, localMap, setLocals);
                    Integer hashValue = hash;
                    SetterBlock setKeyHash = UiNodeOps.SET_KEY_HASH;
                    Updater.init_impl_2(composer$iv, hashValue, setKeyHash);
                    NodeReconciler reconcile = UiNodeOps.RECONCILE;
                    Updater.reconcile_impl(composer$iv, reconcile);
                    SetterBlock setModifier = UiNodeOps.SET_MODIFIER;
                    Updater.set_impl_2(composer$iv, materialized, setModifier);
                    BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
                    FillElement fillMaxSize = ContextUtils.FILL_MAX_SIZE;
                    long glow = ColorValue.copyWithAlpha(AppColors.highlight, 0.04F);
                    ColorValue glowColor = new ColorValue(glow);
                    long clear = ColorValue.CLEAR;
                    // A radial glow fills the whole box behind the content. It runs from the
                    // highlight colour at 4% alpha out to clear over a 600-unit radius.
                    BoxLayouts.box(ContextUtils.backgroundBrush(fillMaxSize,
                            ArrayUtils.radialGradient(ListUtils.listOf(new ColorValue[]{glowColor, new ColorValue(clear)}), 0L, 600.0F, 10), null, 6), $composer, 0);
                    // The content column is pinned to the bottom-start corner of the hero box. Its
                    // padding is 48 on the left and right, 0 on top and 24 on the bottom, so text
                    // sits low and clear of the edges.
                    UiModifier aligned = boxScope.align(modifier, JsonHelper.bottomStart);
                    float sideInset = 48;
                    float wideInset = 24;
                    UiModifier contentPadding = AnimationDefaults.paddingEdges(aligned, sideInset, 0.0F, sideInset, wideInset, 2);
                    // Same node protocol as the outer box, but with a column policy. Here
                    // `setupColumnNode` and `applyKeyHash` take the place of the inline `Updater`
                    // calls.
                    ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, JsonHelper.start, $composer, 0);
                    long keyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                    int hash1 = (int) (keyHash1 ^ keyHash1 >>> 32);
                    CompositionLocalMap localMap1 = $composer.getCurrentCompositionLocalMap();
                    UiModifier materialized1 = CoroutineScopes.materializeModifier($composer, contentPadding);
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Composer columnComposer = ComposeHelpers.setupColumnNode($composer, columnPolicy, setMeasurePolicy, localMap1, setLocals);
                    NodeSetup.applyKeyHash(hash1, columnComposer, setKeyHash, columnComposer, reconcile);
                    Updater.set_impl_2(columnComposer, materialized1, setModifier);
                    // Chooses the branch by whether the recent list is empty. Each branch opens a
                    // replace group with its own key, so switching between them replaces the
                    // subtree instead of trying to reuse mismatched slots.
                    if (!((List) recentWatched$delegate.getValue()).isEmpty()) {
                        $composer.startReplaceGroup(1991992445);
                        // This is safe from the empty case only because of the `isEmpty` check
                        // above; `first` is only reached with at least one item.
                        MovieItem movie = (MovieItem) ListAccess.first((List) recentWatched$delegate.getValue());
                        // The badge is a small rounded pill in the accent colour at 80% alpha,
                        // padded by 10 on the sides and 3 vertically, centring its label.
                        UiModifier badgeClip = ModifierOps.clip(modifier, Shapes.rounded(4));
                        long badgeColor = ColorValue.copyWithAlpha(accent, 0.8F);
                        BasicShape rectangle = RectangleShapes.RECTANGLE;
                        UiModifier badgeBackground = ContextUtils.backgroundColor(badgeClip, badgeColor, rectangle);
                        float narrowInset = 10;
                        UiModifier badgeModifier = AnimationDefaults.paddingSymmetric(badgeBackground, narrowInset, 3);
                        LayoutPolicy badgePolicy = BoxLayouts.measurePolicy(center, false);
                        long keyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash2 = (int) (keyHash2 ^ keyHash2 >>> 32);
                        CompositionLocalMap localMap2 = $composer.getCurrentCompositionLocalMap();
                        UiModifier materialized2 = CoroutineScopes.materializeModifier($composer, badgeModifier);
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer badgeComposer = NodeSetup.setupBoxNode($composer, badgePolicy, setMeasurePolicy, localMap2, setLocals);
                        NodeSetup.applyKeyHash(hash2, badgeComposer, setKeyHash, badgeComposer, reconcile);
                        Updater.set_impl_2(badgeComposer, materialized2, setModifier);
                        // Upper-cases with `Locale.ROOT` so the label's casing does not change
                        // with the device locale; some locales map letters differently, such as
                        // the Turkish dotted i.
                        String label = Strings.localized("continue_watching", lang).toUpperCase(Locale.ROOT);
                        long white = ColorValue.WHITE;
                        long labelSize = TextBoundaries.sp(10);
                        FontWeights bold = FontWeights.BOLD;
                        TextLabels.text(label, null, white, labelSize, bold, null, TextBoundaries.sp(1), null, null, 0L, 0, false, 0, 0, null, $composer,
                                102261120, 0, 261802);
                        // Closes the badge box node opened above; every `startReusableNode` must
                        // be matched by one `endNode` before the parent continues.
                        $composer.endNode();
                        Spacers.spacer(ContextUtils.height(modifier, narrowInset), $composer, 6);
                        String displayName = movie.getDisplayName();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(8240859, 6, -1,
                                    "com.bririro.app.ui.theme.SVTheme.<get-typography> (Theme.kt:209)");
                        }
                        // Typography comes from a composition local, so a theme provider higher in
                        // the tree decides the headline style; the trace pair around it only
                        // labels the read.
                        TypographyHolder typography = (TypographyHolder) $composer.consume(ComposeLocals.TYPOGRAPHY);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        TextStyleSpec headline = typography.headline;
                        // The movie name uses the headline style in bold with the primary text
                        // colour; the integer arguments limit how it wraps and overflows.
                        TextLabels.text(displayName, null, AppColors.text, 0L, bold, null, 0L, null, null, 0L, 2, false, 2, 0, headline, $composer,
                                1572864, 24960, 110522);
                        Spacers.spacer(ContextUtils.height(modifier, 6), $composer, 6);
                        VerticalAlign centerVertically = JsonHelper.centerVertically;
                        HorizontalArrangement start = Arrangements.start;
                        // The metadata row centres its children vertically: chat title, a bullet
                        // spaced 12 on each side, then the progress percentage.
                        RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(start, centerVertically, $composer, 48);
                        long keyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash3 = (int) (keyHash3 ^ keyHash3 >>> 32);
                        CompositionLocalMap localMap3 = $composer.getCurrentCompositionLocalMap();
                        UiModifier materialized3 = CoroutineScopes.materializeModifier($composer, modifier);
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer rowComposer = ComposeHelpers.setupRowNode($composer, rowPolicy, setMeasurePolicy, localMap3, setLocals);
                        NodeSetup.applyKeyHash(hash3, rowComposer, setKeyHash, rowComposer, reconcile);
                        Updater.set_impl_2(rowComposer, materialized3, setModifier);
                        TextLabels.text(movie.getChatTitle(), null, AppColors.secondaryText, TextBoundaries.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, $composer, 24576, 0, 262122);
                        float dotSpacing = 12;
                        Spacers.spacer(ContextUtils.width(modifier, dotSpacing), $composer, 6);
                        TextLabels.text("\u2022", null, AppColors.mutedText, TextBoundaries.sp(14), null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                $composer, 24582, 0, 262122);
                        Spacers.spacer(ContextUtils.width(modifier, dotSpacing), $composer, 6);
                        // Progress is assumed to be a fraction. The cast truncates toward zero, so
                        // 0.456 gives 45.6, which becomes 45 and prints as "45%", and 1.0 prints
                        // "100%".
                        TextLabels.text((int) (movie.getProgress() * 100) + "%", null, accent, TextBoundaries.sp(14), FontWeights.SEMI_BOLD, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, $composer, 1597440, 0, 262058);
                        // Closes the metadata row; the column remains open for the play button
                        // that follows.
                        $composer.endNode();
                        Spacers.spacer(ContextUtils.height(modifier, 16), $composer, 6);
                        float cornerSize = 8;
                        // The button is focusable, clipped to an 8-unit rounded shape and filled
                        // with the accent. The focus highlight comes before the clip, so its
                        // effect is drawn before clipping applies.
                        UiModifier buttonBackground = ContextUtils.backgroundColor(
                                ModifierOps.clip(FocusHighlightKt.focusHighlight(modifier, Shapes.rounded(cornerSize), 0.0F, 0L, 0.0F, null, 30), Shapes.rounded(cornerSize)),
                                accent, rectangle);
                        // A non-short-circuit `|` is used so both `changed` calls always run. Each
                        // call consumes a slot in the composer, and skipping one would misalign
                        // later remembered values.
                        boolean invalid = $composer.changed(onMovieClick) | $composer.changed(movie);
                        Object onClick = $composer.rememberedValue();
                        // The click lambda is rebuilt only on first composition (the empty
                        // sentinel) or when the callback or movie changes; otherwise the
                        // remembered instance is reused, so the clickable modifier stays stable.
                        if (invalid || onClick == Composer.Companion_2.getEmpty()) {
                            onClick = new IndexedAction(18, onMovieClick, movie);
                            $composer.updateRememberedValue(onClick);
                        }
                        // Padding is applied outside the clickable modifier, 24 horizontally and
                        // 10 vertically, so the touch target covers only the inner filled area.
                        UiModifier buttonModifier = AnimationDefaults.paddingSymmetric(ModifierOps.clickable(buttonBackground, false, null, (NullaryFunction) onClick, 15), wideInset, narrowInset);
                        LayoutPolicy buttonPolicy = BoxLayouts.measurePolicy(center, false);
                        long keyHash4 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash4 = (int) (keyHash4 ^ keyHash4 >>> 32);
                        CompositionLocalMap localMap4 = $composer.getCurrentCompositionLocalMap();
                        UiModifier materialized4 = CoroutineScopes.materializeModifier($composer, buttonModifier);
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer buttonComposer = NodeSetup.setupBoxNode($composer, buttonPolicy, setMeasurePolicy, localMap4, setLocals);
                        NodeSetup.applyKeyHash(hash4, buttonComposer, setKeyHash, buttonComposer, reconcile);
                        Updater.set_impl_2(buttonComposer, materialized4, setModifier);
                        RowPolicy buttonRowPolicy = RowLayouts.rowMeasurePolicy(start, centerVertically, $composer, 48);
                        long keyHash5 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash5 = (int) (keyHash5 ^ keyHash5 >>> 32);
                        CompositionLocalMap localMap5 = $composer.getCurrentCompositionLocalMap();
                        UiModifier materialized5 = CoroutineScopes.materializeModifier($composer, modifier);
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer buttonRowComposer = ComposeHelpers.setupRowNode($composer, buttonRowPolicy, setMeasurePolicy, localMap5, setLocals);
                        NodeSetup.applyKeyHash(hash5, buttonRowComposer, setKeyHash, buttonRowComposer, reconcile);
                        Updater.set_impl_2(buttonRowComposer, materialized5, setModifier);
                        // Inside the button row is a 20-unit white play icon, an 8-unit gap
                        // reusing `cornerSize`, then the localized play label.
                        IconViews.icon(PlayIcons.playArrow(), null, ContextUtils.size(modifier, 20), white, $composer, 3504, 0);
                        Spacers.spacer(ContextUtils.width(modifier, cornerSize), $composer, 6);
                        TextLabels.text(Strings.localized("play", lang), null, white, TextBoundaries.sp(14), bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                $composer, 1597824, 0, 262058);
                        // These two `endNode` calls close the button's inner row and then the
                        // button box, in reverse order of opening.
                        $composer.endNode();
                        $composer.endNode();
                        // Ends the non-empty replace group; the column and outer box are still
                        // open and are closed after the branch.
                        $composer.endReplaceGroup();
                    } else {
                        // Empty-list branch: no movie to resume, so it shows a large emoji, the
                        // app name and a subtitle.
                        $composer.startReplaceGroup(1996661107);
                        long emojiSize = TextBoundaries.sp(42);
                        // The emoji is 42 sp with 12 of bottom padding, set through the fourth
                        // edge argument, separating it from the heading.
                        TextLabels.text("\ud83d\udcfa", AnimationDefaults.paddingEdges(modifier, 0.0F, 0.0F, 0.0F, 12, 7), 0L, emojiSize, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, $composer, 24630, 0, 262124);
                        String appName = Strings.localized("app_name", lang);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(8240859, 6, -1,
                                    "com.bririro.app.ui.theme.SVTheme.<get-typography> (Theme.kt:209)");
                        }
                        ProvidableCompositionLocal typographyLocal = ComposeLocals.TYPOGRAPHY;
                        // The local is kept in a variable because this branch reads typography
                        // twice: once for the headline and once below for the subtitle style.
                        TypographyHolder typography = (TypographyHolder) $composer.consume(typographyLocal);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        TextStyleSpec headline = typography.headline;
                        TextLabels.text(appName, null, AppColors.text, 0L, FontWeights.BOLD, null, 0L, null, null, 0L, 0, false, 0, 0, headline, $composer,
                                1572864, 0, 131002);
                        Spacers.spacer(ContextUtils.height(modifier, 6), $composer, 6);
                        String subtitle = Strings.localized("search_hero_subtitle", lang);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(8240859, 6, -1,
                                    "com.bririro.app.ui.theme.SVTheme.<get-typography> (Theme.kt:209)");
                        }
                        TypographyHolder typography2 = (TypographyHolder) $composer.consume(typographyLocal);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        TextStyleSpec subtitleStyle = typography2.subtitle;
                        TextLabels.text(subtitle, null, AppColors.secondaryText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, subtitleStyle, $composer, 0, 0,
                                131066);
                        $composer.endReplaceGroup();
                    }
                    // `closeNodes` runs after either branch, so it covers the open column and
                    // outer box; its boolean result decides whether the trace section is ended
                    // here.
                    if (ComposeHelpers.closeNodes($composer)) {
                        ComposerKt.traceEventEnd();
                    }
                    // The callback contract returns the unit value; the UI output is the nodes
                    // emitted into the composer.
                    return UnitValue.INSTANCE;
                }
            // Text-field decoration row: an optional label, then a weighted box that shows a
            // placeholder while the value is empty and always renders the supplied inner content.
            case 1:
                {
                    String label = (String) this.primary;
                    String value = (String) this.secondary;
                    String placeholder = (String) this.tertiary;
                    // `content` is the inner field, a composable taking the composer and its own
                    // change mask; it is invoked inside the weighted box.
                    BinaryFunction content = (BinaryFunction) p1;
                    Composer $composer = (Composer) p2;
                    int $changed = (Integer) p3;
                    // Bits 1 and 2 (mask 6) carry the change state for `content`. If the caller
                    // left them unset, the instance is compared here: 4 means changed and 2 means
                    // the same as last time.
                    if (($changed & 6) == 0) {
                        // `changedInstance` compares by identity, so a new lambda object counts as
                        // changed even if it behaves the same.
                        $changed |= $composer.changedInstance(content) ? 4 : 2;
                    }
                    // The first argument is false only when the masked bits equal 18, meaning
                    // content is unchanged (2) with bit 16 set and the force bit clear. For
                    // example, $changed 16 becomes 18 after the check above, and the composer may
                    // then skip to the group end.
                    if ($composer.shouldExecute(($changed & 0x13) != 18, $changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1560061390, $changed, -1,
                                    "com.bririro.app.ui.screens.auth.TVTextField.<anonymous>.<anonymous> (AuthScreen.kt:942)");
                        }
                        VerticalAlign centerVertically = JsonHelper.centerVertically;
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, $composer, 48);
                        long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash = (int) (keyHash ^ keyHash >>> 32);
                        CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                        UiModifier materialized = CoroutineScopes.materializeModifier($composer, modifier);
                        ComposeUiNodeFactory nodeFactory = UiNodeOps.NODE_FACTORY;
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer composer$iv = Updater.constructor_impl($composer);
                        SetterBlock setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                        Updater.set_impl_2(composer$iv, rowPolicy, setMeasurePolicy);
                        SetterBlock setLocals = UiNodeOps.SET_LOCALS;
                        Updater.set_impl_2(composer$iv, localMap, setLocals);
                        Integer hashValue = hash;
                        SetterBlock setKeyHash = UiNodeOps.SET_KEY_HASH;
                        Updater.init_impl_2(composer$iv, hashValue, setKeyHash);
                        NodeReconciler reconcile = UiNodeOps.RECONCILE;
                        Updater.reconcile_impl(composer$iv, reconcile);
                        SetterBlock setModifier = UiNodeOps.SET_MODIFIER;
                        Updater.set_impl_2(composer$iv, materialized, setModifier);
                        // A null label emits nothing but still opens and closes its own keyed
                        // replace group, so the slot layout stays the same shape whether or not a
                        // label is present.
                        if (label != null) {
                            $composer.startReplaceGroup(190933073);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(8240859, 6, -1,
                                        "com.bririro.app.ui.theme.SVTheme.<get-typography> (Theme.kt:209)");
                            }
                            TypographyHolder typography = (TypographyHolder) $composer.consume(ComposeLocals.TYPOGRAPHY);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                            TextStyleSpec body = typography.body;
                            TextLabels.text(label, null, AppColors.text, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, body, $composer, 0, 0,
                                    131066);
                            $composer.endReplaceGroup();
                        } else {
                            $composer.startReplaceGroup(191130636);
                            $composer.endReplaceGroup();
                        }
                        // The weight is the constant 1.0, so this check always passes; the box
                        // then takes all the row width left over after the label.
                        if (!(1.0F > 0.0)) {
                            Checks.fail("invalid weight; must be greater than zero");
                        }
                        // The second argument requests fill, so the box is stretched to its share
                        // of the width, not just wrapped to its content.
                        RowColumnWeight weight = new RowColumnWeight(1.0F, true);
                        LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(JsonHelper.center, false);
                        long keyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash1 = (int) (keyHash1 ^ keyHash1 >>> 32);
                        CompositionLocalMap localMap1 = $composer.getCurrentCompositionLocalMap();
                        // The weight element is the modifier for the box node, so the inner box
                        // measures within the remaining row width.
                        UiModifier materialized1 = CoroutineScopes.materializeModifier($composer, weight);
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(nodeFactory);
                        } else {
                            $composer.useNode();
                        }
                        Composer boxComposer = NodeSetup.setupBoxNode($composer, boxPolicy, setMeasurePolicy, localMap1, setLocals);
                        NodeSetup.applyKeyHash(hash1, boxComposer, setKeyHash, boxComposer, reconcile);
                        Updater.set_impl_2(boxComposer, materialized1, setModifier);
                        // The placeholder shows only for an exact empty string, so whitespace
                        // counts as a value; a null `value` would throw here.
                        if (value.length() == 0) {
                            $composer.startReplaceGroup(-1727199459);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(8240859, 6, -1,
                                        "com.bririro.app.ui.theme.SVTheme.<get-typography> (Theme.kt:209)");
                            }
                            TypographyHolder typography = (TypographyHolder) $composer.consume(ComposeLocals.TYPOGRAPHY);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                            TextStyleSpec body = typography.body;
                            TextLabels.text(placeholder, null, AppColors.mutedText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, body, $composer, 0, 0,
                                    131066);
                            $composer.endReplaceGroup();
                        } else {
                            // Empty keyed group for the non-empty case, which keeps the slot
                            // structure parallel to the placeholder branch.
                            $composer.startReplaceGroup(-1726984474);
                            $composer.endReplaceGroup();
                        }
                        // Masking with 0xe passes on only the content parameter's bits (2, 4, 8)
                        // and drops the force bit, so the inner field makes its own skip decision.
                        content.invoke($composer, $changed & 0xe);
                        // The first `endNode` closes the weighted box and the second closes the
                        // outer row.
                        $composer.endNode();
                        $composer.endNode();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When nothing changed, the whole group is skipped and the previously
                        // emitted nodes stay as they are.
                        $composer.skipToGroupEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            // Suggestion dropdown: a half-width rounded panel listing one clickable row per
            // suggestion string, each with a search icon.
            case 2:
                {
                    // The suggestions list is read from state in the loop below, so updating it
                    // recomposes the panel with the new rows.
                    State suggestions$delegate = (State) this.tertiary;
                    MutableState selectedCategory$delegate = (MutableState) this.primary;
                    HomeViewModel viewModel = (HomeViewModel) this.secondary;
                    AnimatedScope $this$AnimatedVisibility = (AnimatedScope) p1;
                    Composer $composer = (Composer) p2;
                    int $changed = (Integer) p3;
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1688878620, $changed, -1,
                                "com.bririro.app.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:533)");
                    }
                    // The panel is half the parent width. It is clipped to a 12-unit rounded
                    // shape, filled with the surface colour at 95% alpha, and given 4 units of
                    // vertical padding.
                    UiModifier halfWidth = ContextUtils.fillMaxWidth(modifier, 0.5F);
                    float cornerSize = 12;
                    UiModifier panel = AnimationDefaults.paddingSymmetricDefault(
                            ContextUtils.backgroundColor(ModifierOps.clip(halfWidth, Shapes.rounded(cornerSize)), ColorValue.copyWithAlpha(AppColors.surface, 0.95F), RectangleShapes.RECTANGLE),
                            0.0F, 4, 1);
                    ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, JsonHelper.start, $composer, 0);
                    long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    UiModifier materialized = CoroutineScopes.materializeModifier($composer, panel);
                    ComposeUiNodeFactory nodeFactory = UiNodeOps.NODE_FACTORY;
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Composer composer$iv = Updater.constructor_impl($composer);
                    Updater.set_impl_2(composer$iv, columnPolicy, UiNodeOps.SET_MEASURE_POLICY);
                    Updater.set_impl_2(composer$iv, localMap, UiNodeOps.SET_LOCALS);
                    Updater.init_impl_2(composer$iv, hash, UiNodeOps.SET_KEY_HASH);
                    Updater.reconcile_impl(composer$iv, UiNodeOps.RECONCILE);
                    Updater.set_impl_2(composer$iv, materialized, UiNodeOps.SET_MODIFIER);
                    // The loop sits in one replace group, so rows added or removed at the end only
                    // change the tail of the group.
                    $composer.startReplaceGroup(1739460430);
                    // Rows are emitted in list order. An empty list gives an empty panel, not a
                    // missing one, because the column node is still created.
                    for (String suggestion : (List<String>) suggestions$delegate.getValue()) {
                        UiModifier rowWidth = ContextUtils.fillMaxWidth(modifier, 1.0F);
                        // All three `changed` calls always run because of `|`, keeping slot
                        // positions stable. The view model is compared by instance, and the
                        // suggestion and the state holder by equality.
                        boolean invalid = $composer.changed(selectedCategory$delegate) | $composer.changed(suggestion) | $composer.changedInstance(viewModel);
                        Object onClick = $composer.rememberedValue();
                        if (invalid || onClick == Composer.Companion_2.getEmpty()) {
                            // The remembered action captures the suggestion, the view model and
                            // the category state, so a click can act on all three; it is rebuilt
                            // only when one of them changes.
                            onClick = new SuggestionAction(suggestion, viewModel, selectedCategory$delegate, 9);
                            $composer.updateRememberedValue(onClick);
                        }
                        // The whole full-width row is the click target, so tapping the icon, the
                        // gap or the text all trigger the same action.
                        UiModifier clickableRow = ModifierOps.clickable(rowWidth, false, null, (NullaryFunction) onClick, 15);
                        float iconSize = 16;
                        // The 16 taken from `iconSize` doubles as horizontal padding, with 10
                        // vertical, so icon size and row inset stay equal.
                        UiModifier rowModifier = AnimationDefaults.paddingSymmetric(clickableRow, iconSize, 10);
                        VerticalAlign centerVertically = JsonHelper.centerVertically;
                        RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, centerVertically, $composer, 48);
                        long keyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                        int hash1 = (int) (keyHash1 ^ keyHash1 >>> 32);
                        CompositionLocalMap localMap1 = $composer.getCurrentCompositionLocalMap();
                        UiModifier materialized1 = CoroutineScopes.materializeModifier($composer, rowModifier);
                        ComposeUiNodeFactory rowFactory = UiNodeOps.NODE_FACTORY;
                        if ($composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer.startReusableNode();
                        if ($composer.getInserting()) {
                            $composer.createNode(rowFactory);
                        } else {
                            $composer.useNode();
                        }
                        // Here the row node is configured with inline `Updater` calls instead of a
                        // helper, in the same policy, locals, key hash, reconcile and modifier
                        // order.
                        Composer rowComposer = Updater.constructor_impl($composer);
                        Updater.set_impl_2(rowComposer, rowPolicy, UiNodeOps.SET_MEASURE_POLICY);
                        Updater.set_impl_2(rowComposer, localMap1, UiNodeOps.SET_LOCALS);
                        Updater.init_impl_2(rowComposer, hash1, UiNodeOps.SET_KEY_HASH);
                        Updater.reconcile_impl(rowComposer, UiNodeOps.RECONCILE);
                        Updater.set_impl_2(rowComposer, materialized1, UiNodeOps.SET_MODIFIER);
                        VectorIcon searchIcon = ListIcons.searchIcon();
                        long iconTint = AppColors.secondaryText;
                        IconViews.icon(searchIcon, null, ContextUtils.size(modifier, iconSize), iconTint, $composer, 432, 0);
                        Spacers.spacer(ContextUtils.width(modifier, cornerSize), $composer, 6);
                        // Suggestion text at 14 sp in the main text colour; the integer arguments
                        // control overflow and line limits for long suggestions.
                        TextLabels.text(suggestion, null, AppColors.text, TextBoundaries.sp(14), null, null, 0L, null, null, 0L, 2, false, 1, 0, null, $composer,
                                24576, 24960, 241642);
                        // Closes the current row node so the next iteration starts a sibling, not
                        // a child.
                        $composer.endNode();
                    }
                    // The replace group must close after the loop and before the column node ends,
                    // mirroring the order in which they were opened.
                    $composer.endReplaceGroup();
                    $composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            // Not composable: a click handler receiving an item id, a title and a stream URL. It
            // checks the playback block first, then the subscription, and only then launches.
            case 3:
                {
                    Context context = (Context) this.primary;
                    AppLanguage lang = (AppLanguage) this.secondary;
                    AuthRequest navigator = (AuthRequest) this.tertiary;
                    // All three arguments are cast to `String`; any other type throws before any
                    // check runs.
                    String id = (String) p1;
                    String title = (String) p2;
                    String url = (String) p3;
                    // When playback is blocked, the block message wins even for subscribers, and
                    // nothing is navigated to or launched.
                    if (PlaybackPolicy.blocked) {
                        // Duration 1 is `Toast.LENGTH_LONG`, so the block message stays on screen
                        // longer than the subscription prompt.
                        Toast.makeText(context, Strings.localized("playback_blocked", lang), 1).show();
                    } else {
                        // The subscription is checked on every call, so a change takes effect on
                        // the next click without rebuilding this callback.
                        if (!BillingAccess.isSubscribed()) {
                            Toast.makeText(context, Strings.localized("subscribe_to_watch", lang), 0).show();
                            // Shows a short toast (duration 0 is `Toast.LENGTH_SHORT`) and then
                            // routes to the paywall screen, so the user sees why they were
                            // redirected.
                            navigator.navigate("paywall", new PaywallEvent(9));
                        } else {
                            // Launches the player with the id and the URL; the two null arguments
                            // and the title are not passed on.
                            PlayerLauncher.launch(context, null, id, null, url);
                        }
                    }
                    // Every path returns the unit value, including the blocked and paywall paths.
                    return UnitValue.INSTANCE;
                }
            // Series-scan chooser: two clickable option rows, each with a coloured dot that shows
            // which choice is active in `neverAskMode`.
            case 4:
                {
                    // `neverAskMode` is a nullable `Boolean`, so it has three states. When null,
                    // neither dot takes a highlight colour, because each check compares against a
                    // specific constant.
                    UnaryFunction onNeverAskToggle = (UnaryFunction) this.primary;
                    Boolean neverAskMode = (Boolean) this.tertiary;
                    AppLanguage lang = (AppLanguage) this.secondary;
                    AnimatedScope $this$Column = (AnimatedScope) p1;
                    Composer $composer = (Composer) p2;
                    int $changed = (Integer) p3;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1389472910, $changed, -1,
                                "com.bririro.app.ui.components.DetectionPhase.<anonymous> (SeriesDetectionDialog.kt:418)");
                    }
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    UiModifier fullWidth = ContextUtils.fillMaxWidth(modifier, 1.0F);
                    float spacing = 8;
                    // The column fills the width with 32 of start padding and 8 on top, indenting
                    // the options under the heading above them.
                    UiModifier columnModifier = AnimationDefaults.paddingEdges(fullWidth, 32, spacing, 0.0F, 0.0F, 12);
                    ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, JsonHelper.start, $composer, 0);
                    long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    UiModifier materialized = CoroutineScopes.materializeModifier($composer, columnModifier);
                    ComposeUiNodeFactory nodeFactory = UiNodeOps.NODE_FACTORY;
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Composer composer$iv = Updater.constructor_impl($composer);
                    SetterBlock setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                    Updater.set_impl_2(composer$iv, columnPolicy, setMeasurePolicy);
                    SetterBlock setLocals = UiNodeOps.SET_LOCALS;
                    Updater.set_impl_2(composer$iv, localMap, setLocals);
                    Integer hashValue = hash;
                    SetterBlock setKeyHash = UiNodeOps.SET_KEY_HASH;
                    Updater.init_impl_2(composer$iv, hashValue, setKeyHash);
                    NodeReconciler reconcile = UiNodeOps.RECONCILE;
                    Updater.reconcile_impl(composer$iv, reconcile);
                    SetterBlock setModifier = UiNodeOps.SET_MODIFIER;
                    Updater.set_impl_2(composer$iv, materialized, setModifier);
                    UiModifier optionWidth = ContextUtils.fillMaxWidth(modifier, 1.0F);
                    float cornerSize = 6;
                    RoundedShape optionShape = Shapes.rounded(cornerSize);
                    float borderWidth = 1;
                    // Both options share the focus style: a 6-unit rounded shape, a 1-unit border
                    // and a 1.01 scale on focus, clipped to the same shape so the highlight stays
                    // inside the corners.
                    UiModifier alwaysScanClip = ModifierOps.clip(FocusHighlightKt.focusHighlight(optionWidth, optionShape, borderWidth, 0L, 1.01F, null, 20), Shapes.rounded(cornerSize));
                    // The remembered toggle action is rebuilt only when the callback changes; the
                    // mode value is not a key, so the action must not depend on the current mode.
                    boolean changed = $composer.changed(onNeverAskToggle);
                    Object onAlwaysScan = $composer.rememberedValue();
                    if (changed || onAlwaysScan == Composer.Companion_2.getEmpty()) {
                        // Both options wrap the same callback; the integer argument (5 here, 6 for
                        // the second option) is what tells the two actions apart.
                        onAlwaysScan = new ToggleAction(onNeverAskToggle, 5);
                        $composer.updateRememberedValue(onAlwaysScan);
                    }
                    // The 8 in `spacing` pads all sides outside the clickable modifier, so the
                    // padding is not part of the click area.
                    UiModifier alwaysScanRow = AnimationDefaults.paddingAll(ModifierOps.clickable(alwaysScanClip, false, null, (NullaryFunction) onAlwaysScan, 15), spacing);
                    VerticalAlign centerVertically = JsonHelper.centerVertically;
                    HorizontalArrangement start = Arrangements.start;
                    RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(start, centerVertically, $composer, 48);
                    long keyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                    int hash1 = (int) (keyHash1 ^ keyHash1 >>> 32);
                    CompositionLocalMap localMap1 = $composer.getCurrentCompositionLocalMap();
                    UiModifier materialized1 = CoroutineScopes.materializeModifier($composer, alwaysScanRow);
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    // Row for the first option, set up with the same helper protocol as the other
                    // rows; it is closed explicitly before the second option begins.
                    Composer alwaysScanComposer = ComposeHelpers.setupRowNode($composer, rowPolicy, setMeasurePolicy, localMap1, setLocals);
                    NodeSetup.applyKeyHash(hash1, alwaysScanComposer, setKeyHash, alwaysScanComposer, reconcile);
                    Updater.set_impl_2(alwaysScanComposer, materialized1, setModifier);
                    float dotSize = 16;
                    UiModifier alwaysScanDot = ContextUtils.size(modifier, dotSize);
                    RoundedShape circle = Shapes.CIRCLE;
                    UiModifier alwaysScanDotClip = ModifierOps.clip(alwaysScanDot, circle);
                    long alwaysScanColor;
                    // The first dot takes the accent only when the mode is exactly `TRUE`; `FALSE`
                    // and null both give white at 20% alpha.
                    if (Equality.areEqual(neverAskMode, Boolean.TRUE)) {
                        alwaysScanColor = AppColors.accent;
                    } else {
                        alwaysScanColor = ColorValue.copyWithAlpha(ColorValue.WHITE, 0.2F);
                    }
                    BasicShape rectangle = RectangleShapes.RECTANGLE;
                    // The dot is a 16-unit circle, clipped to `Shapes.CIRCLE` before the fill, so
                    // the fill shows as a round dot.
                    BoxLayouts.box(ContextUtils.backgroundColor(alwaysScanDotClip, alwaysScanColor, rectangle), $composer, 0);
                    Spacers.spacer(ContextUtils.width(modifier, spacing), $composer, 6);
                    String alwaysScanLabel = Strings.localized("always_scan_series", lang);
                    long alwaysScanSize = TextBoundaries.sp(12);
                    long white = ColorValue.WHITE;
                    TextViews.text(alwaysScanLabel, null, ColorValue.copyWithAlpha(white, 0.6F), alwaysScanSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 3456,
                            0, 131058);
                    // Ends the first option row so the 4-unit spacer and second row become
                    // siblings in the column.
                    $composer.endNode();
                    Spacers.spacer(ContextUtils.height(modifier, 4), $composer, 6);
                    UiModifier neverAskClip = ModifierOps.clip(FocusHighlightKt.focusHighlight(ContextUtils.fillMaxWidth(modifier, 1.0F), Shapes.rounded(cornerSize), borderWidth, 0L, 1.01F, null, 20), Shapes.rounded(cornerSize));
                    // A separate `changed` call and remembered slot are needed because each
                    // remembered value takes its own slot, even though the key is the same
                    // callback.
                    boolean changed1 = $composer.changed(onNeverAskToggle);
                    Object onNeverAsk = $composer.rememberedValue();
                    if (changed1 || onNeverAsk == Composer.Companion_2.getEmpty()) {
                        // Second option's action, built from the same callback with its own
                        // integer argument.
                        onNeverAsk = new ToggleAction(onNeverAskToggle, 6);
                        $composer.updateRememberedValue(onNeverAsk);
                    }
                    UiModifier neverAskRow = AnimationDefaults.paddingAll(ModifierOps.clickable(neverAskClip, false, null, (NullaryFunction) onNeverAsk, 15), spacing);
                    RowPolicy rowPolicy1 = RowLayouts.rowMeasurePolicy(start, centerVertically, $composer, 48);
                    long keyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                    int hash2 = (int) (keyHash2 ^ keyHash2 >>> 32);
                    CompositionLocalMap localMap2 = $composer.getCurrentCompositionLocalMap();
                    UiModifier materialized2 = CoroutineScopes.materializeModifier($composer, neverAskRow);
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(nodeFactory);
                    } else {
                        $composer.useNode();
                    }
                    Composer neverAskComposer = ComposeHelpers.setupRowNode($composer, rowPolicy1, setMeasurePolicy, localMap2, setLocals);
                    NodeSetup.applyKeyHash(hash2, neverAskComposer, setKeyHash, neverAskComposer, reconcile);
                    Updater.set_impl_2(neverAskComposer, materialized2, setModifier);
                    UiModifier neverAskDotClip = ModifierOps.clip(ContextUtils.size(modifier, dotSize), circle);
                    long neverAskColor;
                    // The second option uses AppColors.secondary rather than accent. This lets
                    // the two choices be told apart by color as well as by position.
                    if (Equality.areEqual(neverAskMode, Boolean.FALSE)) {
                        neverAskColor = AppColors.secondary;
                    } else {
                        neverAskColor = ColorValue.copyWithAlpha(white, 0.2F);
                    }
                    BoxLayouts.box(ContextUtils.backgroundColor(neverAskDotClip, neverAskColor, rectangle), $composer, 0);
                    Spacers.spacer(ContextUtils.width(modifier, spacing), $composer, 6);
                    String neverAskLabel = Strings.localized("never_ask_series", lang);
                    long neverAskSize = TextBoundaries.sp(12);
                    TextViews.text(neverAskLabel, null, ColorValue.copyWithAlpha(white, 0.6F), neverAskSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, $composer, 3456,
                            0, 131058);
                    // Unlike the first row, the second row and the column are not ended with
                    // explicit `endNode` calls; the helper call comes last, and its result decides
                    // whether the trace section is closed.
                    if (ComposeHelpers.closeNodes($composer)) {
                        ComposerKt.traceEventEnd();
                    }
                    return UnitValue.INSTANCE;
                }
            // Filter row for a watchlist category: a horizontally scrolling lazy row of chips with
            // 8 units between items and 8 units of bottom padding.
            default:
                {
                    // `category` supplies the chips, `lang` their localized labels and the filter
                    // state the current selection; all three go into the remembered row builder.
                    FilterGroup category = (FilterGroup) this.primary;
                    AppLanguage lang = (AppLanguage) this.secondary;
                    MutableState watchFilter$delegate = (MutableState) this.tertiary;
                    ListItemScope $this$LazyColumn = (ListItemScope) p1;
                    Composer $composer = (Composer) p2;
                    int $changed = (Integer) p3;
                    // 0x11 covers the force bit and bit 16. Passing false only when the result is
                    // exactly 16 lets the composer skip when nothing changed: 16 skips, while 17
                    // (forced) runs.
                    if ($composer.shouldExecute(($changed & 0x11) != 16, $changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-562458565, $changed, -1,
                                    "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:342)");
                        }
                        UiModifier fullWidth = ContextUtils.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F);
                        float gap = 8;
                        // Only the fourth edge, the bottom, is padded, by 8, separating this row
                        // from the next list item.
                        UiModifier rowModifier = AnimationDefaults.paddingEdges(fullWidth, 0.0F, 0.0F, 0.0F, gap, 7);
                        // `spacedBy(8)` inserts the gap between items only, not before the first
                        // or after the last.
                        SpacedArrangement arrangement = Arrangements.spacedBy(gap);
                        // The language is keyed by its ordinal `int`, so switching language
                        // rebuilds the chip builder, and the category is keyed by instance
                        // identity; the filter state holder is not a key.
                        boolean invalid = $composer.changedInstance(category) | $composer.changed(lang.ordinal());
                        Object rowContent = $composer.rememberedValue();
                        // The row-content builder is created on first composition or when a key
                        // changes, so the lazy row gets a stable lambda across recompositions.
                        if (invalid || rowContent == Composer.Companion_2.getEmpty()) {
                            rowContent = new FilterAction(category, watchFilter$delegate, lang, 16);
                            $composer.updateRememberedValue(rowContent);
                        }
                        // The lazy row composes only the chips that are visible. The builder
                        // passed here declares the items, and the lazy row calls it on the list's
                        // own schedule.
                        LazyLists.lazyRow(rowModifier, null, null, arrangement, null, null, false, null, (UnaryFunction) rowContent, $composer, 24582, 494);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // When skipped, the lazy row from the previous composition is kept
                        // unchanged.
                        $composer.skipToGroupEnd();
                    }
                    // Returns the unit value whether the group ran or was skipped.
                    return UnitValue.INSTANCE;
                }
        }
    }
}
