/*
 * Renders one block of the settings screen, picked by index, as a function of a Composer and a
 * changed mask, and reads every value from the shared uiState. Most indices hand the current
 * language to a section composable. Indices 1 and 3 build column, row and box layout nodes by
 * hand, each in the same order: measure policy, folded key hash, captured locals and materialized
 * modifier, then create-or-reuse the node, push properties through an Updater, emit children and
 * call endNode. Remembered callbacks and per-option focus states live in the composer's slots in a
 * fixed order, so the order of remember calls in each branch must stay the same on every
 * recomposition. In the option rows, the entry equal to the stored setting is marked as selected,
 * and a click runs an action built for that option's value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Composable content blocks of the settings screen that all read the same [uiState];
 * [index] selects the block that [invoke] renders.
 */
class SettingsScreenLambda(
    @JvmField val uiState: State<SettingsUiState>,
    @JvmField val index: Int
) : (Composer, Int) -> Unit {

    /**
     * Dispatches on index: 0 is the info section, 1 the frame rate toggle plus surface mode
     * options, 2 the about section, 3 the cache limit options and 4 the language picker. Any other
     * value, negatives included, shows the details panel. Each branch either runs its content or
     * calls skipToGroupEnd.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Base modifier for every layout node below. It adds no size or padding, so each node's
        // look comes from its policy and from whatever is chained onto this modifier.
        val emptyModifier = ModifierCompanion.INSTANCE
        when (index) {
            0 -> {
                // The low two bits of changed tell whether inputs may have changed, and a value of
                // 2 lets the composer skip the body. The lowest bit is passed on as the flags
                // argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Trace events are written only while a trace is being recorded. Every
                    // traceEventStart in this method is matched by a traceEventEnd at the end of
                    // the same branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -652458440, changed, -1,
                            "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:319)"
                        )
                    }
                    // Reading uiState.value during composition subscribes this block to the state,
                    // so every new SettingsUiState recomposes it. The section itself receives only
                    // the language.
                    SettingsSections.InfoSection(uiState.value.language, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // A skipped body must still move the composer past this group's slots, or
                    // later groups would be read from the wrong position.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Same skip rule as the other branches. This branch is the largest because it
                // builds its layout nodes directly instead of calling one section composable.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            855590138, changed, -1,
                            "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:225)"
                        )
                    }
                    // Outer column: frame rate toggle and surface mode picker
                    val columnArrangement = Arrangements.spacedBy(20f)
                    val columnAlignment = Alignments.columnHorizontal
                    // The outer column spaces its children 20 apart. It holds the frame rate
                    // toggle and the inner surface mode column.
                    val columnPolicy = ColumnPolicies.create(columnArrangement, columnAlignment, composer, 6)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by XOR-ing its upper half into its
                    // lower half. For a key of 0x0000000100000002, the shift gives 1, the XOR
                    // gives 0x0000000100000003 and toInt keeps 3.
                    val keyHashInt = (keyHash ushr 32 xor keyHash).toInt()
                    // The composition locals in effect here are captured and later written onto
                    // the node, so the node sees the same ambient values as this point in the
                    // composition.
                    val locals = composer.currentCompositionLocalMap
                    // Elements of the modifier that depend on the composer are resolved against
                    // this composer before the modifier is stored on the node.
                    val materialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = UiNodeOps.nodeFactory
                    // Without an applier no node can be inserted or reused, so invalidApplier is
                    // called before any node operation is attempted.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // On first composition, while inserting, the factory makes a new node. On
                    // later passes the node already at this position is reused, and only changed
                    // properties are written below.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a property only on insertion or when the value differs
                    // from the one stored last pass, so equal values leave the node untouched.
                    // init writes the key hash only on insertion.
                    val updater = Updater<Any>(composer)
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    updater.set(columnPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOps.setLocals
                    updater.set(locals, setLocals)
                    val boxedKeyHash: Int? = keyHashInt
                    val setKeyHash = UiNodeOps.setKeyHash
                    updater.init(boxedKeyHash, setKeyHash)
                    val applyKeyHash = UiNodeOps.applyKeyHash
                    // reconcile schedules applyKeyHash on each pass. It comes after init so the
                    // hash is already stored when the node is first inserted.
                    updater.reconcile(applyKeyHash)
                    val setModifier = UiNodeOps.setModifier
                    updater.set(materialized, setModifier)
                    val frameRateTitle = Strings.localized("frame_rate_matching", uiState.value.language)
                    val frameRateDescription = Strings.localized("frame_rate_matching_desc", uiState.value.language)
                    val frameRateMatching = uiState.value.frameRateMatching
                    // Remembered with no key, so one SettingsCallback is created on first
                    // composition and the same instance is passed to the toggle on every
                    // recomposition.
                    var onFrameRateToggle = composer.rememberedValue()
                    if (onFrameRateToggle === Composer.Empty) {
                        onFrameRateToggle = SettingsCallback(12)
                        composer.updateRememberedValue(onFrameRateToggle)
                    }
                    // The toggle shows frameRateMatching as its current value. Flipping it goes
                    // through the remembered callback; nothing here writes to uiState.
                    SettingsSections.SettingsToggle(
                        frameRateTitle, frameRateDescription, frameRateMatching,
                        onFrameRateToggle as (Any?) -> Unit, composer, 3072
                    )
                    // Inner column: surface mode title, description and options
                    val spacing = 8f
                    // The inner column keeps the outer alignment but uses the tighter spacing of
                    // 8. The same value is reused for the row gap, the corner radius and the item
                    // padding.
                    val innerColumnPolicy =
                        ColumnPolicies.create(Arrangements.spacedBy(spacing), columnAlignment, composer, 6)
                    val innerKeyHash = composer.compositeKeyHashCode
                    val innerKeyHashInt = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerMaterialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // initColumn writes the measure policy and locals for the inner column. The
                    // composer it returns is the target of the key hash and modifier updates that
                    // follow.
                    val innerComposer =
                        NodeUpdaters.initColumn(composer, innerColumnPolicy, setMeasurePolicy, innerLocals, setLocals)
                    KeyHashUpdater.update(innerKeyHashInt, innerComposer, setKeyHash, innerComposer, applyKeyHash)
                    Updater<Any>(innerComposer).set(innerMaterialized, setModifier)
                    val surfaceTitle = Strings.localized("surface_mode_title", uiState.value.language)
                    val foreground = ColorValues.foreground
                    // The title and the description share the foreground colour. The description
                    // is smaller and at half alpha, so the two read as a heading and a hint.
                    TextComponents.Text(
                        surfaceTitle, null, foreground, TextUnits.sp(16), FontWeights.heading, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058
                    )
                    TextComponents.Text(
                        Strings.localized("surface_mode_desc", uiState.value.language), null,
                        ColorValues.withAlpha(foreground, 0.5f), TextUnits.sp(12), null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                    )
                    // A spacer 4 high adds to the column's 8 spacing above the option row.
                    Spacers.Spacer(SizeModifiers.height(emptyModifier, 4f), composer, 6)
                    // surfaceModes and surfaceModeLabels are parallel lists: the label at a
                    // position names the mode at that position. Adding, removing or reordering a
                    // mode means changing both lists, or labels shift or the index lookup runs
                    // past the end.
                    val surfaceModes: Iterable<SurfaceMode> =
                        listOf(SurfaceMode.AUTO, SurfaceMode.FORCE_SURFACE, SurfaceMode.FORCE_TEXTURE)
                    val surfaceModeLabels: List<String> = listOf(
                        Strings.localized("surface_mode_auto", uiState.value.language),
                        Strings.localized("surface_mode_force_surface", uiState.value.language),
                        Strings.localized("surface_mode_force_texture", uiState.value.language)
                    )
                    // Row of selectable surface mode options
                    val rowArrangement = Arrangements.spacedBy(spacing)
                    // The row fills the column's width. Each option below takes weight 1.0, so the
                    // three options share the width equally.
                    val rowModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f)
                    val rowPolicy = RowPolicies.create(rowArrangement, Alignments.rowVertical, composer, 6)
                    val rowKeyHash = composer.compositeKeyHashCode
                    val rowKeyHashInt = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val rowComposer = NodeUpdaters.initRow(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals)
                    KeyHashUpdater.update(rowKeyHashInt, rowComposer, setKeyHash, rowComposer, applyKeyHash)
                    Updater<Any>(rowComposer).set(rowMaterialized, setModifier)
                    // The replace group wraps the loop so that all per-option slots form one
                    // group. Each iteration reads its slots in the same order: focus state, focus
                    // callback, changed key, click action.
                    composer.startReplaceGroup(307340936)
                    surfaceModes.forEachIndexed { position, mode ->
                        val selected = uiState.value.playerSurfaceMode == mode
                        // Each option gets its own focus flag, starting false, stored in that
                        // iteration's slot. Focusing one option therefore highlights only that
                        // option.
                        var focusedState = composer.rememberedValue()
                        if (focusedState === Composer.Empty) {
                            focusedState = mutableStateOf(false)
                            composer.updateRememberedValue(focusedState)
                        }
                        val focused = focusedState as MutableState<Boolean>
                        if (!(1.0f > 0.0)) {
                            RequireChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        // With fill set to true, the item takes up its whole share of the row.
                        val weight = WeightModifier(1.0f, true)
                        val itemShape = CornerShapes.rounded(spacing)
                        // Remembered once with no key, this callback is built around this option's
                        // focus state. Because the slot belongs to the iteration, each option
                        // keeps its own callback.
                        var onFocusChange = composer.rememberedValue()
                        if (onFocusChange === Composer.Empty) {
                            onFocusChange = StateUpdateCallback(26, focused)
                            composer.updateRememberedValue(onFocusChange)
                        }
                        // The highlight modifier reports focus changes through the remembered
                        // callback. Clipping to the same rounded shape keeps the background below
                        // inside the corners.
                        val clipped = ModifierExtensions.clip(
                            weight.focusHighlight(itemShape, onFocusChanged = onFocusChange as (Any?) -> Unit),
                            CornerShapes.rounded(spacing)
                        )
                        // Selection wins over focus: a selected option is accent even while
                        // focused. An unselected focused option gets the foreground at 0.12 alpha
                        // and an idle one at 0.05. Reading focused.value here is what makes a
                        // focus change recompose the item.
                        val background: Long = if (selected) {
                            AppColors.accent
                        } else if (focused.value) {
                            ColorValues.withAlpha(ColorValues.foreground, 0.12f)
                        } else {
                            ColorValues.withAlpha(ColorValues.foreground, 0.05f)
                        }
                        val withBackground = SizeModifiers.background(clipped, background, BasicShapes.rectangle)
                        // changed compares the ordinal with the value stored in this slot last
                        // pass and records the new one. The click action is therefore rebuilt when
                        // the mode at this position changes, or on first composition when the slot
                        // is empty.
                        val modeChanged = composer.changed(mode.ordinal)
                        var onClick = composer.rememberedValue()
                        if (modeChanged || onClick === Composer.Empty) {
                            onClick = SurfaceModeAction(mode, 10)
                            composer.updateRememberedValue(onClick)
                        }
                        // clickable is chained after the clip and the background, so the click
                        // area matches the rounded, coloured shape. The padding is chained last.
                        val itemModifier = PaddingModifiers.padding(
                            ModifierExtensions.clickable(withBackground, false, null, onClick as () -> Unit, 15),
                            spacing, 10
                        )
                        // Each option is its own box node, built in the same create-or-reuse order
                        // as the columns, with the option's whole modifier chain materialized onto
                        // it.
                        val boxPolicy = BoxPolicies.create(Alignments.boxContent, false)
                        val boxKeyHash = composer.compositeKeyHashCode
                        val boxKeyHashInt = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = ModifierMaterializer.materialize(composer, itemModifier)
                        val itemFactory = UiNodeOps.nodeFactory
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemFactory)
                        } else {
                            composer.useNode()
                        }
                        val boxUpdater = Updater<Any>(composer)
                        boxUpdater.set(boxPolicy, UiNodeOps.setMeasurePolicy)
                        boxUpdater.set(boxLocals, UiNodeOps.setLocals)
                        boxUpdater.init(boxKeyHashInt, UiNodeOps.setKeyHash)
                        boxUpdater.reconcile(UiNodeOps.applyKeyHash)
                        boxUpdater.set(boxMaterialized, UiNodeOps.setModifier)
                        // position indexes the parallel label list. For example, position 1 is
                        // FORCE_SURFACE and shows the surface_mode_force_surface string.
                        val label = surfaceModeLabels[position]
                        val labelSize = TextUnits.sp(12)
                        // The selected option uses the selected weight and full foreground colour.
                        // The others use regular weight at 0.7 alpha.
                        val labelWeight = if (selected) FontWeights.selected else FontWeights.regular
                        TextComponents.Text(
                            label, null,
                            if (selected) ColorValues.foreground else ColorValues.withAlpha(ColorValues.foreground, 0.7f),
                            labelSize, labelWeight, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                            composer, 24576, 0, 261034
                        )
                        // Closes this option's box. It must come after the Text call so the label
                        // becomes the box's child.
                        composer.endNode()
                    }
                    // After the group closes, three endNode calls close the row, the inner column
                    // and the outer column, innermost first. Their count must match the three
                    // nodes opened outside the loop.
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipping here also passes over all three nodes and every per-option slot,
                    // since they all lie inside this group.
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2134460278, changed, -1,
                            "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:343)"
                        )
                    }
                    // Same shape as the info branch: the about section gets only the language.
                    SettingsSections.AboutSection(uiState.value.language, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Same skip rule as the other branches.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1609614427, changed, -1,
                            "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:167)"
                        )
                    }
                    // Column: cache limit title, description and options
                    val columnPolicy =
                        ColumnPolicies.create(Arrangements.spacedBy(12f), Alignments.columnHorizontal, composer, 6)
                    // Key hash folding, locals capture and modifier materialization work exactly
                    // as in the frame rate branch. This column spaces its children 12 apart.
                    val keyHash = composer.compositeKeyHashCode
                    val keyHashInt = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = UiNodeOps.nodeFactory
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<Any>(composer)
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    updater.set(columnPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOps.setLocals
                    updater.set(locals, setLocals)
                    val boxedKeyHash: Int? = keyHashInt
                    val setKeyHash = UiNodeOps.setKeyHash
                    updater.init(boxedKeyHash, setKeyHash)
                    val applyKeyHash = UiNodeOps.applyKeyHash
                    updater.reconcile(applyKeyHash)
                    val setModifier = UiNodeOps.setModifier
                    updater.set(materialized, setModifier)
                    val cacheTitle = Strings.localized("cache_limit", uiState.value.language)
                    val foreground = ColorValues.foreground
                    TextComponents.Text(
                        cacheTitle, null, foreground, TextUnits.sp(16), FontWeights.heading, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058
                    )
                    TextComponents.Text(
                        Strings.localized("cache_limit_desc", uiState.value.language), null,
                        ColorValues.withAlpha(foreground, 0.5f), TextUnits.sp(12), null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                    )
                    val spacing = 8f
                    // A spacer 8 high adds to the column's 12 spacing above the option row.
                    Spacers.Spacer(SizeModifiers.height(emptyModifier, spacing), composer, 6)
                    // Cache limits in MB; 0 means unlimited
                    val cacheLimits: Iterable<Int> = listOf(1024, 2048, 4096, 8192, 16384, 0)
                    // Labels line up by position with cacheLimits. Position 4 is 16384 MB, shown
                    // as "16 GB", and position 5 is 0, shown with the localized unlimited string.
                    // The GB labels are fixed text and do not change with language.
                    val cacheLimitLabels: List<String> = listOf(
                        "1 GB", "2 GB", "4 GB", "8 GB", "16 GB",
                        Strings.localized("unlimited", uiState.value.language)
                    )
                    // Row of selectable cache limit options
                    val rowArrangement = Arrangements.spacedBy(spacing)
                    // The row spans the column's width, and each of the six options takes weight
                    // 1.0, so each gets a sixth of it.
                    val rowModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f)
                    val rowPolicy = RowPolicies.create(rowArrangement, Alignments.rowVertical, composer, 6)
                    val rowKeyHash = composer.compositeKeyHashCode
                    val rowKeyHashInt = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // initRow writes the row's measure policy and locals. The composer it returns
                    // receives the key hash and modifier updates.
                    val rowComposer = NodeUpdaters.initRow(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals)
                    KeyHashUpdater.update(rowKeyHashInt, rowComposer, setKeyHash, rowComposer, applyKeyHash)
                    Updater<Any>(rowComposer).set(rowMaterialized, setModifier)
                    // The replace group wraps the loop. Each iteration reads focus state, focus
                    // callback, changed key and click action in that fixed order.
                    composer.startReplaceGroup(-66874891)
                    cacheLimits.forEachIndexed { position, limit ->
                        val selected = uiState.value.maxCacheSizeMb == limit
                        var focusedState = composer.rememberedValue()
                        if (focusedState === Composer.Empty) {
                            // The new state is stored in the slot before it is used, which leads
                            // to the same result as the surface mode loop.
                            val state = mutableStateOf(false)
                            composer.updateRememberedValue(state)
                            focusedState = state
                        }
                        val focused = focusedState as MutableState<Boolean>
                        if (!(1.0f > 0.0)) {
                            RequireChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                        }
                        val weight = WeightModifier(1.0f, true)
                        val itemShape = CornerShapes.rounded(spacing)
                        // Remembered once per option with no key, and built around that option's
                        // own focus state.
                        var onFocusChange = composer.rememberedValue()
                        if (onFocusChange === Composer.Empty) {
                            onFocusChange = StateUpdateCallback(27, focused)
                            composer.updateRememberedValue(onFocusChange)
                        }
                        // Background priority matches the surface mode options: selected is
                        // accent, focused is foreground at 0.12 alpha, idle is foreground at 0.05.
                        val withBackground = SizeModifiers.background(
                            ModifierExtensions.clip(
                                weight.focusHighlight(itemShape, onFocusChanged = onFocusChange as (Any?) -> Unit),
                                CornerShapes.rounded(spacing)
                            ),
                            if (selected) AppColors.accent
                            else if (focused.value) ColorValues.withAlpha(ColorValues.foreground, 0.12f)
                            else ColorValues.withAlpha(ColorValues.foreground, 0.05f),
                            BasicShapes.rectangle
                        )
                        // Keyed on the limit value itself. On first composition, for the option at
                        // position 1, the slot is empty, so a CacheLimitAction for 2048 is built
                        // and stored. Later passes rebuild it only if a different limit appears at
                        // this position.
                        val limitChanged = composer.changed(limit)
                        var onClick = composer.rememberedValue()
                        if (limitChanged || onClick === Composer.Empty) {
                            onClick = CacheLimitAction(limit)
                            composer.updateRememberedValue(onClick)
                        }
                        // As with the surface options, clickable sits after the clip and
                        // background, so the click area follows the rounded shape.
                        val itemModifier = PaddingModifiers.padding(
                            ModifierExtensions.clickable(withBackground, false, null, onClick as () -> Unit, 15),
                            spacing, 10
                        )
                        val boxPolicy = BoxPolicies.create(Alignments.boxContent, false)
                        val boxKeyHash = composer.compositeKeyHashCode
                        val boxKeyHashInt = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                        val boxLocals = composer.currentCompositionLocalMap
                        val boxMaterialized = ModifierMaterializer.materialize(composer, itemModifier)
                        val itemFactory = UiNodeOps.nodeFactory
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(itemFactory)
                        } else {
                            composer.useNode()
                        }
                        // The box node's properties are written with the same set, init and
                        // reconcile rules as the outer nodes.
                        val boxUpdater = Updater<Any>(composer)
                        boxUpdater.set(boxPolicy, UiNodeOps.setMeasurePolicy)
                        boxUpdater.set(boxLocals, UiNodeOps.setLocals)
                        boxUpdater.init(boxKeyHashInt, UiNodeOps.setKeyHash)
                        boxUpdater.reconcile(UiNodeOps.applyKeyHash)
                        boxUpdater.set(boxMaterialized, UiNodeOps.setModifier)
                        val label = cacheLimitLabels[position]
                        val labelSize = TextUnits.sp(12)
                        val labelWeight = if (selected) FontWeights.selected else FontWeights.regular
                        // Unlike the surface mode labels, no text alignment is passed to these
                        // labels.
                        TextComponents.Text(
                            label, null,
                            if (selected) ColorValues.foreground else ColorValues.withAlpha(ColorValues.foreground, 0.7f),
                            labelSize, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 24576, 0, 262058
                        )
                        // Closes this option's box after its label has been emitted.
                        composer.endNode()
                    }
                    // Only two endNode calls follow here, for the row and the column. This branch
                    // opens just those two nodes outside the loop.
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            687547634, changed, -1,
                            "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:152)"
                        )
                    }
                    // Reading the language subscribes this block to uiState, so a language change
                    // recomposes the picker with the new value.
                    val language = uiState.value.language
                    // Remembered once with no key, so the picker always receives the same callback
                    // instance.
                    var onLanguageChange = composer.rememberedValue()
                    if (onLanguageChange === Composer.Empty) {
                        onLanguageChange = SettingsCallback(13)
                        composer.updateRememberedValue(onLanguageChange)
                    }
                    // Choosing a language goes through the callback. The new language then reaches
                    // every block through uiState, because each block reads it from there.
                    SettingsSections.LanguageSection(language, onLanguageChange as (Any?) -> Unit, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any index other than 0 to 4 reaches this branch, including values outside any
                // expected range.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1406482729, changed, -1,
                            "com.bririro.app.ui.screens.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:331)"
                        )
                    }
                    // The details panel, like the info and about sections, receives only the
                    // current language.
                    SettingsPanels.DetailsPanel(uiState.value.language, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
