/*
 * Runs one of eight bodies, chosen by kind, each casting the captured first and second to its own
 * types. Cases 0 to 5 and the default are composable content: they take the Composer as the second
 * argument and a changed bitmask as the third, and most of them skip their work when that mask
 * shows unchanged inputs. Case 4 builds and returns a modifier from a remembered, animated
 * magnifier position. Case 6 is not composable: it receives a style record plus start and end
 * integers and puts a resolved typeface span on a Spannable. Every branch except case 4 returns
 * the shared unit result.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.util.List;

// Several composable lambdas share this class; kind selects the body that runs.
public final class ComposeContentLambda2 implements SuspendFunction3 {

    /**
     * The types of first and second depend on kind, and each case casts them directly, so a value
     * of the wrong type fails with ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * Any value outside 0 to 6 runs the default branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object receiverScope, Object composer, Object changed) {
        // Returned by every branch except case 4, which returns the modifier it builds.
        Object unit = UnitResult.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0: {
                int mask = ((Integer) changed).intValue();
                Composer $composer = (Composer) composer;
                // Bit 0 (value 1) and bit 4 (value 16) of the mask decide whether the body runs.
                // With mask 16, mask & 17 is 16, so the first argument is false and the composer
                // may skip. With mask 17, or any mask whose bit 4 is clear, the body runs.
                if ($composer.shouldExecute((mask & 17) != 16, mask & 1)) {
                    // Trace start and end calls wrap the body only while a trace is being
                    // recorded, and each start must be matched by an end on the same path.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-704290603, mask, -1, "com.bririro.app.ui.screens.browse.FilterRow.<anonymous>.<anonymous>.<anonymous> (BrowseAllScreen.kt:352)");
                    }


                    // The chip label is the localized clear-filter text for the language held in
                    // first. second is passed through unchanged, and 48 is the changed mask handed
                    // to the chip.
                    CommonUi.Chip(
                            Strings.localized("filter_clear", (AppLanguage) first),
                            false,
                            (ComposableContent2) second,
                            $composer,
                            48
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On the skip path the composer keeps the output from the previous composition
                    // for this group instead of running the body again.
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                int mask = ((Integer) changed).intValue();
                // Here the receiver argument is the inner text field composable, first is the
                // current text and second is the placeholder text.
                SuspendFunction2 innerTextField = (SuspendFunction2) receiverScope;
                Composer $composer = (Composer) composer;
                int dirty = mask;
                // When bits 1 and 2 (value 6) say nothing yet about the inner field, they are
                // filled in by comparing instances: 4 if the instance differs from the last
                // composition, 2 if it is the same. For example, mask 0 with a new instance gives
                // dirty 4.
                if ((mask & 6) == 0) {
                    dirty = mask | ($composer.changedInstance(innerTextField) ? 4 : 2);
                }
                // 19 covers bits 0, 1 and 4. dirty 18 (field unchanged, bit 4 set) lets the
                // composer skip. dirty 20 (field changed) gives 20 & 19 = 16, which is not 18, so
                // the body runs.
                if ($composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1570883700, dirty, -1, "com.bririro.app.ui.screens.browse.SearchField.<anonymous>.<anonymous> (BrowseAllScreen.kt:325)");
                    }
                    // The placeholder from second is drawn at 40 percent foreground alpha only
                    // while the text in first is empty.
                    if (((String) first).length() == 0) {
                        $composer.startReplaceGroup(-232598518);
                        long color = ColorKeys.withAlpha(ColorKeys.FOREGROUND, 0.4f);
                        TextLabels.text(
                                (String) second,
                                null,
                                color,
                                TextBoundaries.sp(13),
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                null,
                                $composer,
                                3456,
                                0,
                                131058
                        );
                        $composer.endReplaceGroup();
                    } else {
                        // The non-empty branch still opens and closes its own keyed group, so the
                        // two branches keep distinct, balanced groups across recompositions.
                        $composer.startReplaceGroup(-232494730);
                        $composer.endReplaceGroup();
                    }
                    // The inner field is drawn after the optional placeholder in both branches,
                    // and receives only bits 1 to 3 of dirty (mask 14) as its changed flags.
                    innerTextField.invoke($composer, dirty & 14);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                int mask = ((Integer) changed).intValue();
                SuspendFunction1 block = (SuspendFunction1) first;
                MenuDismissCallback onDismissRequest = (MenuDismissCallback) second;
                Composer $composer = (Composer) composer;
                if ($composer.shouldExecute((mask & 17) != 16, mask & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-250345048, mask, -1, "androidx.compose.foundation.contextmenu.ContextMenuColumnBuilder.<anonymous> (ContextMenuUi.kt:134)");
                    }
                    // The builder is created once for this position in the composition and reused
                    // by later recompositions.
                    Object elements = $composer.rememberedValue();
                    if (elements == Composer.Companion_2.getEmpty()) {
                        elements = new MenuItemScope(MenuComposableSingletons.DEFAULT_ITEM_CONTENT);
                        $composer.updateRememberedValue(elements);
                    }
                    final MenuItemScope contextMenuColumnBuilder = (MenuItemScope) elements;
                    // The item list is cleared before block runs again, so items added during an
                    // earlier recomposition do not pile up.
                    contextMenuColumnBuilder.items.clear();
                    // block fills the builder's items, then render draws them with the dismiss
                    // callback taken from second.
                    block.invoke(contextMenuColumnBuilder);
                    contextMenuColumnBuilder.render(onDismissRequest, $composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                int mask = ((Integer) changed).intValue();
                AppLanguage language = (AppLanguage) first;
                List activeDownloads = (List) second;
                Composer $composer = (Composer) composer;
                if ($composer.shouldExecute((mask & 17) != 16, mask & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-658965982, mask, -1, "com.bririro.app.ui.screens.downloads.DownloadsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DownloadsScreen.kt:225)");
                    }
                    // The header text joins a prefix, the localized active-downloads label and the
                    // list size in parentheses. A list of 3 downloads, for example, ends the text
                    // with " (3)".
                    TextLabels.text(
                            "\u2193\ufe0f " + Strings.localized("active_downloads", language) + " (" + activeDownloads.size() + ")",
                            PaddingModifiers.paddingEdges(Modifier2.EMPTY, 0.0f, 0.0f, 0.0f, 8, 7),
                            AppColors.accent,
                            TextBoundaries.sp(18),
                            TextWeight.Bold,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            $composer,
                            199728,
                            0,
                            131024
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                int mask = ((Integer) changed).intValue();
                SuspendFunction1 selection = (SuspendFunction1) first;
                ComposableContent2 magnifierPosition = (ComposableContent2) second;
                Composer $composer = (Composer) composer;
                // This case returns a value, so it has no skip test and always runs in full inside
                // its own replace group.
                $composer.startReplaceGroup(759876635);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(759876635, mask, -1, "androidx.compose.foundation.text.selection.animatedSelectionMagnifier.<anonymous> (SelectionMagnifier.kt:64)");
                }
                // A second trace section covers the inline position helper. It is closed before
                // the one opened just above it.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1589795249, 0, -1, "androidx.compose.foundation.text.selection.rememberAnimatedMagnifierPosition (SelectionMagnifier.kt:73)");
                }

                // The derived state over magnifierPosition is created once and remembered, so
                // later compositions read the same State.
                Object derivedState = $composer.rememberedValue();
                if (derivedState == Composer.Companion_2.getEmpty()) {
                    derivedState = SnapshotStateKt.derivedStateOf(magnifierPosition);
                    $composer.updateRememberedValue(derivedState);
                }
                State state = (State) derivedState;

                Object rememberedTransition = $composer.rememberedValue();
                // The MovieRepository2 is built only on the first composition. It is seeded with
                // the derived state's value at that moment, the magnifier spec and the unset
                // offset, and is reused afterwards.
                if (rememberedTransition == Composer.Companion_2.getEmpty()) {
                    long packedValue = ((PackedOffset) state.getValue()).packedValue;
                    OffsetAnimationSpec springSpec = UnspecifiedValues.MAGNIFIER_SPEC;
                    long NonMagnifierPosition = UnspecifiedValues.UNSET_OFFSET;
                    rememberedTransition = new MovieRepository2(
                            new PackedOffset(packedValue),
                            springSpec,
                            new PackedOffset(NonMagnifierPosition),
                            8
                    );
                    $composer.updateRememberedValue(rememberedTransition);
                }

                MovieRepository2 transition = (MovieRepository2) rememberedTransition;

                boolean transitionChanged = $composer.changedInstance(transition);
                Object effect = $composer.rememberedValue();
                // The coroutine block is rebuilt whenever the transition instance differs from the
                // one seen last time. The same happens on first composition.
                if (transitionChanged || effect == Composer.Companion_2.getEmpty()) {
                    effect = new MultiStateCoroutine2(state, transition, null, 25);
                    $composer.updateRememberedValue(effect);
                }

                // The effect is keyed only on unit, so it starts when this content enters
                // composition and is not restarted by later changes to the remembered block.
                EffectsKt.LaunchedEffect(unit, (SuspendFunction2) effect, $composer, 6);

                final AnimatedStateHolder executionIdFlow = transition.internalState;

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                // The SelectorLambda is rebuilt when the transition's internal state holder
                // changes, so selection always receives a lambda over the current holder.
                boolean flowChanged = $composer.changed(executionIdFlow);
                Object selectionFlow = $composer.rememberedValue();
                if (flowChanged || selectionFlow == Composer.Companion_2.getEmpty()) {
                    selectionFlow = new SelectorLambda(executionIdFlow, 7);
                    $composer.updateRememberedValue(selectionFlow);
                }

                // The modifier returned by selection becomes this case's result.
                UiModifier invoke = (UiModifier) selection.invoke((ComposableContent2) selectionFlow);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }

                // This closes the replace group opened at the start of the case and must stay
                // paired with it.
                $composer.endReplaceGroup();
                return invoke;
            }
            case 5: {
                int mask = ((Integer) changed).intValue();
                State devicesState = (State) first;
                ComposableContent2 onRemoveDevice = (ComposableContent2) second;
                Composer $composer = (Composer) composer;
                if ($composer.shouldExecute((mask & 17) != 16, mask & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1448627018, mask, -1, "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:300)");
                    }


                    // The section title is localized with the language from the current
                    // SettingsUiState. Reading devicesState here ties this content to changes in
                    // that state.
                    SettingsItems.section(
                            Strings.localized("linked_devices_section", ((SettingsUiState) devicesState.getValue()).getLanguage()),
                            "\ud83d\udcf1",
                            ComposableLambdaKt.rememberComposableLambda(
                                    101565849,
                                    true,
                                    new SectionContentLambda(12, onRemoveDevice, devicesState),
                                    $composer,
                                    54
                            ),
                            $composer,
                            3120
                    );
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Spannable spannable = (Spannable) first;
                CapturedRef holder = (CapturedRef) second;
                // In this case the receiver argument is the style record, and the composer and
                // changed arguments carry the span's start and end as Integers.
                SaveableState saveable = (SaveableState) receiverScope;
                int start = ((Integer) composer).intValue();
                int end = ((Integer) changed).intValue();
                TypefaceFamily family = saveable.fontFamily;
                TextWeight spanWeight = saveable.fontWeight;
                // Missing style fields fall back to defaults before resolution: weight becomes
                // Normal, style 0 and synthesis 65535.
                TextWeight weight = spanWeight == null ? TextWeight.Normal : spanWeight;
                TypefaceStyle spanStyle = saveable.fontStyle;
                int style = spanStyle != null ? spanStyle.value : 0;
                TypefaceSynthesis spanSynthesis = saveable.fontSynthesis;
                int synthesis = spanSynthesis != null ? spanSynthesis.value : 65535;
                // The resolver and the chain of resolved typefaces both come from the context held
                // in the captured reference.
                SpanTypefaceContext context = (SpanTypefaceContext) holder.captured;
                ResolvedTypeface typeFace = ((TypefaceResolver) context.resolver).resolve(family, weight, style, synthesis);
                Object typeFaceInstance;
                if (!(typeFace instanceof ResolvedTypeface)) {
                    // Prepend the result to the context's chain of resolved typefaces.
                    TypefaceStateNode previous = context.resolvedChain;
                    typeFaceInstance = (context.resolvedChain = new TypefaceStateNode(typeFace, previous)).value;
                } else {
                    typeFaceInstance = typeFace.value;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the range does not take this typeface.
                spannable.setSpan(new MaterialDesignInput((Typeface) typeFaceInstance, 1), start, end, 33);
                return unit;
            }
            default: {
                int mask = ((Integer) changed).intValue();
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) second;
                AppLanguage language = (AppLanguage) first;
                Composer $composer = (Composer) composer;
                // Unlike most cases, the default branch has no skip test and always composes its
                // whole body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1181450498, mask, -1, "com.bririro.app.ui.screens.player.VideoPlayerActivity.PlayerComposeOverlay.<anonymous>.<anonymous>.<anonymous> (VideoPlayerActivity.kt:1957)");
                }


                boolean changedInstance = $composer.changedInstance(videoPlayerActivity);
                Object executionIdFlow = $composer.rememberedValue();
                // The watchdog coroutine object is recreated when the activity instance changes or
                // on first composition.
                if (changedInstance || executionIdFlow == Composer.Companion_2.getEmpty()) {
                    executionIdFlow = new PlayerWatchdogCoroutine(videoPlayerActivity, null, 0);
                    $composer.updateRememberedValue(executionIdFlow);
                }
                EffectsKt.LaunchedEffect(unit, (SuspendFunction2) executionIdFlow, $composer, 6);

                // The modifier chain clips to a 24 rounded corner, fills with the background color
                // at 75 percent alpha, adds a 1-wide border in foreground at 15 percent alpha,
                // then pads 28 horizontally and 12 vertically.
                UiModifier clippedBackground = BackgroundModifiers.background(ClipModifiers.clip(Modifier2.EMPTY, ShapeKt.roundedCorner(24)), ColorKeys.withAlpha(ColorKeys.BACKGROUND, 0.75f), BasicShapes.RECTANGLE);
                long contentColor = ColorKeys.FOREGROUND;
                UiModifier hintBox = PaddingModifiers.paddingSymmetric(CoroutineScopes.border(1, ColorKeys.withAlpha(contentColor, 0.15f), clippedBackground, ShapeKt.roundedCorner(24)), 28, 12);
                LayoutMeasurePolicy measurePolicy = BoxLayouts.measurePolicy(JsonHelper.BOX_ALIGNMENT, false);
                long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0);
                // The 64-bit key hash is folded to an int by XORing its two halves. For example,
                // 0x0000000100000002 becomes 1 ^ 2 = 3.
                int hashCode = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                CompositionLocalMap Settings = $composer.getCurrentCompositionLocalMap();
                UiModifier materialize = CoroutineScopes.materialize($composer, hintBox);
                NodeFactory factory = ComposeNodeOps.CONSTRUCTOR;

                // If the applier is missing, the composer is in an invalid state for emitting
                // nodes, and the call reports that before the node starts.
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                // A new layout node is created only while inserting; on recomposition the existing
                // node is reused.
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                // Measure policy, composition locals, key hash and modifier are written to the
                // node in this order, between node start and endNode.
                Composer settingsTitle = Updater.constructor_impl($composer);
                Updater.set_impl_2(settingsTitle, measurePolicy, ComposeNodeOps.SET_MEASURE_POLICY);
                Updater.set_impl_2(settingsTitle, Settings, ComposeNodeOps.SET_RESOLVED_LOCALS);
                Updater.init_impl_2(settingsTitle, hashCode, ComposeNodeOps.SET_COMPOSITE_KEY_HASH);
                Updater.reconcile_impl(settingsTitle, ComposeNodeOps.RECONCILE);
                Updater.set_impl_2(settingsTitle, materialize, ComposeNodeOps.SET_MODIFIER);

                StyledTextLabels.text(
                        Strings.localized("press_back_to_exit", language),
                        null,
                        contentColor,
                        TextBoundaries.sp(16),
                        TextWeight.Medium,
                        null,
                        0L,
                        null,
                        new TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        $composer,
                        1597824,
                        0,
                        261034
                );
                // This closes the node started above, so the text emitted before it becomes the
                // box's child.
                $composer.endNode();

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            }
        }
    }

    /**
     * The captured values are stored in the order given.
     */
    public ComposeContentLambda2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Takes the captured values in reverse order; the flag only selects this overload.
    public ComposeContentLambda2(int kind, Object second, boolean reversed, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
