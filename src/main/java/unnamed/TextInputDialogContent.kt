/*
 * Composes a dialog as a full-screen dimmed scrim, and clicking the scrim calls onDismiss. Inside
 * the scrim sits a 420-wide card column with a title, an input box and a row holding a cancel
 * button and a confirm button. isEditing switches the input box between a clickable preview of
 * inputText (or placeholder) and a real text field that a launched effect starts. inputText feeds
 * the preview, the blank checks that dim and disable confirm, and the submit lambda. Lambdas and
 * focus flags live in remembered slots, and those tied to onDismiss or onConfirm are rebuilt when
 * these change. Nodes open as scrim, card, field box, row, cancel, confirm and must close in
 * reverse nesting.
 */
package unnamed

import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.Updater

class TextInputDialogContent(
    val onDismiss: ComposableContent2,
    val title: String,
    val cardShape: Empty,
    val isEditing: MutableState<Boolean>,
    val fieldShape: Empty,
    val inputText: MutableState<String>,
    val placeholder: String,
    val buttonShape: Empty,
    val onConfirm: SuspendFunction1<String, Unit>,
    val resources: AppLanguage,
    val confirmText: String
) : SuspendFunction2<Any?, Any?, Any?> {

    /**
     * p1 is the composer and p2 the changed-flags int that Compose passes to a composable lambda.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        val result = Unit
        // (flags and 3) != 2 tells shouldExecute whether inputs may have changed; for flags 6, 6
        // and 3 is 2, so false is passed and the body may skip to skipToGroupEnd.
        if (composer.shouldExecute(intValue and 3 != 2, intValue and 1)) {
            // Tracing starts only if a trace is running, and it is paired with traceEventEnd just
            // before the return.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -265118680, intValue, -1,
                    "com.bririro.app.ui.screens.watchlist.TextInputDialog.<anonymous> (WatchlistScreen.kt:1076)"
                )
            }
            val fillModifier = ContextUtils.fillModifier
            val defaultSlot = ColorKeys.defaultSlot
            // The scrim fills the parent with the overlay color at 85% alpha on a rectangle.
            val scrimColor = ColorKeys.withAlpha(ColorKeys.overlay, 0.85f)
            val rectangle = BasicShapes.rectangle
            val scrimModifier = ContextUtils.background(fillModifier, scrimColor, rectangle)
            val dismiss = onDismiss
            // composer.changed records onDismiss in its own slot, so the click lambda is rebuilt
            // only when onDismiss changes or the slot is still empty.
            val changed = composer.changed(dismiss)
            var dismissClick = composer.rememberedValue()
            if (changed || dismissClick == Composer.Companion.getEmpty()) {
                dismissClick = CallbackLambda(11, dismiss)
                composer.updateRememberedValue(dismissClick)
            }
            // The whole scrim is clickable and runs the remembered dismiss lambda.
            val overlayModifier = ModifierUtils.clickable(scrimModifier, false, null, dismissClick as ComposableContent2, 15)
            val boxAlignment = JsonHelper.boxAlignment
            val overlayPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            // Folds the 64-bit composite key into an int by xoring its halves; for example,
            // 0x0000000100000002 becomes 1 xor 2 = 3.
            val compositeKeyHash = (currentCompositeKeyHashCode xor (currentCompositeKeyHashCode ushr 32)).toInt()
            val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val overlayMaterialized = ComposeModifiers.materialize(composer, overlayModifier)
            val nodeFactory = NodeSetters.factory
            // Node emission needs an applier; without one, invalidApplier is reported before any
            // node is touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Setters run in a fixed order: measure policy, local map, key hash, reconcile, then
            // modifier. The key hash goes through init, so it is written only when the node is
            // first inserted.
            val composer1 = Updater.constructor_impl(composer)
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            Updater.set_impl_2(composer1, overlayPolicy, setMeasurePolicy)
            val setLocalMap = NodeSetters.setLocalMap
            Updater.set_impl_2(composer1, currentCompositionLocalMap, setLocalMap)
            val integer = compositeKeyHash
            val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
            Updater.init_impl_2(composer1, integer, setCompositeKeyHash)
            val reconcile = NodeSetters.reconcile
            Updater.reconcile_impl(composer1, reconcile)
            val setModifier = NodeSetters.setModifier
            Updater.set_impl_2(composer1, overlayMaterialized, setModifier)
            val baseModifier = Modifier2.base
            // The card is 420 wide, clipped to 20-radius corners and filled with the card color.
            val cardWidth = ContextUtils.width(baseModifier, 420)
            val largeSpacing = 20f
            val cardBackground = ContextUtils.background(ModifierUtils.clip(cardWidth, RoundedCorners.rounded(largeSpacing)), AppColors.card, rectangle)
            var cardClick = composer.rememberedValue()
            val companion = Composer.Companion
            // The card click lambda captures nothing from this call, so it is remembered once and
            // never rebuilt. The card's own clickable sits over the scrim's.
            if (cardClick == companion.getEmpty()) {
                cardClick = MultiSupplier(12)
                composer.updateRememberedValue(cardClick)
            }
            // 28 padding is applied inside the clickable card background.
            val cardModifier = Paddings.padding(ModifierUtils.clickable(cardBackground, false, null, cardClick as ComposableContent2, 15), 28)
            val columnAlignment = JsonHelper.columnAlignment
            val alignment = Arrangements.vertical
            val columnPolicy = ColumnPolicies.measurePolicy(alignment, columnAlignment, composer, 48)
            val currentCompositeKeyHashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val columnKeyHash = (currentCompositeKeyHashCode1 xor (currentCompositeKeyHashCode1 ushr 32)).toInt()
            val currentCompositionLocalMap1 = composer.getCurrentCompositionLocalMap()
            val columnMaterialized = ComposeModifiers.materialize(composer, cardModifier)
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Same setter sequence as the scrim node, here for the column through helper calls.
            val composer2 = NodeUpdates.updateColumn(composer, columnPolicy, setMeasurePolicy, currentCompositionLocalMap1, setLocalMap)
            NodeHelpers.updateCompositeKeyHash(columnKeyHash, composer2, setCompositeKeyHash, composer2, reconcile)
            Updater.set_impl_2(composer2, columnMaterialized, setModifier)
            val titleSize = TextBoundaries.sp(20)
            val primaryWeight = FontWeight.primaryWeight
            val textColor = ColorKeys.foreground
            TextComposables.text(title, null, textColor, titleSize, primaryWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            // largeSpacing doubles as the 20 gap under the title.
            Spacers.spacer(ContextUtils.height(baseModifier, largeSpacing), composer, 6)
            val fieldSize = ContextUtils.height(ContextUtils.fillMaxWidth(baseModifier, 1f), 48)
            val editing = isEditing
            val fieldClick: UiModifier
            // While not editing, the field is made a focus target with cardShape and a focus
            // highlight. It is clickable through a remembered StateLambda that holds isEditing.
            if (!(editing.value)) {
                // Each branch opens a replace group with its own key, so the composer keeps the
                // two layouts apart. The editing branch's group is empty, which keeps group
                // structure balanced.
                composer.startReplaceGroup(32699114)
                val fieldFocus = FocusModifiers.focusTarget(baseModifier, cardShape).focusHighlight(RoundedCorners.rounded(12))
                var startEditing = composer.rememberedValue()
                if (startEditing == companion.getEmpty()) {
                    startEditing = StateLambda(18, editing)
                    composer.updateRememberedValue(startEditing)
                }
                fieldClick = ModifierUtils.clickable(fieldFocus, false, null, startEditing as ComposableContent2, 15)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(32701012)
                composer.endReplaceGroup()
                fieldClick = baseModifier
            }
            val fieldModifier = fieldSize.then(fieldClick)
            val cornerRadius = 12f
            // The field box is clipped to 12-radius corners and filled with foreground at 10%
            // alpha. A 2-wide border at 85% alpha is added only while editing, and the horizontal
            // padding is 16.
            val fieldBox = Paddings.paddingSymmetric(
                ContextUtils.background(ModifierUtils.clip(fieldModifier, RoundedCorners.rounded(cornerRadius)), ColorKeys.withAlpha(textColor, 0.1f), rectangle)
                    .then(if (editing.value) ComposeModifiers.border(2, ColorKeys.withAlpha(textColor, 0.85f), baseModifier, RoundedCorners.rounded(cornerRadius)) else baseModifier),
                16, 0.0f, 2
            )
            val fieldPolicy = BoxPolicies.measurePolicy(JsonHelper.fieldAlignment, false)
            val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val fieldKeyHash = (currentCompositeKeyHashCode2 xor (currentCompositeKeyHashCode2 ushr 32)).toInt()
            val currentCompositionLocalMap2 = composer.getCurrentCompositionLocalMap()
            val fieldMaterialized = ComposeModifiers.materialize(composer, fieldBox)
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val composer3 = NodeHelpers.updateBox(composer, fieldPolicy, setMeasurePolicy, currentCompositionLocalMap2, setLocalMap)
            NodeHelpers.updateCompositeKeyHash(fieldKeyHash, composer3, setCompositeKeyHash, composer3, reconcile)
            Updater.set_impl_2(composer3, fieldMaterialized, setModifier)
            // Editing branch: a real text field shows inputText, is a focus target with
            // fieldShape, and uses a 15sp style and an accent cursor.
            if (editing.value) {
                composer.startReplaceGroup(1146808788)
                val value = inputText.value
                val inputSize = ContextUtils.fillMaxWidth(baseModifier, 1f)
                val inputTarget = fieldShape
                val inputModifier = FocusModifiers.focusTarget(inputSize, inputTarget)
                val inputStyle = Brush3(textColor, TextBoundaries.sp(15), null, 0L, 0, 0, 0L, 16777212)
                val cursorBrush = SolidColor(AppColors.accent)
                val keyboardStyle = Style(0, 7, 119)
                // The lambda holding isEditing is remembered once and handed to the IME actions.
                var stopEditing = composer.rememberedValue()
                if (stopEditing == companion.getEmpty()) {
                    stopEditing = StateUpdateLambda(23, editing)
                    composer.updateRememberedValue(stopEditing)
                }
                val stopEditingAction = stopEditing as SuspendFunction1<*, *>
                val imeActions = Style2(62, stopEditingAction, null)
                var updateText = composer.rememberedValue()
                if (updateText == companion.getEmpty()) {
                    // Text changes go through a lambda holding inputText, remembered once without
                    // a change check.
                    updateText = StateUpdateLambda(24, inputText)
                    composer.updateRememberedValue(updateText)
                }
                TextFields.textField(
                    value,
                    updateText as SuspendFunction1<*, *>,
                    inputModifier,
                    false,
                    inputStyle,
                    keyboardStyle,
                    imeActions,
                    true,
                    0, 0,
                    null,
                    null,
                    cursorBrush,
                    null,
                    composer,
                    102432816,
                    0,
                    48664
                )
                var focusEffect = composer.rememberedValue()
                if (focusEffect == companion.getEmpty()) {
                    // The effect captures fieldShape. It is remembered inside this replace group,
                    // so it is rebuilt each time the editing branch re-enters composition.
                    focusEffect = DelayedTaskCoroutine(inputTarget, null, 13)
                    composer.updateRememberedValue(focusEffect)
                }
                // Keyed on a constant, the effect launches once each time the editing branch
                // enters composition and is cancelled when that branch leaves.
                EffectsKt.LaunchedEffect(result, focusEffect as SuspendFunction2<*, *, *>, composer, 6)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1148032637)
                // The preview substitutes placeholder only for empty text: "" shows the
                // placeholder at 35% alpha, while "  " shows the spaces in full foreground color.
                var value = inputText.value
                if (value.length == 0) {
                    value = placeholder
                }
                val displayColor: Long
                if (inputText.value.length == 0) {
                    displayColor = ColorKeys.withAlpha(textColor, 0.35f)
                } else {
                    displayColor = textColor
                }
                TextComposables.text(value, null, displayColor, TextBoundaries.sp(15), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                composer.endReplaceGroup()
            }
            // Closes the field box opened above; later nodes become siblings in the card column.
            composer.endNode()
            Spacers.spacer(ContextUtils.height(baseModifier, 24), composer, 6)
            val rowSize = ContextUtils.fillMaxWidth(baseModifier, 1f)
            // cornerRadius doubles as the 12 spacing between the two buttons.
            val rowPolicy = RowPolicies.measurePolicy(Arrangements.spacedBy(cornerRadius), JsonHelper.rowAlignment, composer, 6)
            val currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val rowKeyHash = (currentCompositeKeyHashCode3 xor (currentCompositeKeyHashCode3 ushr 32)).toInt()
            val currentCompositionLocalMap3 = composer.getCurrentCompositionLocalMap()
            val rowMaterialized = ComposeModifiers.materialize(composer, rowSize)
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val composer4 = NodeUpdates.updateRow(composer, rowPolicy, setMeasurePolicy, currentCompositionLocalMap3, setLocalMap)
            NodeHelpers.updateCompositeKeyHash(rowKeyHash, composer4, setCompositeKeyHash, composer4, reconcile)
            Updater.set_impl_2(composer4, rowMaterialized, setModifier)
            // Cancel's focus flag starts false, is remembered once, and is flipped by the
            // focus-changed lambda registered below.
            var cancelFocusedSlot = composer.rememberedValue()
            if (cancelFocusedSlot == companion.getEmpty()) {
                cancelFocusedSlot = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(cancelFocusedSlot)
            }
            val state = cancelFocusedSlot as MutableState<Boolean>
            val cancelWidth = Log2.fillMaxWidth(baseModifier, 1f)
            val buttonHeight = 44f
            val cancelClip = ModifierUtils.clip(ContextUtils.height(cancelWidth, buttonHeight), RoundedCorners.rounded(cornerRadius))
            val cancelBackground: Long
            // A focused cancel button is drawn at 15% foreground alpha, an unfocused one at 8%.
            if (state.value) {
                cancelBackground = ColorKeys.withAlpha(textColor, 0.15f)
            } else {
                cancelBackground = ColorKeys.withAlpha(textColor, 0.08f)
            }
            val cancelBackgroundModifier = ContextUtils.background(cancelClip, cancelBackground, rectangle)
            val cancelShape = RoundedCorners.rounded(cornerRadius)
            var onCancelFocus = composer.rememberedValue()
            if (onCancelFocus == companion.getEmpty()) {
                onCancelFocus = StateUpdateLambda(25, state)
                composer.updateRememberedValue(onCancelFocus)
            }
            val cancelFocusable = cancelBackgroundModifier.focusHighlight(cancelShape, onFocusChanged = onCancelFocus as SuspendFunction1<*, *>)
            // changed must be called again for this slot because each composer.changed call
            // consumes its own slot. The cancel lambda then tracks onDismiss just like the
            // scrim's.
            val changed1 = composer.changed(dismiss)
            var cancelClick = composer.rememberedValue()
            if (changed1 || cancelClick == companion.getEmpty()) {
                cancelClick = CallbackLambda(12, dismiss)
                composer.updateRememberedValue(cancelClick)
            }
            val cancelModifier = ModifierUtils.clickable(cancelFocusable, false, null, cancelClick as ComposableContent2, 15)
            val cancelPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val currentCompositeKeyHashCode4 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val cancelKeyHash = (currentCompositeKeyHashCode4 xor (currentCompositeKeyHashCode4 ushr 32)).toInt()
            val currentCompositionLocalMap4 = composer.getCurrentCompositionLocalMap()
            val cancelMaterialized = ComposeModifiers.materialize(composer, cancelModifier)
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val composer5 = NodeHelpers.updateBox(composer, cancelPolicy, setMeasurePolicy, currentCompositionLocalMap4, setLocalMap)
            NodeHelpers.updateCompositeKeyHash(cancelKeyHash, composer5, setCompositeKeyHash, composer5, reconcile)
            Updater.set_impl_2(composer5, cancelMaterialized, setModifier)
            // The label is looked up under "cancel" in resources and drawn at 14sp with 70% alpha.
            val cancelLabel = Strings.localized("cancel", resources)
            val cancelSize = TextBoundaries.sp(14)
            TextComposables.text(cancelLabel, null, ColorKeys.withAlpha(textColor, 0.7f), cancelSize, FontWeight.secondaryWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            composer.endNode()
            // Confirm's focus flag works the same way as cancel's.
            var confirmFocusedSlot = composer.rememberedValue()
            if (confirmFocusedSlot == companion.getEmpty()) {
                confirmFocusedSlot = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                composer.updateRememberedValue(confirmFocusedSlot)
            }
            val state1 = confirmFocusedSlot as MutableState<Boolean>
            val confirmBackground = ContextUtils.background(
                ModifierUtils.clip(FocusModifiers.focusTarget(ContextUtils.height(Log2.fillMaxWidth(baseModifier, 1f), buttonHeight), buttonShape), RoundedCorners.rounded(cornerRadius)),
                if (!state1.value && TextChecks.isBlank(inputText.value)) ColorKeys.withAlpha(AppColors.accent, 0.5f) else AppColors.accent,
                rectangle
            )
            val confirmShape = RoundedCorners.rounded(cornerRadius)
            var onConfirmFocus = composer.rememberedValue()
            if (onConfirmFocus == companion.getEmpty()) {
                onConfirmFocus = StateUpdateLambda(22, state1)
                composer.updateRememberedValue(onConfirmFocus)
            }
            val confirmFocusable = confirmBackground.focusHighlight(confirmShape, onFocusChanged = onConfirmFocus as SuspendFunction1<*, *>)
            // canConfirm becomes the enabled flag of the confirm clickable, so blank input
            // disables clicks while the button stays focusable.
            val canConfirm = !TextChecks.isBlank(inputText.value)
            val confirm = onConfirm
            val changed2 = composer.changed(confirm)
            var confirmClick = composer.rememberedValue()
            if (changed2 || confirmClick == companion.getEmpty()) {
                // The submit lambda captures onConfirm and the inputText state itself. Because it
                // holds the state, it reads the current text when it runs and is rebuilt only when
                // onConfirm changes.
                confirmClick = SubmitLambda(confirm, inputText, 1)
                composer.updateRememberedValue(confirmClick)
            }
            val confirmModifier = ModifierUtils.clickable(confirmFocusable, canConfirm, null, confirmClick as ComposableContent2, 14)
            val confirmPolicy = BoxPolicies.measurePolicy(boxAlignment, false)
            val currentCompositeKeyHashCode5 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val confirmKeyHash = (currentCompositeKeyHashCode5 xor (currentCompositeKeyHashCode5 ushr 32)).toInt()
            val currentCompositionLocalMap5 = composer.getCurrentCompositionLocalMap()
            val confirmMaterialized = ComposeModifiers.materialize(composer, confirmModifier)
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val composer6 = NodeHelpers.updateBox(composer, confirmPolicy, setMeasurePolicy, currentCompositionLocalMap5, setLocalMap)
            NodeHelpers.updateCompositeKeyHash(confirmKeyHash, composer6, setCompositeKeyHash, composer6, reconcile)
            Updater.set_impl_2(composer6, confirmMaterialized, setModifier)
            val confirmSize = TextBoundaries.sp(14)
            TextComposables.text(confirmText, null, textColor, confirmSize, primaryWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
            // These four endNode calls close confirm, row, card column and scrim in turn, matching
            // the opening order.
            composer.endNode()
            composer.endNode()
            composer.endNode()
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            return result
        }
        // When shouldExecute declines, the group's stored content is kept and nothing is emitted.
        composer.skipToGroupEnd()
        return Unit
    }
}
