package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds four composable bodies behind one class; kind picks the body in invoke, and the meaning of
 * first to fourth depends on kind. Any kind other than 0, 1 or 2 runs the default body, which
 * casts third to AppLanguage and fourth to String, so a wrong pairing fails with
 * ClassCastException on first invoke.
 */
public final class ComposeLambda implements SuspendFunction2 {
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    /**
     * Sets kind 3, which only the default branch of invoke handles. text is shown as the secondary
     * line of the cancel-download dialog.
     */
    public ComposeLambda(AppLanguage stage, String text, ComposableContent2 first, ComposableContent2 second) {
        kind = 3;
        this.third = stage;
        this.fourth = text;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Locals copy the fields once so each branch can cast them to its own types without
        // touching the shared fields again.
        int kind = this.kind;
        Modifier2 modifier = Modifier2.EMPTY;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        // Every branch follows the same protocol: skip check, optional trace, node emission, trace
        // end, and always return Unit.
        switch (kind) {
            case 0:
                {
                    ComposableContent2 firstContent = (ComposableContent2) first;
                    Empty emptyValue = (Empty) third;
                    State state = (State) fourth;
                    ComposableContent2 secondContent = (ComposableContent2) second;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) changedArg;
                    // When the low two bits of flags equal 2 and the composer allows it, the body
                    // is skipped and the group is left as is by skipToGroupEnd.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(295303444, flags, -1,
                                    "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:108)");
                        }
                        FillModifier gradientKey = ContextUtils.fillMaxSize;
                        long colorValue1 = BundleFactory.color(4278190080L);
                        ColorKeys color1 = new ColorKeys(colorValue1);
                        long colorValue2 = BundleFactory.color(4278716942L);
                        ColorKeys color2 = new ColorKeys(colorValue2);
                        long colorValue3 = BundleFactory.color(4278190080L);
                        Painter backgroundPainter = ContextUtils.background(gradientKey, Brushes.gradient(CollectionsKt.listOf(new ColorKeys[]{color1, color2, new ColorKeys(colorValue3)})), null, 6);
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(JsonHelper.DEFAULT_ALIGNMENT, false);
                        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        // Folds the 64-bit key hash into an int by XOR of its halves, e.g.
                        // 0x0000000100000002 gives 1 ^ 2 = 3.
                        int compositeKey = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Painter composedBackground = CoroutineScopes.materialize(composer, backgroundPainter);
                        UiNode.companion.getClass();
                        NodeFactory nodeFactory = UiNodeCompanion.factory;
                        // A missing applier means this is not running inside a valid composition,
                        // so it is reported before any node is touched.
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        // A node is created on first composition (inserting) and reused on
                        // recomposition; the setters below then update it in place.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // Setter order: measure policy, locals, composite key, reconcile, then the
                        // materialized modifier. The key goes through init_impl_2, which writes
                        // only when the node is new, while the set_impl_2 calls update on change.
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
                        SettingsItems.backdrop(composer, 0);
                        float spacing = 32;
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
                        // Second node, nested inside the background box, lays out the header,
                        // spacer and list as a column.
                        Composer rowComposer = ComposerHelpers.setPolicyAndLocals(composer, rowMeasure, setModifier, localMap1, setLocalMap);
                        NodeHelpers.setKeyAndReconcile(compositeKey1, rowComposer, setKey, rowComposer, reconcileFn);
                        Updater.set_impl_2(rowComposer, composedPadded, setContent);
                        // Reads state.getValue() twice; both reads see the same snapshot value
                        // within this composition.
                        SettingsItems.header(Strings.localized("settings_title", ((SettingsUiState) state.getValue()).getLanguage()), ((SettingsUiState) state.getValue()).getLanguage(), firstContent,
                                composer, 0);
                        BundleCompat.spacer(ContextUtils.height(modifier, spacing), composer, 6);
                        SpacedArrangement verticalSpacing = Arrangements.spacedBy(12);
                        Painter listModifier = AbstractEncoder.withInteraction(gradientKey, emptyValue);
                        // The list content lambda captures both state and secondContent, so it is
                        // rebuilt when either changes; otherwise the remembered instance keeps
                        // LazyColumnContainer from seeing a new lambda each recomposition.
                        boolean changed = composer.changed(state) | composer.changed(secondContent);
                        Object contentLambda = composer.rememberedValue();
                        // The empty sentinel marks a slot that has never been filled, so a new
                        // lambda is stored the first time even if nothing changed.
                        if (changed || contentLambda == Composer.Companion_2.getEmpty()) {
                            contentLambda = new DispatchFunction(9, state, secondContent);
                            composer.updateRememberedValue(contentLambda);
                        }
                        AbstractEncoder.LazyColumnContainer(listModifier, null, null, verticalSpacing, null, null, false, null, (SuspendFunction1) contentLambda, composer, 24576, 494);
                        if (ComposerHelpers.isTracing(composer)) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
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
                        // The back-press action is keyed only on firstContent; a change to state
                        // alone keeps the remembered DialogCallbacks.
                        boolean changedTe = composer.changed(firstContent);
                        Object clickAction = composer.rememberedValue();
                        if (changedTe || clickAction == Composer.Companion_2.getEmpty()) {
                            clickAction = new DialogCallbacks(firstContent, state, 3);
                            composer.updateRememberedValue(clickAction);
                        }
                        LayoutHelpers.backHandler(false, (ComposableContent2) clickAction, composer, 0, 1);
                        Object rememberedEmpty = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion_2;
                        // Reuses the remembered value if one exists, otherwise
                        // NodeHelpers.rememberEmpty creates and stores it, so the same Empty is
                        // passed to withInteraction on every recomposition.
                        Empty emptyAction = (Empty) (rememberedEmpty == companion.getEmpty() ? NodeHelpers.rememberEmpty(composer) : rememberedEmpty);
                        Painter baseModifier = AbstractEncoder.withInteraction(ContextUtils.fillMaxSize, emptyAction);
                        Object layoutCallback = composer.rememberedValue();
                        // Created once with no keys, so the same listener instance stays attached
                        // to the modifier for the life of this slot.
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
                        // Dialog content is emitted first inside the box, so the overlay emitted
                        // after it is laid out and drawn on top.
                        content.invoke(composer, 0);
                        // The overlay's visibility follows the Boolean in state; it fades in and
                        // out rather than appearing abruptly.
                        boolean visible = (Boolean) state.getValue();
                        EnterAnimation shape = Transitions.fadeIn(null, 3);
                        ExitAnimation colors = Transitions.fadeOut(null, 3);
                        BoxAlignment alignment = JsonHelper.OVERLAY_ALIGNMENT;
                        // The overlay lambda is remembered under a fixed key so its identity is
                        // stable between recompositions; stage is the only value it captures.
                        CollectionsKt.animatedVisibility(visible, LayoutHelpers.padding(BoxScopeImpl.INSTANCE.align(modifier, alignment), 0.0F, 0.0F, 0.0F, 32, 7), shape, colors, null,
                                ComposableLambdaKt.rememberComposableLambda(-2143124018, true, new ComposeLambdaHost(stage, 23),
                                composer, 54), composer, 200064, 16);
                        // Closes the box node opened at startReusableNode above; start and end
                        // calls must stay paired or later siblings attach to the wrong parent.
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
                        // Created once with no keys; it captures the same MutableState for the
                        // life of the slot, so no re-key is needed while second stays the same
                        // instance.
                        Object callback = composer.rememberedValue();
                        Composer.Companion companion = Composer.Companion_2;
                        if (callback == companion.getEmpty()) {
                            callback = new StateSetter(7, state);
                            composer.updateRememberedValue(callback);
                        }
                        Painter wrappedModifier = ResultKt.withCallback(baseModifier, (SuspendFunction1) callback);
                        BoxMeasurePolicy measurePolicy = BoxLayout.measurePolicy(JsonHelper.DEFAULT_ALIGNMENT, true);
                        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        // Same key fold as the other branches; XOR is symmetric, so the swapped
                        // operand order yields the same int.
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
                        // Content is emitted before the context menu, so the menu is placed after
                        // it in the box.
                        content.invoke(composer, 0);
                        // Like the callback above, this lambda is remembered with no keys and
                        // reads state when called.
                        Object drawLambda = composer.rememberedValue();
                        if (drawLambda == companion.getEmpty()) {
                            drawLambda = new StateProvider(1, state);
                            composer.updateRememberedValue(drawLambda);
                        }
                        provider.drawContextMenu((ComposableContent2) drawLambda, composer, 6);
                        // Closes the single box node this branch opened.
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
                    // Builds the cancel-download dialog as a box containing a column with an icon,
                    // title, text lines and two full-width buttons.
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
                        // The outer card has a fixed width of 400, a rounded background of radius
                        // 20, and inner padding of 28 applied after the background, so the padding
                        // sits inside the coloured area.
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
                        // The column centers each child horizontally; it is nested inside the card
                        // box and later closed by the second-to-last endNode.
                        ColumnMeasurePolicy rowMeasure = ColumnLayout.measurePolicy(Arrangements.TOP, verticalAlignment, composer, 48);
                        long compositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                        int compositeKey1 = (int) (compositeKeyHash1 ^ compositeKeyHash1 >>> 32);
                        CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
                        // The column gets the bare modifier, so its size comes from its children
                        // and the card padding.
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
                        TextComposables.text("!\ufe0f", null, AppColors.warning, iconSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                3078, 0, 131058);
                        BundleCompat.spacer(ContextUtils.height(modifier, 16), composer, 6);
                        String titleText = Strings.localized("cancel_download_title", stage);
                        long textColor = AppColors.text;
                        long titleSize = TextUnits.sp(20);
                        FontWeight titleWeight = FontWeight.Bold;
                        TextComposables.text(titleText, null, textColor, titleSize, titleWeight, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                                130514);
                        float gap = 8;
                        BundleCompat.spacer(ContextUtils.height(modifier, gap), composer, 6);
                        TextComposables.text(text, null, ColorKeys.withAlpha(textColor, 0.7F), TextUnits.sp(14), null, 0L, new TextAlignment(3), 0L, 2, false, 2, 0, null, null,
                                composer, 3456, 3120, 120306);
                        BundleCompat.spacer(ContextUtils.height(modifier, gap), composer, 6);
                        TextComposables.text(Strings.localized("cancel_download_message", stage), null, ColorKeys.withAlpha(textColor, 0.5F), TextUnits.sp(13), null, 0L,
                                new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130546);
                        BundleCompat.spacer(ContextUtils.height(modifier, 24), composer, 6);
                        Painter fillModifier = ContextUtils.fillMaxWidth(modifier, 1.0F);
                        float buttonHeight = 48;
                        Painter buttonBase = ClickModifiers.clip(FocusHighlightKt.focusHighlight(ContextUtils.height(fillModifier, buttonHeight), Shapes.defaultShape(), 0.0F, 0L, 0.0F, null, 30), Shapes.defaultShape());
                        long borderColor = ColorKeys.withAlpha(AppColors.accent, 0.7F);
                        ShapeOutline buttonShape = Assertions.RECTANGLE;
                        Painter bordered = ContextUtils.backgroundColor(buttonBase, borderColor, buttonShape);
                        // The cancel click wrapper is rebuilt only when onCancelDownload changes,
                        // so the clickable modifier keeps a stable callback between
                        // recompositions.
                        boolean changed = composer.changed(onCancelDownload);
                        Object onCancelClick = composer.rememberedValue();
                        if (changed || onCancelClick == Composer.Companion_2.getEmpty()) {
                            onCancelClick = new ClickCallback(1, onCancelDownload);
                            composer.updateRememberedValue(onCancelClick);
                        }
                        // Background and click handling are applied after clip, so both are
                        // bounded by the clipped shape of height 48.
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
                        // Each button is its own box node that centers its label; the cancel box
                        // is closed at the first endNode below, before the spacer.
                        Composer cancelComposer = NodeHelpers.setPolicyAndLocals(composer, measurePolicy1, setModifier, localMap2, setLocalMap);
                        NodeHelpers.setKeyAndReconcile(compositeKey2, cancelComposer, setKey, cancelComposer, reconcileFn);
                        Updater.set_impl_2(cancelComposer, composedCancel, setContent);
                        TextComposables.text(Strings.localized("cancel_download", stage), null, textColor, TextUnits.sp(16), titleWeight, 0L, null, 0L, 0, false, 0, 0,
                                null, null, composer, 200064, 0, 131026);
                        // Ends the cancel button box so the following spacer and keep button
                        // become siblings inside the column.
                        composer.endNode();
                        BundleCompat.spacer(ContextUtils.height(modifier, 12), composer, 6);
                        // Same shape and height as the cancel button, but with a faint
                        // text-coloured fill instead of the accent-tinted one, so the two actions
                        // differ visually.
                        Painter keepBordered = ContextUtils.backgroundColor(ClickModifiers.clip(FocusHighlightKt.focusHighlight(ContextUtils.height(ContextUtils.fillMaxWidth(modifier, 1.0F), buttonHeight), Shapes.defaultShape(), 0.0F, 0L, 0.0F, null, 30),
                                Shapes.defaultShape()), ColorKeys.withAlpha(textColor, 0.08F), buttonShape);
                        // Keyed on onKeepDownloading for the same reason as the cancel callback.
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
                        // Closes nodes in reverse order of opening: keep button box, then column,
                        // then the outer card. Four starts in this branch are matched by these
                        // three plus the one above.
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
     * Sets kind 0 for the settings screen body; third holds the Empty passed to withInteraction
     * and fourth the state whose value is read as SettingsUiState.
     */
    public ComposeLambda(ComposableContent2 first, Empty empty, State state, ComposableContent2 second) {
        kind = 0;
        this.first = first;
        this.third = empty;
        this.fourth = state;
        this.second = second;
    }

    /**
     * General form used for kinds 1 and 2: second must be the MutableState the body reads, third
     * the content invoked inside the box, and fourth is cast per kind.
     */
    public ComposeLambda(Object first, MutableState second, SuspendFunction2 third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
