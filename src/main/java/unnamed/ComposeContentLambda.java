/*
 * Holds the captured arguments of one of two composable bodies and runs the one picked by variant
 * each time Compose calls invoke with a composer and a changed-flags integer. Variant 0 works out
 * a container color from the elevation composition local. It builds a modifier chain for border,
 * glow, background and clip, then emits a Box layout node that hosts the content lambda. Any other
 * variant remembers transition specs and keyed lambdas in a fixed slot order, then hands one
 * target state's content to animatedVisibility. Each branch opens composer groups and trace events
 * that must be closed in reverse order.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.InspectableValueKt;

// Shared composable body: variant 0 draws a TV surface box, the other variant an animated content child
public final class ComposeContentLambda extends KotlinLambda implements SuspendFunction2 {
    /**
     * Only 0 selects the surface branch; every other value falls through to the animated-content
     * branch.
     */
    public final int variant;
    /**
     * Each of the five Object fields holds a different type depending on variant, and the casts in
     * invoke decide which, so a caller must pass matching types or invoke throws
     * ClassCastException.
     */
    public final Object colorsOrTransition;
    public final Object modifierOrTargetState;
    public final Object shapeOrTransitionSpec;
    public final Object borderOrScope;
    public final Object glowOrCurrentStates;
    /**
     * Cast to ThreeArgFunction in variant 0 and to FourArgFunction otherwise, so its real arity
     * must match the chosen variant.
     */
    public final FunctionMarker content;

    public ComposeContentLambda(Object colorsOrTransition, Object modifierOrTargetState, Object shapeOrTransitionSpec, Object borderOrScope, Object glowOrCurrentStates, FourArgFunction content, int variant) {
        // Arity 2 matches invoke, which takes the composer and the changed-flags integer.
        super(2);
        this.variant = variant;
        this.colorsOrTransition = colorsOrTransition;
        this.modifierOrTargetState = modifierOrTargetState;
        this.shapeOrTransitionSpec = shapeOrTransitionSpec;
        this.borderOrScope = borderOrScope;
        this.glowOrCurrentStates = glowOrCurrentStates;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changedDelta) {
        switch (variant) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                int flags = ((Number) changedDelta).intValue();
                SurfaceGlow glow = (SurfaceGlow) this.glowOrCurrentStates;
                ShapeSpec shape = (ShapeSpec) this.shapeOrTransitionSpec;
                // Skips only when the low two flag bits equal 2 and the composer allows skipping:
                // flags 6 gives 6 & 3 = 2 and may skip, while flags 7 gives 3 and always
                // recomposes.
                if ((flags & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    // A trace event is started only while tracing is active, and the matching
                    // traceEventEnd below checks the same condition so the pair stays balanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1449479906, flags, -1,
                                "androidx.tv.material3.Surface.<anonymous> (Surface.kt:71)");
                    }
                    // The container color is adjusted for the elevation read from the composition
                    // local, so the same colors give a different fill at different elevations.
                    long containerColor = SurfaceColorHelpers.colorAtElevation(
                            ((SurfaceColors) this.colorsOrTransition).containerColor,
                            ((ElevationValue) currentComposer.consume(SurfaceColorHelpers.localElevation)).value,
                            currentComposer);
                    // Order matters: the border is added under its condition, and the glow element
                    // only when glow differs from SurfaceGlow.none. Background and then clip are
                    // applied outermost, so both use the same shape. Inspector info is built only
                    // when the debug inspector is enabled.
                    UiModifier surfaceModifier = ClipModifiers.clip(CommonExtensions.background(
                            ModifierConditions.thenIf(
                                    ModifierConditions.thenIf((UiModifier) this.modifierOrTargetState,
                                            SurfaceConditions.borderCondition,
                                            CoroutineScopes.surfaceBorder(shape, (BorderSpec) this.borderOrScope, currentComposer)),
                                    !ContentKey.areEqual(glow, SurfaceGlow.none),
                                    new GlowModifierElement(shape, glow,
                                            InspectableValueKt.isDebugInspectorInfoEnabled()
                                                    ? new InspectorInfoLambda(8, shape, glow)
                                                    : InspectableValueKt.getNoInspectorInfo())),
                            containerColor, shape), shape);
                    ThreeArgFunction surfaceContent = (ThreeArgFunction) this.content;
                    // Three replaceable groups and one node are opened here and closed below in
                    // reverse order; an unbalanced start or end would corrupt the composition's
                    // slot table.
                    currentComposer.startReplaceableGroup(733328855);
                    BoxMeasurePolicy measurePolicy = BoxHelpers.rememberMeasurePolicy(AlignmentDefaults.boxAlignment, true, currentComposer, 48);
                    currentComposer.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
                    CompositionLocalMap currentCompositionLocalMap = currentComposer.getCurrentCompositionLocalMap();
                    UiNodeFactory.companion.getClass();
                    NodeConstructor nodeConstructor = UiNodeCompanion.nodeConstructor;
                    ThreeArgFunction materializer = LayoutHelpers.materializerOf(surfaceModifier);
                    // A node can only be emitted when the composer has an applier, so a missing
                    // one is reported before any node work.
                    if (currentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    currentComposer.startReusableNode();
                    // On first composition a new layout node is created; on recomposition the
                    // existing node is reused in place.
                    if (currentComposer.getInserting()) {
                        currentComposer.createNode(nodeConstructor);
                    } else {
                        currentComposer.useNode();
                    }
                    Composer updater = Updater.constructor_impl(currentComposer);
                    Updater.set_impl_2(updater, measurePolicy, UiNodeCompanion.setMeasurePolicy);
                    Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeCompanion.setLocalMap);
                    NodeSetter setKeyHash = UiNodeCompanion.setKeyHash;
                    // The composite key hash is written only on insert or when it differs from the
                    // remembered one, which avoids redundant node updates.
                    if (updater.getInserting() || !ContentKey.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                        updater.updateRememberedValue(currentCompositeKeyHash);
                        updater.apply(currentCompositeKeyHash, setKeyHash);
                    }
                    // Applies the materialized surface modifier to the node before its children
                    // are composed.
                    materializer.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(currentComposer)), currentComposer, 0);
                    currentComposer.startReplaceableGroup(2058660585);
                    // Content runs as the Box child with a BoxScope receiver, so it can use box
                    // alignment.
                    surfaceContent.invoke(BoxScopeImpl.instance, currentComposer, 6);
                    currentComposer.endReplaceableGroup();
                    currentComposer.endNode();
                    currentComposer.endReplaceableGroup();
                    currentComposer.endReplaceableGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.instance;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                int flags = ((Number) changedDelta).intValue();
                SuspendFunction1 transitionSpec = (SuspendFunction1) this.shapeOrTransitionSpec;
                ValuePairComparator scope = (ValuePairComparator) this.borderOrScope;
                TransitionHolder transition = (TransitionHolder) this.colorsOrTransition;
                // Runs the body unless the low flag bits equal 2 and skipping is allowed; the low
                // bit is passed on to shouldExecute.
                if (currentComposer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-23915175, flags, -1,
                                "androidx.compose.animation.AnimatedContent.<anonymous>.<anonymous> (AnimatedContent.kt:818)");
                    }
                    // Each rememberedValue call reads the next slot, so the remember blocks below
                    // must keep the same order and count on every composition.
                    Object rememberedSpec = currentComposer.rememberedValue();
                    Composer.Companion companion = Composer.Companion_2;
                    if (rememberedSpec == companion.getEmpty()) {
                        // The content spec is computed once from transitionSpec and reused on
                        // later recompositions.
                        rememberedSpec = (ContentSpec) transitionSpec.invoke(scope);
                        currentComposer.updateRememberedValue(rememberedSpec);
                    }
                    ContentSpec contentSpec = (ContentSpec) rememberedSpec;
                    TransitionTarget segment = transition.getSegment();
                    State targetState = transition.targetState;
                    Object segmentTarget = segment.getTargetState();
                    Object targetKey = this.modifierOrTargetState;
                    // Reports a change only when "is this key the segment target" flips, which is
                    // when the exit spec below is recomputed.
                    boolean changed = currentComposer.changed(ContentKey.areEqual(segmentTarget, targetKey));
                    Object rememberedExit = currentComposer.rememberedValue();
                    if (changed || rememberedExit == companion.getEmpty()) {
                        // Content that is the segment target gets no exit animation; any other
                        // content takes the exit spec from a fresh transitionSpec call.
                        rememberedExit = ContentKey.areEqual(transition.getSegment().getTargetState(), targetKey)
                                ? ExitSpec.none
                                : ((ContentSpec) transitionSpec.invoke(scope)).exitSpec;
                        currentComposer.updateRememberedValue(rememberedExit);
                    }
                    ExitSpec exitSpec = (ExitSpec) rememberedExit;
                    Object rememberedModifier = currentComposer.rememberedValue();
                    if (rememberedModifier == companion.getEmpty()) {
                        // Created once with the initial target test; later compositions only
                        // update its state instead of making a new modifier.
                        rememberedModifier = new BooleanStateModifier(ContentKey.areEqual(targetKey, targetState.getValue()));
                        currentComposer.updateRememberedValue(rememberedModifier);
                    }
                    BooleanStateModifier booleanStateModifier = (BooleanStateModifier) rememberedModifier;
                    EnterSpec enterSpec = contentSpec.enterSpec;
                    boolean specChanged = currentComposer.changedInstance(contentSpec);
                    Object rememberedMeasure = currentComposer.rememberedValue();
                    // The measure lambda is rebuilt only when a different content spec instance
                    // arrives.
                    if (specChanged || rememberedMeasure == companion.getEmpty()) {
                        rememberedMeasure = new TransitionFactory(contentSpec, 0);
                        currentComposer.updateRememberedValue(rememberedMeasure);
                    }
                    ThreeArgFunction measureBlock = (ThreeArgFunction) rememberedMeasure;
                    UiModifier layoutModifier = AnimationComposables.layoutModifier(ModifierCompanion.instance, measureBlock);
                    // Rechecked on every composition so the remembered modifier's state follows
                    // the transition's current target.
                    boolean isTarget = ContentKey.areEqual(targetKey, targetState.getValue());
                    booleanStateModifier.state.setValue(isTarget);
                    UiModifier combinedModifier = layoutModifier.then(booleanStateModifier);
                    TransitionHolder childTransition = (TransitionHolder) this.colorsOrTransition;
                    boolean targetChanged = currentComposer.changedInstance(targetKey);
                    Object rememberedVisibility = currentComposer.rememberedValue();
                    // The visibility check is keyed on targetKey and rebuilt only when that key
                    // instance changes.
                    if (targetChanged || rememberedVisibility == companion.getEmpty()) {
                        rememberedVisibility = new KeyedLambda(targetKey, 1);
                        currentComposer.updateRememberedValue(rememberedVisibility);
                    }
                    SuspendFunction1 visibilityCheck = (SuspendFunction1) rememberedVisibility;
                    boolean exitChanged = currentComposer.changed(exitSpec);
                    Object rememberedExitCheck = currentComposer.rememberedValue();
                    // Rebuilt only when the exit spec changes, so animatedVisibility keeps a
                    // stable lambda between recompositions.
                    if (exitChanged || rememberedExitCheck == companion.getEmpty()) {
                        rememberedExitCheck = new ContentKeyLambda(exitSpec, 2);
                        currentComposer.updateRememberedValue(rememberedExitCheck);
                    }
                    // The content lambda captures the current-states list, the key, the scope and
                    // the content function, so animatedVisibility can compose this key's content
                    // while it enters or exits.
                    AnimationComposables.animatedVisibility(childTransition, visibilityCheck, combinedModifier, enterSpec, exitSpec,
                            (SuspendFunction2) rememberedExitCheck,
                            ComposableLambdaKt.rememberComposableLambda(-143346359, true,
                                    new ContentLambdaHolder((SnapshotStateList) this.glowOrCurrentStates, targetKey, scope,
                                            (FourArgFunction) this.content),
                                    currentComposer, 54),
                            currentComposer, 12582912);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
        }
    }
}
