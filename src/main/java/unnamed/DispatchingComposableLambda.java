/*
 * Implements one three-argument composable callback whose invoke switches on caseIndex and reads
 * its four captured objects with casts that depend on the case. Case 0 sets up a lazy layout with
 * remembered item holders and optional prefetching. Case 1 renders a context menu item, case 2
 * lays out a labelled row of recent searches, and case 3 builds a search field wired to navigation
 * callbacks. Every other index returns a cursor-drawing modifier. Each case caches objects through
 * composer.rememberedValue and updateRememberedValue, and since those slots are positional, the
 * order of these calls inside a case must stay stable across recompositions.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.bririro.app.R;

// Several composable lambda bodies merged into one class; caseIndex selects the body.
public final class DispatchingComposableLambda implements ThreeArgFunction {
    /**
     * Chooses the branch in invoke: 0 to 3 select specific bodies, and any other value falls
     * through to the default cursor branch.
     */
    public final int caseIndex;
    /**
     * The four captured slots are untyped and each case casts them to its own types, so a mismatch
     * between constructor arguments and caseIndex shows up as a ClassCastException on the first
     * invoke.
     */
    public final Object capturedA;
    public final Object capturedB;
    public final Object capturedC;
    public final Object capturedD;

    /**
     * Fixes caseIndex to 2 and stores each argument in the slot case 2 reads it from: slots in A,
     * focusedIndex in B, onRestoreFocus in C and items in D.
     */
    public DispatchingComposableLambda(AppLanguage slots, State items, MutableState focusedIndex, SearchRecentCallbacks onRestoreFocus) {
        this.caseIndex = 2;
        this.capturedA = slots;
        this.capturedD = items;
        this.capturedB = focusedIndex;
        this.capturedC = onRestoreFocus;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.caseIndex) {
            case 0: {
                LazyLayoutPrefetchState receiver = (LazyLayoutPrefetchState) this.capturedA;
                UiModifier outerModifier = (UiModifier) this.capturedB;
                LazyLayoutItemsProvider itemProvider = (LazyLayoutItemsProvider) this.capturedC;
                State latestContent = (State) this.capturedD;
                // For this case the three parameters are the outer saveable holder, the composer
                // and the changed bit flags.
                SaveableStateHolder outerHolder = (SaveableStateHolder) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                // Tracing is paired: while a trace is in progress, this traceEventStart is matched
                // by the traceEventEnd just before the return.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-933153643, changed, -1, "androidx.compose.foundation.lazy.layout.LazyLayout.<anonymous> (LazyLayout.kt:115)");
                }
                Object v = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion_2;
                // An empty slot means first composition; no keys are compared, so the holder built
                // here is reused on every later recomposition.
                if (v == companion.getEmpty()) {
                    v = new SaveableItemHolder(outerHolder, new SaveableItemFactory(latestContent, 2));
                    composer.updateRememberedValue(v);
                }
                SaveableItemHolder saveableItemHolder = (SaveableItemHolder) v;
                Object v2 = composer.rememberedValue();
                if (v2 == companion.getEmpty()) {
                    // The prefetch holder wraps a factory over the saveable holder, which is why
                    // it is remembered after that holder.
                    v2 = new PrefetchHolder(new PrefetchStateFactory(saveableItemHolder));
                    composer.updateRememberedValue(v2);
                }
                PrefetchHolder prefetchHolder = (PrefetchHolder) v2;
                LazyLayoutPrefetchState prefetchState = receiver;
                if (prefetchState != null) {
                    // The prefetch and no-prefetch branches open replace groups with different
                    // keys, so the composer can tell the two shapes apart when prefetchState
                    // switches between null and non-null. Both branches are closed by the
                    // endReplaceGroup after the if.
                    composer.startReplaceGroup(1743490539);
                    composer.startReplaceGroup(887527095);
                    PrefetchScheduler scheduler = PrefetchSchedulers.defaultScheduler;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1141871251, 0, -1, "androidx.compose.foundation.lazy.layout.rememberDefaultPrefetchScheduler (PrefetchScheduler.android.kt:36)");
                    }
                    DefaultPrefetchScheduler defaultPrefetchScheduler = PrefetchSchedulers.defaultScheduler;
                    // A process-wide default scheduler, when set, takes priority; otherwise one
                    // scheduler per View is found or created.
                    if (defaultPrefetchScheduler != null) {
                        composer.startReplaceGroup(1345554384);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1345603457);
                        View view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        boolean viewChanged = composer.changed(view);
                        Object rememberedValue = composer.rememberedValue();
                        // The lookup reruns when the LocalView instance changes or on first
                        // composition, and otherwise the remembered scheduler is reused.
                        if (viewChanged || rememberedValue == companion.getEmpty()) {
                            // The scheduler is kept as a tag on the view, so every lazy layout
                            // hosted by the same view reuses the first one created instead of
                            // making its own.
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            DefaultPrefetchScheduler androidPrefetchScheduler = tag instanceof DefaultPrefetchScheduler ? (DefaultPrefetchScheduler) tag : null;
                            if (androidPrefetchScheduler == null) {
                                AndroidPrefetchScheduler createdScheduler = new AndroidPrefetchScheduler(view);
                                view.setTag(R.id.compose_prefetch_scheduler, createdScheduler);
                                rememberedValue = createdScheduler;
                            } else {
                                rememberedValue = androidPrefetchScheduler;
                            }
                            composer.updateRememberedValue(rememberedValue);
                        }
                        defaultPrefetchScheduler = (DefaultPrefetchScheduler) rememberedValue;
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    composer.endReplaceGroup();
                    // The disposable effect is disposed and restarted whenever any of these four
                    // keys changes. The remembered effect object is rebuilt under the same
                    // condition, so it always captures the current values.
                    Object[] effectKeys = {prefetchState, saveableItemHolder, prefetchHolder, defaultPrefetchScheduler};
                    boolean changedInstance2 = composer.changed(prefetchState) | composer.changedInstance(saveableItemHolder) | composer.changedInstance(prefetchHolder) | composer.changedInstance(defaultPrefetchScheduler);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == companion.getEmpty()) {
                        PrefetchEffect prefetchEffect = new PrefetchEffect(prefetchState, saveableItemHolder, prefetchHolder, defaultPrefetchScheduler, 5);
                        composer.updateRememberedValue(prefetchEffect);
                        rememberedValue2 = prefetchEffect;
                    }
                    EffectsKt.DisposableEffect(effectKeys, (OneArgFunction) rememberedValue2, composer, 0);
                } else {
                    composer.startReplaceGroup(1737291469);
                }
                composer.endReplaceGroup();
                int i = LayoutFlags.flag;
                if (prefetchState != null) {
                    // The prefetch modifier is appended after the caller's modifier only while
                    // prefetching is active; a null result from then keeps the original modifier.
                    UiModifier prefetchModifier = outerModifier.then(new PrefetchModifier(prefetchState));
                    if (prefetchModifier != null) {
                        outerModifier = prefetchModifier;
                    }
                }
                // The measure policy lambda is rebuilt when the holder or the item provider
                // changes, so measurement reads the current provider.
                boolean changedInstance3 = composer.changed(saveableItemHolder) | composer.changed(itemProvider);
                Object rememberedValue3 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue3 == companion.getEmpty()) {
                    rememberedValue3 = new MeasurePolicyLambda(8, saveableItemHolder, itemProvider);
                    composer.updateRememberedValue(rememberedValue3);
                }
                LazyLayoutContent.Layout(prefetchHolder, outerModifier, (TwoArgFunction) rememberedValue3, composer, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                TwoArgFunction label = (TwoArgFunction) this.capturedA;
                ContextMenuScopeImpl menuScope = (ContextMenuScopeImpl) this.capturedB;
                ThreeArgFunction decoration = (ThreeArgFunction) this.capturedC;
                NoArgFunction action = (NoArgFunction) this.capturedD;
                ContextMenuItemState itemState = (ContextMenuItemState) first;
                Composer composer2 = (Composer) second;
                int i2 = (Integer) third;
                // Bits 1 to 3 carry the change state of itemState. When the caller left them zero,
                // the composer is asked and stores 4 if itemState changed or 2 if it did not.
                if ((i2 & 6) == 0) {
                    i2 |= composer2.changed(itemState) ? 4 : 2;
                }
                // When (i2 & 19) equals 18, the item is known to be unchanged and the body may be
                // skipped, with skipToGroupEnd keeping the prior output. For example, i2 = 2 gives
                // 2 & 19 = 2, which is not 18, so the body runs.
                if (composer2.shouldExecute((i2 & 19) != 18, i2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1789283891, i2, -1, "androidx.compose.foundation.contextmenu.ContextMenuScope.item.<anonymous> (ContextMenuUi.kt:297)");
                    }
                    String invoke = (String) label.invoke(composer2, 0);
                    // A blank label is rejected through Diagnostics.fail before anything is
                    // rendered.
                    if (StringUtils.isBlank(invoke)) {
                        Diagnostics.fail("Label must not be blank");
                    }
                    EightArgFunction itemRenderer = menuScope.itemRenderer;
                    Boolean enabled = Boolean.TRUE;
                    // Moves the three change bits of itemState from positions 1 to 3 up to
                    // positions 10 to 12, the slot of the fourth renderer argument, which is where
                    // itemState is passed. For i2 = 4: 4 << 9 = 2048, and 2048 & 7168 = 2048.
                    Integer flags = (i2 << 9) & 7168;
                    itemRenderer.invoke(EmptyModifier.INSTANCE, invoke, enabled, itemState, decoration, action, composer2, flags);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                AppLanguage slots = (AppLanguage) this.capturedA;
                State items = (State) this.capturedD;
                MutableState focusedIndex = (MutableState) this.capturedB;
                SearchRecentCallbacks onRestoreFocus = (SearchRecentCallbacks) this.capturedC;
                ReceiverScope scope = (ReceiverScope) first;
                Composer composer3 = (Composer) second;
                int changed2 = (Integer) third;
                // The getClass call throws a NullPointerException at once if scope is null; its
                // result is not used.
                scope.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(985482363, changed2, -1, "com.bririro.app.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:577)");
                }
                EmptyModifier empty = EmptyModifier.INSTANCE;
                // The row is narrowed to a 0.6 fraction and padded by 16, then resolved into a
                // composed modifier below.
                UiModifier layoutModifier = PaddingModifiers.padding(SizeModifiers.fillFraction(empty, 0.6f), 0.0f, 16, 0.0f, 0.0f, 13);
                RowMeasurePolicy measurePolicy2 = RowMeasurePolicies.rowPolicy(LayoutConstants.start, Alignments.defaultAlignment, composer3, 0);
                long currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer3, 0);
                // Folds the 64-bit key hash into 32 bits by XOR-ing its two halves; a hash of
                // 0x0000000100000002 gives 1 ^ 2 = 3.
                int hash32 = (int) (currentCompositeKeyHashCode ^ currentCompositeKeyHashCode >>> 32);
                CompositionLocalMap compositionLocalMap = composer3.getCurrentCompositionLocalMap();
                UiModifier composed = UiComponents.composed(composer3, layoutModifier);
                ComposeNodes.COMPANION.getClass();
                NodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
                // Emitting a node needs an applier, and invalidApplier is called when there is
                // none.
                if (composer3.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer3.startReusableNode();
                // On first composition a new layout node is created. On recomposition the existing
                // node is reused, and only the setters below update it.
                if (composer3.getInserting()) {
                    composer3.createNode(nodeFactory);
                } else {
                    composer3.useNode();
                }
                Composer nodeUpdater = Updater.constructor_impl(composer3);
                Updater.set_impl_2(nodeUpdater, measurePolicy2, ComposeNodeSetters.setMeasurePolicy);
                Updater.set_impl_2(nodeUpdater, compositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
                Updater.init_impl_2(nodeUpdater, hash32, ComposeNodeSetters.setCompositeKey);
                Updater.reconcile_impl(nodeUpdater, ComposeNodeSetters.reconcile);
                Updater.set_impl_2(nodeUpdater, composed, ComposeNodeSetters.setModifier);
                // The label is a bullet followed by the localized recent_searches string, looked
                // up through slots.
                String concat = "\u2022 ".concat(Strings.localized("recent_searches", slots));
                long labelColor = AppColors.secondaryText;
                long fontSize = TextUnits.sp(13);
                FontWeightValue fontWeight = FontWeightValue.LABEL;
                // The same value 8 is used as the label's padding argument and, through spacing,
                // as the gap between row items.
                float spacing = 8;
                TextComponents.Text(concat, PaddingModifiers.padding(empty, 0.0f, 0.0f, 0.0f, spacing, 7), labelColor, fontSize, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 1597488, 0, 262056);
                Spacing start = LayoutConstants.spacing(spacing);
                // The row content lambda is rebuilt when the items state, the focused index state
                // or the restore callback instance changes.
                boolean changedInstance4 = composer3.changed(items) | composer3.changed(focusedIndex) | composer3.changedInstance(onRestoreFocus);
                Object rememberedValue4 = composer3.rememberedValue();
                if (changedInstance4 || rememberedValue4 == Composer.Companion_2.getEmpty()) {
                    rememberedValue4 = new RecentSearchAction(items, focusedIndex, onRestoreFocus, 8);
                    composer3.updateRememberedValue(rememberedValue4);
                }
                LazyListComponents.LazyRowContainer(null, null, null, start, null, null, false, null, (OneArgFunction) rememberedValue4, composer3, 24576, 495);
                // Closes the node opened by startReusableNode, so the label and the lazy row
                // emitted in between become its children.
                composer3.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                AppLanguage buttonShape = (AppLanguage) this.capturedA;
                String searchInputPlaceholder = (String) this.capturedB;
                NavSaveState navCallbacks = (NavSaveState) this.capturedC;
                MutableState isLoading = (MutableState) this.capturedD;
                ReceiverScope scope2 = (ReceiverScope) first;
                Composer composer4 = (Composer) second;
                int changed3 = (Integer) third;
                scope2.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1979217516, changed3, -1, "com.bririro.app.ui.navigation.SVNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:511)");
                }
                // A null placeholder is shown as an empty string, while the route action still
                // receives the raw value, null included.
                String text = searchInputPlaceholder == null ? "" : searchInputPlaceholder;
                // The route action depends on both the placeholder and the callbacks, so it is
                // rebuilt when either changes.
                boolean inputChanged = composer4.changed(searchInputPlaceholder) | composer4.changedInstance(navCallbacks);
                Object rememberedValue5 = composer4.rememberedValue();
                if (inputChanged || rememberedValue5 == Composer.Companion_2.getEmpty()) {
                    rememberedValue5 = new RouteAction(24, searchInputPlaceholder, navCallbacks);
                    composer4.updateRememberedValue(rememberedValue5);
                }
                NoArgFunction routeAction = (NoArgFunction) rememberedValue5;
                // Six navigator actions, with indices 2 to 7, are remembered one after another,
                // each keyed only on navCallbacks. Because remembered slots are positional,
                // adding, removing or reordering any of these blocks shifts every later slot.
                boolean changedNav2 = composer4.changedInstance(navCallbacks);
                Object rememberedNav2 = composer4.rememberedValue();
                if (changedNav2 || rememberedNav2 == Composer.Companion_2.getEmpty()) {
                    rememberedNav2 = new NavigatorAction(navCallbacks, 2);
                    composer4.updateRememberedValue(rememberedNav2);
                }
                NoArgFunction navigatorAction2 = (NoArgFunction) rememberedNav2;
                boolean changedNav3 = composer4.changedInstance(navCallbacks);
                Object rememberedNav3 = composer4.rememberedValue();
                if (changedNav3 || rememberedNav3 == Composer.Companion_2.getEmpty()) {
                    rememberedNav3 = new NavigatorAction(navCallbacks, 3);
                    composer4.updateRememberedValue(rememberedNav3);
                }
                NoArgFunction navigatorAction3 = (NoArgFunction) rememberedNav3;
                boolean changedNav4 = composer4.changedInstance(navCallbacks);
                Object rememberedNav4 = composer4.rememberedValue();
                if (changedNav4 || rememberedNav4 == Composer.Companion_2.getEmpty()) {
                    rememberedNav4 = new NavigatorAction(navCallbacks, 4);
                    composer4.updateRememberedValue(rememberedNav4);
                }
                NoArgFunction navigatorAction4 = (NoArgFunction) rememberedNav4;
                boolean changedNav5 = composer4.changedInstance(navCallbacks);
                Object rememberedNav5 = composer4.rememberedValue();
                if (changedNav5 || rememberedNav5 == Composer.Companion_2.getEmpty()) {
                    rememberedNav5 = new NavigatorAction(navCallbacks, 5);
                    composer4.updateRememberedValue(rememberedNav5);
                }
                NoArgFunction navigatorAction5 = (NoArgFunction) rememberedNav5;
                boolean changedNav6 = composer4.changedInstance(navCallbacks);
                Object rememberedNav6 = composer4.rememberedValue();
                if (changedNav6 || rememberedNav6 == Composer.Companion_2.getEmpty()) {
                    rememberedNav6 = new NavigatorAction(navCallbacks, 6);
                    composer4.updateRememberedValue(rememberedNav6);
                }
                NoArgFunction navigatorAction6 = (NoArgFunction) rememberedNav6;
                boolean changedNav7 = composer4.changedInstance(navCallbacks);
                Object rememberedNav7 = composer4.rememberedValue();
                if (changedNav7 || rememberedNav7 == Composer.Companion_2.getEmpty()) {
                    rememberedNav7 = new NavigatorAction(navCallbacks, 7);
                    composer4.updateRememberedValue(rememberedNav7);
                }
                NoArgFunction navigatorAction7 = (NoArgFunction) rememberedNav7;
                // Remembered without keys, so the setter keeps the isLoading instance captured on
                // first composition even if a different state is passed later.
                Object rememberedValue6 = composer4.rememberedValue();
                if (rememberedValue6 == Composer.Companion_2.getEmpty()) {
                    rememberedValue6 = new StateSetter(19, isLoading);
                    composer4.updateRememberedValue(rememberedValue6);
                }
                // Argument order matters: the route action comes first, then the navigator actions
                // in index order, with the loading setter last.
                UiComponents.SearchField(buttonShape, text, routeAction, navigatorAction2, navigatorAction3, navigatorAction4, navigatorAction5, navigatorAction6, navigatorAction7, (NoArgFunction) rememberedValue6, composer4, 805306368);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                CursorColor color = (CursorColor) this.capturedA;
                FocusTracker focusTracker = (FocusTracker) this.capturedB;
                EditingValue editingValue = (EditingValue) this.capturedC;
                // The selection is read once from the editing value; it feeds both the collapsed
                // check and the LaunchedEffect key.
                long selection = editingValue.selection;
                CursorContext cursorContext = (CursorContext) this.capturedD;
                // This case returns a modifier instead of Unit: either the incoming modifier with
                // a cursor draw step, or EmptyModifier.
                UiModifier graphicsLayer = (UiModifier) first;
                Composer composer5 = (Composer) second;
                int changed4 = (Integer) third;
                // The whole body sits in one replace group, which is closed just before returning.
                composer5.startReplaceGroup(-84507373);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-84507373, changed4, -1, "androidx.compose.foundation.text.cursor.<anonymous> (TextFieldCursor.kt:46)");
                }
                boolean booleanValue = composer5.consume(CompositionLocalsKt.getLocalCursorBlinkEnabled()).booleanValue();
                boolean changed5 = composer5.changed(booleanValue);
                Object rememberedValue7 = composer5.rememberedValue();
                // The animation state is recreated when the blink-enabled setting changes, so
                // toggling blinking starts from a fresh state.
                if (changed5 || rememberedValue7 == Composer.Companion_2.getEmpty()) {
                    rememberedValue7 = new CursorAnimationState(booleanValue);
                    composer5.updateRememberedValue(rememberedValue7);
                }
                CursorAnimationState animationState = (CursorAnimationState) rememberedValue7;
                // 16L is the packed value of an unspecified color
                boolean colorSpecified = color.value != 16L;
                UiModifier drawCursor;
                // The cursor is drawn only when the window has focus, the field is focused, the
                // selection is collapsed to a caret and the color is specified. A range selection,
                // for example, yields EmptyModifier.
                if (composer5.consume(CompositionLocalsKt.getLocalWindowInfo()).isWindowFocused() && focusTracker.isFocused()
                        && SelectionRange.isCollapsed(selection) && colorSpecified) {
                    composer5.startReplaceGroup(-707487962);
                    StyledText text = editingValue.text;
                    SelectionRange selectionRange = new SelectionRange(selection);
                    boolean changedInstance6 = composer5.changedInstance(animationState);
                    Object rememberedValue8 = composer5.rememberedValue();
                    if (changedInstance6 || rememberedValue8 == Composer.Companion_2.getEmpty()) {
                        rememberedValue8 = new CursorBlinkEffect(animationState, null, 15);
                        composer5.updateRememberedValue(rememberedValue8);
                    }
                    // Keyed on the text and the selection, so the blink effect is cancelled and
                    // relaunched each time the text changes or the caret moves.
                    EffectsKt.LaunchedEffect(text, selectionRange, (TwoArgFunction) rememberedValue8, composer5, 0);
                    // The draw lambda captures five values and is rebuilt if any of them changes,
                    // so drawing never uses a stale color or editing value.
                    boolean changedInstance7 = composer5.changedInstance(animationState) | composer5.changedInstance(cursorContext) | composer5.changed(editingValue) | composer5.changedInstance(focusTracker) | composer5.changed(color);
                    Object rememberedValue9 = composer5.rememberedValue();
                    if (changedInstance7 || rememberedValue9 == Composer.Companion_2.getEmpty()) {
                        CursorDrawLambda cursorDrawLambda = new CursorDrawLambda(animationState, cursorContext, editingValue, focusTracker, color);
                        composer5.updateRememberedValue(cursorDrawLambda);
                        rememberedValue9 = cursorDrawLambda;
                    }
                    drawCursor = NodeUtils.drawCursor(graphicsLayer, (OneArgFunction) rememberedValue9);
                    composer5.endReplaceGroup();
                } else {
                    // An empty group with its own key keeps this branch's group structure distinct
                    // from the drawing branch.
                    composer5.startReplaceGroup(-705473241);
                    composer5.endReplaceGroup();
                    drawCursor = EmptyModifier.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer5.endReplaceGroup();
                return drawCursor;
            }
        }
    }

    /**
     * General constructor: the caller must supply the captures in the slot order the chosen case
     * casts them from, because invoke checks no types before casting.
     */
    public DispatchingComposableLambda(Object capturedA, Object capturedB, Object capturedC, Object capturedD, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
        this.capturedC = capturedC;
        this.capturedD = capturedD;
    }
}
