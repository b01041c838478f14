/*
 * Implements four Jetpack Compose dialog bodies and one settings callback behind a single
 * two-argument Callback2 entry point, and the integer tag chooses which one invoke runs. The six
 * Any? fields hold different objects for each tag, and each branch casts them back to the types it
 * expects. If a tag is paired with the wrong constructor arguments, the mistake only shows up as a
 * ClassCastException when invoke runs. The composable branches take a Composer and an Int change
 * mask, build nested layout nodes by hand, and keep click and focus handlers in remembered
 * composer slots. Tags 0 and 1 draw the two move-to-list dialogs, tag 2 a reason picker and tag 3
 * a delete-data confirmation, while any other tag clears local settings and launches
 * ApplyChangesTask.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.mutableStateOf

/**
 * Composable bodies of several dialogs and one coroutine callback; [tag] selects the one [invoke] runs.
 */
class ComposeContentLambda : Callback2 {

    /**
     * Chooses the branch of invoke: 0 and 1 are the move dialogs, 2 is the reason dialog, 3 is the
     * delete section, and any other value runs the settings callback. It is set once in a
     * constructor and never reassigned, so one instance always behaves the same way.
     */
    val tag: Int
    /**
     * For tags 0 to 3 this holds the AppLanguage that every Strings.localized call resolves
     * against; for the fallback callback it holds a CoroutineScope2 instead. The other five fields
     * are reused the same way, each branch giving them its own meaning by casting.
     */
    val resources: Any?
    val displayText: Any?
    val items: Any?
    val onClick: Any?
    val selectedState: Any?
    val onSelect: Any?

    constructor(
        resources: AppLanguage,
        displayText: String,
        items: List<*>,
        onSelect: Callback1,
        onClick: Callback0,
        selectedState: MutableState<*>
    ) {
        // The typed constructor always produces tag 2, the reason dialog. Its parameter order
        // (onSelect, then onClick, then selectedState) differs from the general constructor, which
        // takes onClick, selectedState and onSelect, so check the order when switching a caller
        // between the two.
        this.tag = 2
        this.resources = resources
        this.displayText = displayText
        this.items = items
        this.onSelect = onSelect
        this.onClick = onClick
        this.selectedState = selectedState
    }

    /**
     * The general constructor used for every tag stores raw values in field order, followed by the
     * tag. Nothing is checked here, so callers must pass exactly the types the chosen branch casts
     * to.
     */
    constructor(
        resources: Any?,
        displayText: Any?,
        items: Any?,
        onClick: Any?,
        selectedState: Any?,
        onSelect: Any?,
        tag: Int
    ) {
        this.tag = tag
        this.resources = resources
        this.displayText = displayText
        this.items = items
        this.onClick = onClick
        this.selectedState = selectedState
        this.onSelect = onSelect
    }

    /**
     * Draws the tag-2 reason dialog: a fixed-width panel holding a warning mark, a title, the
     * given text, one selectable row per reason key in items, and confirm and cancel buttons.
     * selectedState is the only record of the choice: every row compares itself against it, and
     * the confirm handler is built with it. o must be the Composer and o1 the Int change mask.
     */
    private fun buildReportReasonDialog(o: Any?, o1: Any?): Any? {
        val resources = this.resources as AppLanguage
        val displayText = this.displayText as String
        val items = this.items as List<*>
        val onSelect = this.onSelect as Callback1
        val onClick = this.onClick as Callback0
        // The value is a nullable String, and null means no reason has been picked yet. That null
        // is what keeps hasSelection false after the loop.
        var selectedState = this.selectedState as MutableState<String?>
        val composer = o as Composer
        val intValue = o1 as Int
        // Top-start alignment is reused for the outer panel box and for the box of every reason
        // row.
        val boxAlignment = Alignments.topStart
        // Skipping rule: when the low two bits of the mask equal 2, the caller reports no changed
        // inputs and shouldExecute may return false, so the previous output is kept. For example,
        // a mask of 2 gives (2 and 3) == 2 and allows a skip, while masks of 0 or 3 give a value
        // other than 2 and force the body to run. Bit 0 is passed on as the second argument.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            // A trace section is opened only while a trace is being captured, and it is closed at
            // the bottom of this branch under the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1956091963,
                    intValue,
                    -1,
                    "com.bririro.app.ui.components.ReportReasonDialog.<anonymous> (MovieInfoPanel.kt:1235)"
                )
            }
            // The panel width is a fixed 420 rather than a fraction of the parent, so the dialog
            // does not grow or shrink with the screen.
            val dialogWidth = 420f
            val base = EmptyModifier.INSTANCE
            val widthModifier = ContextUtils.width(base, dialogWidth)
            val surfaceColor = AppColors.dialog
            // The value 20 is used twice: as the corner radius of the panel background and later
            // as the gap above the reason list. The panel's inner padding is a separate 28.
            val paddingDp = 20f
            val surfaceModifier = Paddings.all(
                ContextUtils.background(widthModifier, surfaceColor, CornerShapes.rounded(paddingDp)),
                28f
            )
            val surfaceBox = BoxLayouts.measurePolicy(boxAlignment, false)
            val compositeHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            // Folds the 64-bit composite key hash into an Int by XOR-ing the upper 32 bits into
            // the lower 32 and then truncating. For example, 0x0000000100000002 becomes
            // 0x00000003. The same fold is repeated for every node this class emits.
            val hashInt = (compositeHash xor (compositeHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val surfaceChildren = CoroutineScopes.materialize(composer, surfaceModifier)
            val nodeFactory = UiNodeOps.factory
            // A node can only be emitted when the composer has an applier. Without one,
            // invalidApplier reports the error before any node is started.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // startReusableNode opens a node that must be closed by a matching endNode, and the
            // nodes opened in this method nest as panel box, column, then per-row boxes.
            composer.startReusableNode()
            // On the first composition (inserting is true) a fresh layout node is created from the
            // factory; on later compositions the node already at this position is reused. That
            // reuse is why the order of emitted nodes must not depend on anything that changes
            // between runs.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            // The updater writes one property of the current node per call: measure policy,
            // composition local map, key hash, the reconcile hook and finally the materialized
            // modifier. The same five-step sequence follows every node opened in this class.
            Updater.set_impl_2(composer1, surfaceBox, UiNodeOps.setMeasurePolicy)
            Updater.set_impl_2(composer1, localMap, UiNodeOps.setLocalMap)
            Updater.init_impl_2(composer1, hashInt, UiNodeOps.setKeyHash)
            Updater.reconcile_impl(composer1, UiNodeOps.reconcile)
            Updater.set_impl_2(composer1, surfaceChildren, UiNodeOps.setModifier)
            val alignment = Alignments.centerHorizontally
            // The column stacks children from the top and centres them horizontally. Every element
            // down to the cancel button is a child of this column.
            val columnResult = ColumnLayouts.measurePolicy(Arrangements.top, alignment, composer, 48)
            val compositeHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val hashInt1 = (compositeHash1 xor (compositeHash1 ushr 32)).toInt()
            val localMap1 = composer.currentCompositionLocalMap
            // The column gets only the empty modifier; all width, background and padding live on
            // the panel box around it.
            val columnChildren = CoroutineScopes.materialize(composer, base)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // columnNode applies the measure policy and local map to the column node in one call.
            // The key hash, reconcile hook and modifier are then set separately.
            val composer2 = NodeHelpers.columnNode(
                composer, columnResult, UiNodeOps.setMeasurePolicy, localMap1, UiNodeOps.setLocalMap
            )
            // initKeyHash sets the folded key hash and the reconcile hook on the column node, the
            // same two steps the updater performs separately for the panel box.
            LayoutNodeHelpers.initKeyHash(hashInt1, composer2, UiNodeOps.setKeyHash, composer2, UiNodeOps.reconcile)
            Updater.set_impl_2(composer2, columnChildren, UiNodeOps.setModifier)
            val iconSize = TextUnits.sp(40)
            // The warning mark is drawn as ordinary text at 40 sp in the warning colour, not as an
            // image resource.
            Labels.text(
                "!\ufe0f", null, AppColors.warning, iconSize, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 3078, 0, 131058
            )
            val spacer12 = 12f
            Spacers.spacer(ContextUtils.height(base, spacer12), composer, 6)
            // The title and every reason label are keys resolved against the current AppLanguage,
            // so adding a reason means adding a key that Strings.localized can resolve for that
            // language.
            val titleText = Strings.localized("report_reason_title", resources)
            val titleColor = ColorKeys.white
            Labels.text(
                titleText, null, titleColor, TextUnits.sp(18), FontWeights.bold, 0L, TextAlignment(3), 0L, 0, false,
                0, 0, null, null, composer, 200064, 0, 130514
            )
            Spacers.spacer(ContextUtils.height(base, 6f), composer, 6)
            // displayText is drawn exactly as given, without localization, in 50% white at 13 sp
            // and centred beneath the title.
            Labels.text(
                displayText, null, ColorKeys.copy(titleColor, 0.5f), TextUnits.sp(13), null, 0L, TextAlignment(3),
                0L, 2, false, 2, 0, null, null, composer, 3456, 3120, 120306
            )
            // A 20 gap separates the header text from the list of reasons.
            Spacers.spacer(ContextUtils.height(base, paddingDp), composer, 6)
            // All reason rows sit inside one replace group, so a change in the number of rows does
            // not shift the slots of the buttons that come after the list.
            composer.startReplaceGroup(734709399)
            // Each element of items is cast to String and serves both as the localization key for
            // the row text and as the value compared with selectedState. An empty list draws no
            // rows at all, and hasSelection stays as it was.
            for (item in items as Iterable<String>) {
                val itemText = Strings.localized(item, resources)
                // A row counts as selected when the state equals this key according to
                // Checks.areEqual. Two equal keys in items would therefore both appear selected.
                val isSelected = Checks.areEqual(selectedState.value as String?, item)
                val rowFill = ContextUtils.fillMaxWidth(base, 1.0f)
                val itemRadius = 10f
                val itemClip = ModifierOps.clip(rowFill, CornerShapes.rounded(itemRadius))
                // A selected row gets a 25% accent fill and an unselected row a faint 6% white
                // fill. Both are then clipped to a 10 corner radius.
                val itemBg = if (isSelected) {
                    ColorKeys.copy(AppColors.accent, 0.25f)
                } else {
                    ColorKeys.copy(ColorKeys.white, 0.06f)
                }
                val rectangle = RectShapes.rectangle
                val itemBgModifier = ContextUtils.background(itemClip, itemBg, rectangle)
                // Only the selected row gets a 2-wide accent border. Unselected rows keep a
                // zero-width transparent border, so the modifier chain has the same structure in
                // both states.
                val itemFocus = CoroutineScopes.border(
                        if (isSelected) 2f else 0f,
                        if (isSelected) AppColors.accent else ColorKeys.transparent,
                        itemBgModifier,
                        CornerShapes.rounded(itemRadius)
                    ).focusHighlight(CornerShapes.rounded(itemRadius))
                // The row click handler is remembered per position and rebuilt when the key at
                // this position changes. If items is reordered, rows whose key moved get a new
                // handler.
                val changed = composer.changed(item)
                var rememberedClick = composer.rememberedValue()
                val state: MutableState<String?>
                // Both branches point state at the same selectedState object. Only the else branch
                // creates a new SelectionClick bound to the current item and the state, and stores
                // it in the slot.
                if (!changed && rememberedClick != Composer.Empty) {
                    state = selectedState
                } else {
                    state = selectedState
                    rememberedClick = SelectionClick(item, state, 1)
                    composer.updateRememberedValue(rememberedClick)
                }
                // Padding of 16 and 12 follows clickable in the chain, so the padded area is part
                // of the region that responds to clicks.
                val clickModifier = Paddings.symmetric(
                    ModifierOps.clickable(itemFocus, false, null, rememberedClick as Callback0, 15),
                    16f,
                    spacer12
                )
                val rowBox = BoxLayouts.measurePolicy(boxAlignment, false)
                // Each reason row is a box node that contains a horizontal row node, which in turn
                // contains the circular marker box and the label.
                val rowHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val rowHashInt = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowChildren = CoroutineScopes.materialize(composer, clickModifier)
                val nodeFactory2 = UiNodeOps.factory
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory2)
                } else {
                    composer.useNode()
                }
                // The updater sequence for the row box mirrors the one used for the panel, this
                // time with the row's own hash, locals and clickable modifier.
                val composer3 = Updater.constructor_impl(composer)
                Updater.set_impl_2(composer3, rowBox, UiNodeOps.setMeasurePolicy)
                Updater.set_impl_2(composer3, rowLocalMap, UiNodeOps.setLocalMap)
                Updater.init_impl_2(composer3, rowHashInt, UiNodeOps.setKeyHash)
                Updater.reconcile_impl(composer3, UiNodeOps.reconcile)
                Updater.set_impl_2(composer3, rowChildren, UiNodeOps.setModifier)
                val rowAlign = Alignments.centerVertically
                // The inner row lays out marker and label from the start edge and centres them
                // vertically.
                val rowInner = RowLayouts.measurePolicy(Arrangements.start, rowAlign, composer, 48)
                val innerHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val innerHashInt = (innerHash xor (innerHash ushr 32)).toInt()
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerChildren = CoroutineScopes.materialize(composer, base)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory2)
                } else {
                    composer.useNode()
                }
                // rowNode applies the inner row's measure policy and local map in one call, like
                // columnNode does for the column.
                val composer4 = NodeHelpers.rowNode(
                    composer, rowInner, UiNodeOps.setMeasurePolicy, innerLocalMap, UiNodeOps.setLocalMap
                )
                LayoutNodeHelpers.initKeyHash(
                    innerHashInt, composer4, UiNodeOps.setKeyHash, composer4, UiNodeOps.reconcile
                )
                Updater.set_impl_2(composer4, innerChildren, UiNodeOps.setModifier)
                // The marker is an 18-size circle filled with accent when selected or 15% white
                // otherwise, with a 1-wide 30% white outline.
                val checkMargin = ContextUtils.size(base, 18f)
                val circle = CornerShapes.circle
                val checkModifier = ModifierOps.clip(checkMargin, circle)
                val checkColor = if (isSelected) {
                    AppColors.accent
                } else {
                    ColorKeys.copy(ColorKeys.white, 0.15f)
                }
                val checkBackground = ContextUtils.background(checkModifier, checkColor, rectangle)
                val white = ColorKeys.white
                val checkFill = CoroutineScopes.border(1f, ColorKeys.copy(white, 0.3f), checkBackground, circle)
                // The marker box centres its content, which is how the inner dot sits in the
                // middle of the circle.
                val checkBox = BoxLayouts.measurePolicy(Alignments.center, false)
                val checkHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val checkHashInt = (checkHash xor (checkHash ushr 32)).toInt()
                val checkLocalMap = composer.currentCompositionLocalMap
                val checkChildren = CoroutineScopes.materialize(composer, checkFill)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory2)
                } else {
                    composer.useNode()
                }
                val composer5 = LayoutNodeHelpers.boxNode(
                    composer, checkBox, UiNodeOps.setMeasurePolicy, checkLocalMap, UiNodeOps.setLocalMap
                )
                LayoutNodeHelpers.initKeyHash(
                    checkHashInt, composer5, UiNodeOps.setKeyHash, composer5, UiNodeOps.reconcile
                )
                Updater.set_impl_2(composer5, checkChildren, UiNodeOps.setModifier)
                // The 8-size white inner dot is drawn only for the selected row. The empty else
                // group keeps the group structure the same shape, so changing the selection does
                // not misalign later slots.
                if (isSelected) {
                    composer.startReplaceGroup(1767793551)
                    BoxLayouts.box(
                        ContextUtils.background(
                            ModifierOps.clip(ContextUtils.size(base, 8f), circle),
                            white,
                            rectangle
                        ),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1768141433)
                    composer.endReplaceGroup()
                }
                // Closes the marker box. The next two endNode calls close the inner row and then
                // the row box, matching the three nodes opened for this item.
                composer.endNode()
                // A 12 gap separates the marker from the reason label.
                Spacers.spacer(ContextUtils.width(base, spacer12), composer, 6)
                Labels.text(
                    itemText, null, white, TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3456, 0, 131058
                )
                composer.endNode()
                composer.endNode()
                // An 8 gap follows every row, including the last, so the list always ends with 8
                // followed by the 12 spacer below the loop.
                Spacers.spacer(ContextUtils.height(base, 8f), composer, 6)
                selectedState = state
            }
            // Closes the replace group that wraps all reason rows.
            composer.endReplaceGroup()
            Spacers.spacer(ContextUtils.height(base, spacer12), composer, 6)
            // hasSelection is false while the state is still null and is handed to the confirm
            // button. It is read after the loop, so it reflects the state at this composition.
            val hasSelection = selectedState.value != null
            val buttonShape = ButtonStyles.shape
            val highlight = ColorKeys.highlight
            val highlightA = ColorKeys.copy(highlight, 0.7f)
            val highlightB = ColorKeys.copy(highlight, 0.85f)
            val neutral = ColorKeys.white
            // The confirm colours use the highlight colour at 70% and 85% with white content, plus
            // 8% and 30% white as the last pair.
            val buttonColors = ButtonStyles.colors(
                highlightA,
                neutral,
                highlightB,
                neutral,
                ColorKeys.copy(neutral, 0.08f),
                ColorKeys.copy(neutral, 0.3f),
                composer,
                14159286,
                48
            )
            // Both buttons use the full width and pass focusedScale 1.0 to focusHighlight, while
            // the reason rows use its default.
            val confirmModifier = ContextUtils.fillMaxWidth(base, 1.0f).focusHighlight(CornerShapes.defaultShape(), focusedScale = 1.0f)
            // The confirm handler is rebuilt only when onSelect changes. The same selectedState
            // object is passed on every build, so it is not used as a key.
            val onSelectChanged = composer.changed(onSelect)
            var onSelectRemembered = composer.rememberedValue()
            if (onSelectChanged || onSelectRemembered == Composer.Empty) {
                onSelectRemembered = ConfirmClick(onSelect, selectedState, 0)
                composer.updateRememberedValue(onSelectRemembered)
            }
            // The button content is a remembered composable lambda built from ComposeLambdaHost
            // with tag 20. The cancel button uses tag 21 of the same host type.
            Buttons.button(
                onSelectRemembered as Callback0,
                confirmModifier,
                hasSelection,
                null,
                buttonColors,
                ComposableLambdaKt.rememberComposableLambda(
                    3113305, true, ComposeLambdaHost(resources, 20), composer, 54
                ),
                composer,
                0,
                3956
            )
            Spacers.spacer(ContextUtils.height(base, 10f), composer, 6)
            // The cancel colours are faint white (8% and 18%) with white content, and 0L for the
            // last pair.
            val cancelColors = ButtonStyles.colors(
                ColorKeys.copy(neutral, 0.08f),
                neutral,
                ColorKeys.copy(neutral, 0.18f),
                neutral,
                0L,
                0L,
                composer,
                3510,
                240
            )
            // onClick is passed to the cancel button directly, without a remembered wrapper, and
            // false sits in the position where the confirm button receives hasSelection.
            Buttons.button(
                onClick,
                ContextUtils.fillMaxWidth(base, 1.0f).focusHighlight(CornerShapes.defaultShape(), focusedScale = 1.0f),
                false,
                null,
                cancelColors,
                ComposableLambdaKt.rememberComposableLambda(
                    -326378814, true, ComposeLambdaHost(resources, 21), composer, 54
                ),
                composer,
                0,
                3964
            )
            // Closes the trace section opened at the top of the method, only when tracing is
            // active.
            if (NodeHelpers.isTracing(composer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // On the skipped path the composer keeps everything this body emitted last time,
            // including the remembered handlers.
            composer.skipToGroupEnd()
        }
        // Every branch of this class returns the shared UnitResult.INSTANCE. The composable
        // branches emit their UI through the composer rather than returning it.
        return UnitResult.INSTANCE
    }

    /**
     * Draws the tag-3 delete-all-data panel as a half-width bordered column. While isDeleting is
     * true it shows only a progress indicator and a label; otherwise it shows a warning, title,
     * message, an optional server-error line and a cancel and delete button pair. Pressing delete
     * runs a ScopedClick built from the scope, the Context and both flags, and the panel redraws
     * when those flags change.
     */
    private fun buildDeleteDataSection(o: Any?, o1: Any?): Any? {
        val resources = this.resources as AppLanguage
        // In this branch the fields mean something else: displayText holds the deleting flag,
        // items the server-error flag, onClick the coroutine scope, selectedState the Context, and
        // onSelect the state handed to the cancel click.
        val isDeleting: State<Boolean> = this.displayText as MutableState<Boolean>
        val hasServerError: State<Boolean> = this.items as MutableState<Boolean>
        val scope = this.onClick as CoroutineScope2
        val context = this.selectedState as Context
        val confirmState = this.onSelect as MutableState<*>
        val composer = o as Composer
        val intValue = o1 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1481760501,
                    intValue,
                    -1,
                    "com.bririro.app.ui.screens.settings.LegalPrivacySection.<anonymous> (SettingsScreen.kt:825)"
                )
            }
            val base = EmptyModifier.INSTANCE
            // Unlike the other dialogs, this panel takes half of the parent's width instead of a
            // fixed width.
            val halfWidth = ContextUtils.fillMaxWidth(base, 0.5f)
            val surfaceColor = AppColors.dialog
            val paddingDp = 20f
            val surfaceBg = ContextUtils.background(halfWidth, surfaceColor, CornerShapes.rounded(paddingDp))
            val textColor = ColorKeys.white
            // A 1-wide 10% white border is drawn over the rounded background, followed by 32 of
            // inner padding.
            val surfaceModifier = Paddings.all(
                CoroutineScopes.border(1f, ColorKeys.copy(textColor, 0.1f), surfaceBg, CornerShapes.rounded(paddingDp)),
                32f
            )
            val columnAlign = Alignments.centerHorizontally
            val columnLayout = ColumnLayouts.measurePolicy(Arrangements.top, columnAlign, composer, 48)
            val compositeHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
            val hashInt = (compositeHash xor (compositeHash ushr 32)).toInt()
            // The column here is the outermost node of this panel, with no scrim box around it.
            val localMap = composer.currentCompositionLocalMap
            val columnChildren = CoroutineScopes.materialize(composer, surfaceModifier)
            val nodeFactory = UiNodeOps.factory
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            Updater.set_impl_2(composer1, columnLayout, UiNodeOps.setMeasurePolicy)
            Updater.set_impl_2(composer1, localMap, UiNodeOps.setLocalMap)
            Updater.init_impl_2(composer1, hashInt, UiNodeOps.setKeyHash)
            Updater.reconcile_impl(composer1, UiNodeOps.reconcile)
            Updater.set_impl_2(composer1, columnChildren, UiNodeOps.setModifier)
            // isDeleting is read during composition, so when it changes the body runs again and
            // switches between the two replace groups below.
            val deleting = isDeleting.value
            if (deleting) {
                // Deleting state: a 40-size circular indicator in the danger colour and a
                // localized progress label. No buttons are emitted inside this group.
                composer.startReplaceGroup(-1968042065)
                val indicatorColor = AppColors.danger
                ProgressIndicators.circular(
                    ContextUtils.size(base, 40f), indicatorColor, 0.0f, 0L, 0, 0.0f, composer, 6, 60
                )
                Spacers.spacer(ContextUtils.height(base, 16f), composer, 6)
                val deletingText = Strings.localized("deleting_data", resources)
                val deletingSize = TextUnits.sp(16)
                // TvLabels.text takes a different argument list from the Labels.text used by the
                // other dialogs, with an extra null near the front, so arguments cannot be copied
                // between the two.
                TvLabels.text(
                    deletingText, null, ColorKeys.copy(textColor, 0.7f), deletingSize, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                )
                composer.endReplaceGroup()
            } else {
                // The confirmation content has its own group key, so switching between the
                // deleting and confirmation states replaces one group with the other.
                composer.startReplaceGroup(-1967409913)
                val warnSize = TextUnits.sp(40)
                val warnColor = AppColors.warning
                TvLabels.text(
                    "⚠", null, warnColor, warnSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 24582, 0, 262122
                )
                val spacer16 = 16f
                Spacers.spacer(ContextUtils.height(base, spacer16), composer, 6)
                // The title and message are localized keys, with the title in bold at 22 sp and
                // the message in 70% white at 14 sp.
                val titleText = Strings.localized("delete_all_confirm_title", resources)
                val titleSize = TextUnits.sp(22)
                val titleWeight = FontWeights.bold
                TvLabels.text(
                    titleText, null, textColor, titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 1597824, 0, 262058
                )
                val spacer12 = 12f
                Spacers.spacer(ContextUtils.height(base, spacer12), composer, 6)
                val messageText = Strings.localized("delete_confirm_message", resources)
                val messageSize = TextUnits.sp(14)
                TvLabels.text(
                    messageText, null, ColorKeys.copy(textColor, 0.7f), messageSize, null, null, 0L, null,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 24960, 0, 261098
                )
                // The server-failure note appears only while hasServerError is true. The empty
                // else group keeps the slot layout identical in both cases.
                if (hasServerError.value) {
                    composer.startReplaceGroup(-1966732594)
                    Spacers.spacer(ContextUtils.height(base, 8f), composer, 6)
                    TvLabels.text(
                        Strings.localized("delete_server_failed", resources), null, warnColor, TextUnits.sp(12),
                        null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 24576, 0, 261098
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1966364531)
                    composer.endReplaceGroup()
                }
                Spacers.spacer(ContextUtils.height(base, 24f), composer, 6)
                // The button row spans the full width and spaces its children 16 apart.
                val buttonRowFill = ContextUtils.fillMaxWidth(base, 1.0f)
                val buttonRowLayout = RowLayouts.measurePolicy(
                    Arrangements.spacedBy(spacer16), Alignments.top, composer, 6
                )
                val rowHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val rowHashInt = (rowHash xor (rowHash ushr 32)).toInt()
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowChildren = CoroutineScopes.materialize(composer, buttonRowFill)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val composer2 = NodeHelpers.rowNode(
                    composer, buttonRowLayout, UiNodeOps.setMeasurePolicy, rowLocalMap, UiNodeOps.setLocalMap
                )
                LayoutNodeHelpers.initKeyHash(rowHashInt, composer2, UiNodeOps.setKeyHash, composer2, UiNodeOps.reconcile)
                Updater.set_impl_2(composer2, rowChildren, UiNodeOps.setModifier)
                // Each button keeps a remembered focus flag that is created once with no keys, so
                // it survives recompositions of the panel. These remember calls are matched to
                // slots by position and must stay in this order.
                var cancelStateRaw = composer.rememberedValue()
                if (cancelStateRaw == Composer.Empty) {
                    cancelStateRaw = mutableStateOf(false)
                    composer.updateRememberedValue(cancelStateRaw)
                }
                val cancelState = cancelStateRaw as MutableState<Boolean>
                // weight 1 is given to both buttons, so they split the row equally whatever their
                // labels' lengths.
                val cancelFill = RowScopes.weight(base, 1.0f)
                val buttonHeight = 48f
                val cancelClip = ModifierOps.clip(
                    ContextUtils.height(cancelFill, buttonHeight), CornerShapes.rounded(spacer12)
                )
                // The cancel background uses 15% white while cancelState is true and 10%
                // otherwise. cancelState is the flag handed to the focus callback below.
                val cancelBg = ColorKeys.copy(textColor, if (cancelState.value) 0.15f else 0.1f)
                val rectangle = RectShapes.rectangle
                val cancelBgModifier = ContextUtils.background(cancelClip, cancelBg, rectangle)
                val cancelShape = CornerShapes.rounded(spacer12)
                var cancelFocusRaw = composer.rememberedValue()
                if (cancelFocusRaw == Composer.Empty) {
                    // The focus callback is created once, bound to cancelState, and attached as
                    // onFocusChanged.
                    cancelFocusRaw = FocusStateSetter(5, cancelState)
                    composer.updateRememberedValue(cancelFocusRaw)
                }
                val cancelFocus = cancelBgModifier.focusHighlight(cancelShape, onFocusChanged = cancelFocusRaw as Callback1)
                var cancelClickRaw = composer.rememberedValue()
                if (cancelClickRaw == Composer.Empty) {
                    // The cancel click is a StateClick built with confirmState. It is remembered
                    // without keys, so a different confirmState object passed later would not
                    // rebuild it.
                    cancelClickRaw = StateClick(3, confirmState)
                    composer.updateRememberedValue(cancelClickRaw)
                }
                // The cancel box is clickable over its clipped, focus-highlighted area and centres
                // its label.
                val cancelBox = ModifierOps.clickable(cancelFocus, false, null, cancelClickRaw as Callback0, 15)
                val center = Alignments.center
                val cancelPolicy = BoxLayouts.measurePolicy(center, false)
                val cancelHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val cancelHashInt = (cancelHash xor (cancelHash ushr 32)).toInt()
                val cancelLocalMap = composer.currentCompositionLocalMap
                val cancelChildren = CoroutineScopes.materialize(composer, cancelBox)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val composer3 = LayoutNodeHelpers.boxNode(
                    composer, cancelPolicy, UiNodeOps.setMeasurePolicy, cancelLocalMap, UiNodeOps.setLocalMap
                )
                LayoutNodeHelpers.initKeyHash(
                    cancelHashInt, composer3, UiNodeOps.setKeyHash, composer3, UiNodeOps.reconcile
                )
                Updater.set_impl_2(composer3, cancelChildren, UiNodeOps.setModifier)
                TvLabels.text(
                    Strings.localized("cancel", resources), null, textColor, TextUnits.sp(14), null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                )
                // Closes the cancel box before the delete box is opened, so both boxes are
                // siblings inside the button row.
                composer.endNode()
                var deleteStateRaw = composer.rememberedValue()
                if (deleteStateRaw == Composer.Empty) {
                    deleteStateRaw = mutableStateOf(false)
                    composer.updateRememberedValue(deleteStateRaw)
                }
                val deleteState = deleteStateRaw as MutableState<Boolean>
                // The delete background is full danger colour while deleteState is true and 80%
                // danger otherwise. It shares the 48 height and 12 radius with cancel.
                val deleteBgModifier = ContextUtils.background(
                    ModifierOps.clip(
                        ContextUtils.height(RowScopes.weight(base, 1.0f), buttonHeight),
                        CornerShapes.rounded(spacer12)
                    ),
                    if (deleteState.value) AppColors.danger else ColorKeys.copy(AppColors.danger, 0.8f),
                    rectangle
                )
                val deleteShape = CornerShapes.rounded(spacer12)
                var deleteFocusRaw = composer.rememberedValue()
                if (deleteFocusRaw == Composer.Empty) {
                    deleteFocusRaw = FocusStateSetter(6, deleteState)
                    composer.updateRememberedValue(deleteFocusRaw)
                }
                val deleteFocus = deleteBgModifier.focusHighlight(deleteShape, onFocusChanged = deleteFocusRaw as Callback1)
                // The delete handler depends on scope and context, and changedInstance compares
                // them by instance. When either is a different object, the handler is rebuilt, so
                // it is not left holding an older scope or Context.
                val changedInputs = composer.changedInstance(scope) or composer.changedInstance(context)
                var deleteActionRaw = composer.rememberedValue()
                if (changedInputs || deleteActionRaw == Composer.Empty) {
                    // ScopedClick receives the same isDeleting and hasServerError objects this
                    // panel reads, so any write it makes to them shows up on the next composition.
                    val deleteAction = ScopedClick(scope, context, isDeleting, hasServerError, 4)
                    composer.updateRememberedValue(deleteAction)
                    deleteActionRaw = deleteAction
                }
                val deleteBox = ModifierOps.clickable(deleteFocus, false, null, deleteActionRaw as Callback0, 15)
                val deletePolicy = BoxLayouts.measurePolicy(center, false)
                val deleteHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                val deleteHashInt = (deleteHash xor (deleteHash ushr 32)).toInt()
                val deleteLocalMap = composer.currentCompositionLocalMap
                val deleteChildren = CoroutineScopes.materialize(composer, deleteBox)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val composer4 = LayoutNodeHelpers.boxNode(
                    composer, deletePolicy, UiNodeOps.setMeasurePolicy, deleteLocalMap, UiNodeOps.setLocalMap
                )
                LayoutNodeHelpers.initKeyHash(
                    deleteHashInt, composer4, UiNodeOps.setKeyHash, composer4, UiNodeOps.reconcile
                )
                Updater.set_impl_2(composer4, deleteChildren, UiNodeOps.setModifier)
                // The delete label is bold white, reusing titleWeight from the title.
                TvLabels.text(
                    Strings.localized("delete", resources), null, textColor, TextUnits.sp(14), titleWeight, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262058
                )
                composer.endNode()
                // Closes the button row. The column is closed after the if/else, so both the
                // deleting and the confirmation paths end it.
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Closes the outer column opened at the top, for both branches.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // On the skipped path the panel's previous output and remembered flags are kept
            // unchanged.
            composer.skipToGroupEnd()
        }
        return UnitResult.INSTANCE
    }

    /**
     * Dispatches on tag. For tags 0 to 3, o is the Composer and o1 the Int change mask. For any
     * other tag, o is a List and o1 a String, both forwarded to ApplyChangesTask. Wrong argument
     * types fail at the first cast of the chosen branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (tag) {
            0 -> {
                // Tag 0 is the move-to-list dialog for one FileItem. items holds the target list
                // names, onClick is the cancel action, selectedState is the focus requester for
                // the first row, and onSelect is bound with each name for the row click.
                val rectangle = RectShapes.rectangle
                val resources = this.resources as AppLanguage
                val item = this.displayText as FileItem
                val list = this.items as ArrayList<*>
                val onClick = this.onClick as Callback0
                val focusRequester = this.selectedState as Action
                val onMove = this.onSelect as Callback1
                val composer = o as Composer
                val intValue = o1 as Int
                val center = Alignments.center
                // The same skipping rule applies: a mask whose low two bits are 2 lets the
                // composer reuse the last output.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            245752631,
                            intValue,
                            -1,
                            "com.bririro.app.ui.screens.watchlist.MoveToWatchlistDialog.<anonymous> (WatchlistScreen.kt:1254)"
                        )
                    }
                    // A full-screen 85% black scrim box centres the dialog. It is the outermost
                    // node of this branch and is closed last.
                    val scrim = ContextUtils.background(
                        ContextUtils.fillMaxSize, ColorKeys.copy(ColorKeys.black, 0.85f), rectangle
                    )
                    val scrimPolicy = BoxLayouts.measurePolicy(center, false)
                    val compositeHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashInt = (compositeHash xor (compositeHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val children = CoroutineScopes.materialize(composer, scrim)
                    val nodeFactory = UiNodeOps.factory
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    Updater.set_impl_2(composer1, scrimPolicy, UiNodeOps.setMeasurePolicy)
                    Updater.set_impl_2(composer1, localMap, UiNodeOps.setLocalMap)
                    Updater.init_impl_2(composer1, hashInt, UiNodeOps.setKeyHash)
                    Updater.reconcile_impl(composer1, UiNodeOps.reconcile)
                    Updater.set_impl_2(composer1, children, UiNodeOps.setModifier)
                    val base = EmptyModifier.INSTANCE
                    // The dialog is a fixed 400 wide and clipped to a 20 corner radius.
                    val dialogWidth = ContextUtils.width(base, 400f)
                    val spacer20 = 20f
                    val dialogBackground = ContextUtils.background(
                        ModifierOps.clip(dialogWidth, CornerShapes.rounded(spacer20)), AppColors.dialog, rectangle
                    )
                    // Swallows clicks so they do not reach the scrim behind the dialog
                    var consumeClick = composer.rememberedValue()
                    if (consumeClick == Composer.Empty) {
                        consumeClick = EmptyClick(12)
                        composer.updateRememberedValue(consumeClick)
                    }
                    // Padding of 28 follows the swallowing clickable, so clicks on the padding are
                    // absorbed as well.
                    val dialogModifier = Paddings.all(
                        ModifierOps.clickable(dialogBackground, false, null, consumeClick as Callback0, 15), 28f
                    )
                    val columnAlign = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, columnAlign, composer, 48)
                    val compositeHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashInt1 = (compositeHash1 xor (compositeHash1 ushr 32)).toInt()
                    val localMap1 = composer.currentCompositionLocalMap
                    val columnChildren = CoroutineScopes.materialize(composer, dialogModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The dialog column is the second node opened, inside the scrim box.
                    val composer2 = NodeHelpers.columnNode(
                        composer, columnPolicy, UiNodeOps.setMeasurePolicy, localMap1, UiNodeOps.setLocalMap
                    )
                    LayoutNodeHelpers.initKeyHash(hashInt1, composer2, UiNodeOps.setKeyHash, composer2, UiNodeOps.reconcile)
                    Updater.set_impl_2(composer2, columnChildren, UiNodeOps.setModifier)
                    // The heading mark is plain white text at 36 sp.
                    val iconSize = TextUnits.sp(36)
                    val white = ColorKeys.white
                    Labels.text(
                        "□", null, white, iconSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131058
                    )
                    val spacer12 = 12f
                    Spacers.spacer(ContextUtils.height(base, spacer12), composer, 6)
                    Labels.text(
                        Strings.localized("move_to_watchlist", resources), null, white, TextUnits.sp(20),
                        FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    Spacers.spacer(ContextUtils.height(base, 6f), composer, 6)
                    // The file's displayName becomes the subtitle, in 50% white, centred under the
                    // localized title.
                    val displayName = item.displayName
                    val subtitleSize = TextUnits.sp(13)
                    Labels.text(
                        displayName, null, ColorKeys.copy(white, 0.5f), subtitleSize, null, 0L, TextAlignment(3), 0L,
                        2, false, 2, 0, null, null, composer, 3456, 3120, 120306
                    )
                    Spacers.spacer(ContextUtils.height(base, spacer20), composer, 6)
                    // With no target lists, the rows are replaced by a localized message in 40%
                    // white. The cancel button is drawn in both cases.
                    val noTargets = list.isEmpty()
                    if (noTargets) {
                        composer.startReplaceGroup(-1611704224)
                        val emptyText = Strings.localized("no_other_watchlists", resources)
                        val emptySize = TextUnits.sp(14)
                        Labels.text(
                            emptyText, null, ColorKeys.copy(white, 0.4f), emptySize, null, 0L, TextAlignment(3), 0L,
                            0, false, 0, 0, null, null, composer, 3456, 0, 130546
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1611346174)
                        // The list is walked by position with a separate index counter. index
                        // decides which row gets the focus requester and whether a spacer follows.
                        val size = list.size
                        var position = 0
                        var index = 0
                        while (position < size) {
                            val element = list[position]
                            position++
                            val next = index + 1
                            // index only becomes negative after counting past Int.MAX_VALUE, in
                            // which case CollectionErrors.indexOverflow is called.
                            if (index < 0) {
                                CollectionErrors.indexOverflow()
                                throw NullPointerException()
                            }
                            // Each element must be a String, and that same name is both the text
                            // shown and the value bound into the row's click handler.
                            val name = element as String
                            // Each row gets its own remembered focus flag. Slots are positional,
                            // so after a reorder a flag stays with the row position, not with the
                            // name.
                            var focusedRaw = composer.rememberedValue()
                            if (focusedRaw == Composer.Empty) {
                                focusedRaw = mutableStateOf(false)
                                composer.updateRememberedValue(focusedRaw)
                            }
                            val focused = focusedRaw as MutableState<Boolean>
                            // Rows are full width, 48 high, and clipped to a 10 radius.
                            val rowHeight = ContextUtils.height(ContextUtils.fillMaxWidth(base, 1.0f), 48f)
                            val rowRadius = 10f
                            val rowClip = ModifierOps.clip(rowHeight, CornerShapes.rounded(rowRadius))
                            // A focused row uses a 15% accent fill and a 50% accent border; an
                            // unfocused row uses a 6% white fill and a 15% white border.
                            val rowColor = if (focused.value) {
                                ColorKeys.copy(AppColors.accent, 0.15f)
                            } else {
                                ColorKeys.copy(ColorKeys.white, 0.06f)
                            }
                            val rowBg = ContextUtils.background(rowClip, rowColor, rectangle)
                            val borderWidth = 1f
                            val borderColor = if (focused.value) {
                                ColorKeys.copy(AppColors.accent, 0.5f)
                            } else {
                                ColorKeys.copy(ColorKeys.white, 0.15f)
                            }
                            // Only the first row takes the dialog's initial focus
                            val rowBordered = CoroutineScopes.border(
                                borderWidth, borderColor, rowBg, CornerShapes.rounded(rowRadius)
                            ).then(if (index == 0) FocusModifiers.requester(base, focusRequester) else base)
                            val rowShape = CornerShapes.rounded(rowRadius)
                            var rowFocusRaw = composer.rememberedValue()
                            if (rowFocusRaw == Composer.Empty) {
                                // The focus callback is created once per row slot with that row's
                                // flag and is never rebuilt.
                                rowFocusRaw = FocusStateSetter(12, focused)
                                composer.updateRememberedValue(rowFocusRaw)
                            }
                            val rowFocus = rowBordered.focusHighlight(rowShape, onFocusChanged = rowFocusRaw as Callback1)
                            // The click handler is rebuilt when either onMove or the name at this
                            // position changes, so it always carries the current name for the row.
                            val changed = composer.changed(onMove) or composer.changed(name)
                            var clickRaw = composer.rememberedValue()
                            if (changed || clickRaw == Composer.Empty) {
                                clickRaw = ItemSelectClick(onMove, name, 1)
                                composer.updateRememberedValue(clickRaw)
                            }
                            // The row is clickable over its whole clipped, bordered area.
                            val rowBox = ModifierOps.clickable(rowFocus, false, null, clickRaw as Callback0, 15)
                            // Row content starts at the left edge and is centred vertically.
                            val itemPolicy = BoxLayouts.measurePolicy(Alignments.centerStart, false)
                            val itemHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                            val itemHashInt = (itemHash xor (itemHash ushr 32)).toInt()
                            val itemLocalMap = composer.currentCompositionLocalMap
                            // Materializes the clickable row modifier against the composer before
                            // the row box node is emitted, as for every node here.
                            val itemChildren = CoroutineScopes.materialize(composer, rowBox)
                            val nodeFactory3 = UiNodeOps.factory
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory3)
                            } else {
                                composer.useNode()
                            }
                            // Item rows use the plain updater sequence, while the inner row uses
                            // rowNode plus initKeyHash.
                            val composer3 = Updater.constructor_impl(composer)
                            Updater.set_impl_2(composer3, itemPolicy, UiNodeOps.setMeasurePolicy)
                            Updater.set_impl_2(composer3, itemLocalMap, UiNodeOps.setLocalMap)
                            Updater.init_impl_2(composer3, itemHashInt, UiNodeOps.setKeyHash)
                            Updater.reconcile_impl(composer3, UiNodeOps.reconcile)
                            Updater.set_impl_2(composer3, itemChildren, UiNodeOps.setModifier)
                            // The inner row has 16 of horizontal padding and no vertical padding.
                            val iconPadded = Paddings.symmetricDefault(base, 16f, 0.0f, 2)
                            val rowAlign = Alignments.centerVertically
                            val iconLayout = RowLayouts.measurePolicy(Arrangements.start, rowAlign, composer, 48)
                            val iconHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                            val iconHashInt = (iconHash xor (iconHash ushr 32)).toInt()
                            val iconLocalMap = composer.currentCompositionLocalMap
                            val iconChildren = CoroutineScopes.materialize(composer, iconPadded)
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory3)
                            } else {
                                composer.useNode()
                            }
                            val composer4 = NodeHelpers.rowNode(
                                composer, iconLayout, UiNodeOps.setMeasurePolicy, iconLocalMap, UiNodeOps.setLocalMap
                            )
                            LayoutNodeHelpers.initKeyHash(
                                iconHashInt, composer4, UiNodeOps.setKeyHash, composer4, UiNodeOps.reconcile
                            )
                            Updater.set_impl_2(composer4, iconChildren, UiNodeOps.setModifier)
                            val markSize = TextUnits.sp(16)
                            val textColor = ColorKeys.white
                            // A fixed 16 sp white mark precedes each name, separated from it by
                            // 12.
                            Labels.text(
                                "\u2261", null, textColor, markSize, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 3462, 0, 131058
                            )
                            Spacers.spacer(ContextUtils.width(base, spacer12), composer, 6)
                            // Names are drawn in medium weight at 15 sp.
                            Labels.text(
                                name, null, textColor, TextUnits.sp(15), FontWeights.medium, 0L, null, 0L, 2, false,
                                1, 0, null, null, composer, 200064, 3120, 120786
                            )
                            // Closes the inner row and then the row box opened for this name.
                            composer.endNode()
                            composer.endNode()
                            // An 8 gap is added between rows but not after the last one: with 3
                            // names, gaps follow index 0 and 1 only. The empty group keeps the
                            // slot structure the same for the last row.
                            if (index < list.size - 1) {
                                composer.startReplaceGroup(1324625009)
                                Spacers.spacer(ContextUtils.height(base, 8f), composer, 6)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(1324717265)
                                composer.endReplaceGroup()
                            }
                            index = next
                        }
                        composer.endReplaceGroup()
                    }
                    // A 20 gap separates the list, or the empty message, from cancel.
                    Spacers.spacer(ContextUtils.height(base, spacer20), composer, 6)
                    // Cancel's focus flag is remembered after all row slots, so its slot position
                    // depends on how many rows were drawn before it.
                    var cancelFocusedRaw = composer.rememberedValue()
                    if (cancelFocusedRaw == Composer.Empty) {
                        cancelFocusedRaw = mutableStateOf(false)
                        composer.updateRememberedValue(cancelFocusedRaw)
                    }
                    val cancelFocused = cancelFocusedRaw as MutableState<Boolean>
                    // The cancel background is 44 high and full width, with 15% white when focused
                    // and 8% otherwise.
                    val cancelBg = ContextUtils.background(
                        ModifierOps.clip(
                            ContextUtils.height(ContextUtils.fillMaxWidth(base, 1.0f), 44f),
                            CornerShapes.rounded(spacer12)
                        ),
                        if (cancelFocused.value) {
                            ColorKeys.copy(ColorKeys.white, 0.15f)
                        } else {
                            ColorKeys.copy(ColorKeys.white, 0.08f)
                        },
                        rectangle
                    )
                    val cancelShape = CornerShapes.rounded(spacer12)
                    var cancelFocusRaw = composer.rememberedValue()
                    if (cancelFocusRaw == Composer.Empty) {
                        cancelFocusRaw = FocusStateSetter(13, cancelFocused)
                        composer.updateRememberedValue(cancelFocusRaw)
                    }
                    val cancelFocus = cancelBg.focusHighlight(cancelShape, onFocusChanged = cancelFocusRaw as Callback1)
                    // The cancel handler wraps onClick in an InvokeClick and is rebuilt whenever
                    // onClick changes.
                    val cancelChanged = composer.changed(onClick)
                    var cancelClickRaw = composer.rememberedValue()
                    if (cancelChanged || cancelClickRaw == Composer.Empty) {
                        cancelClickRaw = InvokeClick(5, onClick)
                        composer.updateRememberedValue(cancelClickRaw)
                    }
                    val cancelBox = ModifierOps.clickable(cancelFocus, false, null, cancelClickRaw as Callback0, 15)
                    val cancelPolicy = BoxLayouts.measurePolicy(center, false)
                    val compositeHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashInt2 = (compositeHash2 xor (compositeHash2 ushr 32)).toInt()
                    val localMap2 = composer.currentCompositionLocalMap
                    val cancelChildren = CoroutineScopes.materialize(composer, cancelBox)
                    val nodeFactory4 = UiNodeOps.factory
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory4)
                    } else {
                        composer.useNode()
                    }
                    val composer5 = Updater.constructor_impl(composer)
                    Updater.set_impl_2(composer5, cancelPolicy, UiNodeOps.setMeasurePolicy)
                    Updater.set_impl_2(composer5, localMap2, UiNodeOps.setLocalMap)
                    Updater.init_impl_2(composer5, hashInt2, UiNodeOps.setKeyHash)
                    Updater.reconcile_impl(composer5, UiNodeOps.reconcile)
                    Updater.set_impl_2(composer5, cancelChildren, UiNodeOps.setModifier)
                    // The cancel label is localized and drawn in 70% white, medium weight, 14 sp.
                    val cancelText = Strings.localized("cancel", resources)
                    val cancelSize = TextUnits.sp(14)
                    Labels.text(
                        cancelText, null, ColorKeys.copy(ColorKeys.white, 0.7f), cancelSize, FontWeights.medium, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    // Closes the cancel box, then the dialog column, then the scrim box, which are
                    // the three nodes still open at this point.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On the skipped path the previous dialog, including every row's remembered
                    // flag and handler, is kept.
                    composer.skipToGroupEnd()
                }
                return UnitResult.INSTANCE
            }

            // Tag 1 is the same move dialog for an EpisodeItem series. It differs from tag 0 only
            // in its subtitle, group keys and the numbers passed to the focus and click helpers,
            // so a layout change made in one branch does not reach the other.
            1 -> {
                val rectangle = RectShapes.rectangle
                val resources = this.resources as AppLanguage
                val series = this.displayText as EpisodeItem
                val list = this.items as ArrayList<*>
                val onClick = this.onClick as Callback0
                val focusRequester = this.selectedState as Action
                val onMove = this.onSelect as Callback1
                val composer = o as Composer
                val intValue = o1 as Int
                val center = Alignments.center
                // The same skipping rule as the other composable branches: low two bits equal to 2
                // allow reusing the last output.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1477288331,
                            intValue,
                            -1,
                            "com.bririro.app.ui.screens.watchlist.MoveSeriesDialog.<anonymous> (WatchlistScreen.kt:1408)"
                        )
                    }
                    // The outermost node is again an 85% black full-screen scrim box that centres
                    // the dialog.
                    val scrim = ContextUtils.background(
                        ContextUtils.fillMaxSize, ColorKeys.copy(ColorKeys.black, 0.85f), rectangle
                    )
                    val scrimPolicy = BoxLayouts.measurePolicy(center, false)
                    val compositeHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashInt = (compositeHash xor (compositeHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val children = CoroutineScopes.materialize(composer, scrim)
                    val nodeFactory = UiNodeOps.factory
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    Updater.set_impl_2(composer1, scrimPolicy, UiNodeOps.setMeasurePolicy)
                    Updater.set_impl_2(composer1, localMap, UiNodeOps.setLocalMap)
                    Updater.init_impl_2(composer1, hashInt, UiNodeOps.setKeyHash)
                    Updater.reconcile_impl(composer1, UiNodeOps.reconcile)
                    Updater.set_impl_2(composer1, children, UiNodeOps.setModifier)
                    val base = EmptyModifier.INSTANCE
                    // The dialog has the same fixed 400 width and 20 corner radius as tag 0.
                    val dialogWidth = ContextUtils.width(base, 400f)
                    val spacer20 = 20f
                    val dialogBackground = ContextUtils.background(
                        ModifierOps.clip(dialogWidth, CornerShapes.rounded(spacer20)), AppColors.dialog, rectangle
                    )
                    // Swallows clicks so they do not reach the scrim behind the dialog
                    var consumeClick = composer.rememberedValue()
                    if (consumeClick == Composer.Empty) {
                        consumeClick = EmptyClick(12)
                        composer.updateRememberedValue(consumeClick)
                    }
                    // 28 of padding follows the click-swallowing modifier, so the padded edge also
                    // absorbs clicks.
                    val dialogModifier = Paddings.all(
                        ModifierOps.clickable(dialogBackground, false, null, consumeClick as Callback0, 15), 28f
                    )
                    val columnAlign = Alignments.centerHorizontally
                    val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, columnAlign, composer, 48)
                    val compositeHash1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashInt1 = (compositeHash1 xor (compositeHash1 ushr 32)).toInt()
                    val localMap1 = composer.currentCompositionLocalMap
                    val columnChildren = CoroutineScopes.materialize(composer, dialogModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = NodeHelpers.columnNode(
                        composer, columnPolicy, UiNodeOps.setMeasurePolicy, localMap1, UiNodeOps.setLocalMap
                    )
                    LayoutNodeHelpers.initKeyHash(hashInt1, composer2, UiNodeOps.setKeyHash, composer2, UiNodeOps.reconcile)
                    Updater.set_impl_2(composer2, columnChildren, UiNodeOps.setModifier)
                    val iconSize = TextUnits.sp(36)
                    val white = ColorKeys.white
                    // The heading mark and the localized title match tag 0 exactly.
                    Labels.text(
                        "□", null, white, iconSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131058
                    )
                    val spacer12 = 12f
                    Spacers.spacer(ContextUtils.height(base, spacer12), composer, 6)
                    Labels.text(
                        Strings.localized("move_to_watchlist", resources), null, white, TextUnits.sp(20),
                        FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    Spacers.spacer(ContextUtils.height(base, 6f), composer, 6)
                    // The subtitle joins seriesName, a fixed separator, episodeCount and the
                    // localized word for the key episodes. For seriesName X and episodeCount 12,
                    // it is X, the separator, 12, then that localized word.
                    val displayName =
                        "${series.seriesName} \u2014 ${series.episodeCount} ${Strings.localized("episodes", resources)}"
                    val subtitleSize = TextUnits.sp(13)
                    Labels.text(
                        displayName, null, ColorKeys.copy(white, 0.5f), subtitleSize, null, 0L, TextAlignment(3), 0L,
                        2, false, 2, 0, null, null, composer, 3456, 3120, 120306
                    )
                    Spacers.spacer(ContextUtils.height(base, spacer20), composer, 6)
                    // When there are no target lists, the localized empty message replaces the
                    // rows, as in tag 0.
                    val noTargets = list.isEmpty()
                    if (noTargets) {
                        // These group keys differ from tag 0's, so each dialog keeps its own slots
                        // even though the structure is the same.
                        composer.startReplaceGroup(-799992382)
                        val emptyText = Strings.localized("no_other_watchlists", resources)
                        val emptySize = TextUnits.sp(14)
                        Labels.text(
                            emptyText, null, ColorKeys.copy(white, 0.4f), emptySize, null, 0L, TextAlignment(3), 0L,
                            0, false, 0, 0, null, null, composer, 3456, 0, 130546
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-799634332)
                        // Positions and index advance together; index drives the focus requester
                        // on the first row and the spacer check.
                        val size = list.size
                        var position = 0
                        var index = 0
                        while (position < size) {
                            val element = list[position]
                            position++
                            val next = index + 1
                            // A negative index can only come from overflowing the counter, which
                            // triggers CollectionErrors.indexOverflow.
                            if (index < 0) {
                                CollectionErrors.indexOverflow()
                                throw NullPointerException()
                            }
                            val name = element as String
                            // Each row gets its own remembered focus flag, tied to the row's
                            // position rather than to its name.
                            var focusedRaw = composer.rememberedValue()
                            if (focusedRaw == Composer.Empty) {
                                focusedRaw = mutableStateOf(false)
                                composer.updateRememberedValue(focusedRaw)
                            }
                            val focused = focusedRaw as MutableState<Boolean>
                            // Rows are full width, 48 high, with a 10 radius clip, identical to
                            // tag 0.
                            val rowHeight = ContextUtils.height(ContextUtils.fillMaxWidth(base, 1.0f), 48f)
                            val rowRadius = 10f
                            val rowClip = ModifierOps.clip(rowHeight, CornerShapes.rounded(rowRadius))
                            val rowColor = if (focused.value) {
                                ColorKeys.copy(AppColors.accent, 0.15f)
                            } else {
                                ColorKeys.copy(ColorKeys.white, 0.06f)
                            }
                            val rowBg = ContextUtils.background(rowClip, rowColor, rectangle)
                            val borderWidth = 1f
                            val borderColor = if (focused.value) {
                                ColorKeys.copy(AppColors.accent, 0.5f)
                            } else {
                                ColorKeys.copy(ColorKeys.white, 0.15f)
                            }
                            // Only the first row takes the dialog's initial focus
                            val rowBordered = CoroutineScopes.border(
                                borderWidth, borderColor, rowBg, CornerShapes.rounded(rowRadius)
                            ).then(if (index == 0) FocusModifiers.requester(base, focusRequester) else base)
                            val rowShape = CornerShapes.rounded(rowRadius)
                            var rowFocusRaw = composer.rememberedValue()
                            if (rowFocusRaw == Composer.Empty) {
                                // The focus callback is built once per row slot, bound to that
                                // row's flag, and passes 14 where tag 0 passes 12.
                                rowFocusRaw = FocusStateSetter(14, focused)
                                composer.updateRememberedValue(rowFocusRaw)
                            }
                            val rowFocus = rowBordered.focusHighlight(rowShape, onFocusChanged = rowFocusRaw as Callback1)
                            // The click handler is rebuilt when onMove or the name at this
                            // position changes.
                            val changed = composer.changed(onMove) or composer.changed(name)
                            var clickRaw = composer.rememberedValue()
                            if (changed || clickRaw == Composer.Empty) {
                                // ItemSelectClick gets the row's name and onMove, with 2 where tag
                                // 0 passes 1.
                                clickRaw = ItemSelectClick(onMove, name, 2)
                                composer.updateRememberedValue(clickRaw)
                            }
                            val rowBox = ModifierOps.clickable(rowFocus, false, null, clickRaw as Callback0, 15)
                            val itemPolicy = BoxLayouts.measurePolicy(Alignments.centerStart, false)
                            val itemHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                            val itemHashInt = (itemHash xor (itemHash ushr 32)).toInt()
                            val itemLocalMap = composer.currentCompositionLocalMap
                            val itemChildren = CoroutineScopes.materialize(composer, rowBox)
                            val nodeFactory3 = UiNodeOps.factory
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory3)
                            } else {
                                composer.useNode()
                            }
                            val composer3 = Updater.constructor_impl(composer)
                            Updater.set_impl_2(composer3, itemPolicy, UiNodeOps.setMeasurePolicy)
                            Updater.set_impl_2(composer3, itemLocalMap, UiNodeOps.setLocalMap)
                            Updater.init_impl_2(composer3, itemHashInt, UiNodeOps.setKeyHash)
                            Updater.reconcile_impl(composer3, UiNodeOps.reconcile)
                            Updater.set_impl_2(composer3, itemChildren, UiNodeOps.setModifier)
                            // 16 of horizontal padding and none vertically for the mark-and-name
                            // row.
                            val iconPadded = Paddings.symmetricDefault(base, 16f, 0.0f, 2)
                            val rowAlign = Alignments.centerVertically
                            val iconLayout = RowLayouts.measurePolicy(Arrangements.start, rowAlign, composer, 48)
                            val iconHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                            val iconHashInt = (iconHash xor (iconHash ushr 32)).toInt()
                            val iconLocalMap = composer.currentCompositionLocalMap
                            val iconChildren = CoroutineScopes.materialize(composer, iconPadded)
                            if (composer.applier == null) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeFactory3)
                            } else {
                                composer.useNode()
                            }
                            val composer4 = NodeHelpers.rowNode(
                                composer, iconLayout, UiNodeOps.setMeasurePolicy, iconLocalMap, UiNodeOps.setLocalMap
                            )
                            LayoutNodeHelpers.initKeyHash(
                                iconHashInt, composer4, UiNodeOps.setKeyHash, composer4, UiNodeOps.reconcile
                            )
                            Updater.set_impl_2(composer4, iconChildren, UiNodeOps.setModifier)
                            val markSize = TextUnits.sp(16)
                            val textColor = ColorKeys.white
                            Labels.text(
                                "\u2261", null, textColor, markSize, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 3462, 0, 131058
                            )
                            Spacers.spacer(ContextUtils.width(base, spacer12), composer, 6)
                            Labels.text(
                                name, null, textColor, TextUnits.sp(15), FontWeights.medium, 0L, null, 0L, 2, false,
                                1, 0, null, null, composer, 200064, 3120, 120786
                            )
                            // Closes the inner row and the row box for this series target.
                            composer.endNode()
                            composer.endNode()
                            // As in tag 0, an 8 gap goes between rows only, so the last row is
                            // followed directly by the 20 spacer.
                            if (index < list.size - 1) {
                                composer.startReplaceGroup(1512272755)
                                Spacers.spacer(ContextUtils.height(base, 8f), composer, 6)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(1512365011)
                                composer.endReplaceGroup()
                            }
                            index = next
                        }
                        composer.endReplaceGroup()
                    }
                    Spacers.spacer(ContextUtils.height(base, spacer20), composer, 6)
                    // Cancel's focus flag is remembered in the slot after all rows.
                    var cancelFocusedRaw = composer.rememberedValue()
                    if (cancelFocusedRaw == Composer.Empty) {
                        cancelFocusedRaw = mutableStateOf(false)
                        composer.updateRememberedValue(cancelFocusedRaw)
                    }
                    val cancelFocused = cancelFocusedRaw as MutableState<Boolean>
                    val cancelBg = ContextUtils.background(
                        ModifierOps.clip(
                            ContextUtils.height(ContextUtils.fillMaxWidth(base, 1.0f), 44f),
                            CornerShapes.rounded(spacer12)
                        ),
                        if (cancelFocused.value) {
                            ColorKeys.copy(ColorKeys.white, 0.15f)
                        } else {
                            ColorKeys.copy(ColorKeys.white, 0.08f)
                        },
                        rectangle
                    )
                    val cancelShape = CornerShapes.rounded(spacer12)
                    var cancelFocusRaw = composer.rememberedValue()
                    if (cancelFocusRaw == Composer.Empty) {
                        // The cancel focus callback passes 15 where tag 0 passes 13.
                        cancelFocusRaw = FocusStateSetter(15, cancelFocused)
                        composer.updateRememberedValue(cancelFocusRaw)
                    }
                    val cancelFocus = cancelBg.focusHighlight(cancelShape, onFocusChanged = cancelFocusRaw as Callback1)
                    val cancelChanged = composer.changed(onClick)
                    var cancelClickRaw = composer.rememberedValue()
                    if (cancelChanged || cancelClickRaw == Composer.Empty) {
                        // The cancel click wraps onClick with 6 where tag 0 uses 5, and is rebuilt
                        // when onClick changes.
                        cancelClickRaw = InvokeClick(6, onClick)
                        composer.updateRememberedValue(cancelClickRaw)
                    }
                    val cancelBox = ModifierOps.clickable(cancelFocus, false, null, cancelClickRaw as Callback0, 15)
                    val cancelPolicy = BoxLayouts.measurePolicy(center, false)
                    val compositeHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val hashInt2 = (compositeHash2 xor (compositeHash2 ushr 32)).toInt()
                    val localMap2 = composer.currentCompositionLocalMap
                    val cancelChildren = CoroutineScopes.materialize(composer, cancelBox)
                    val nodeFactory4 = UiNodeOps.factory
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory4)
                    } else {
                        composer.useNode()
                    }
                    val composer5 = Updater.constructor_impl(composer)
                    Updater.set_impl_2(composer5, cancelPolicy, UiNodeOps.setMeasurePolicy)
                    Updater.set_impl_2(composer5, localMap2, UiNodeOps.setLocalMap)
                    Updater.init_impl_2(composer5, hashInt2, UiNodeOps.setKeyHash)
                    Updater.reconcile_impl(composer5, UiNodeOps.reconcile)
                    Updater.set_impl_2(composer5, cancelChildren, UiNodeOps.setModifier)
                    val cancelText = Strings.localized("cancel", resources)
                    val cancelSize = TextUnits.sp(14)
                    Labels.text(
                        cancelText, null, ColorKeys.copy(ColorKeys.white, 0.7f), cancelSize, FontWeights.medium, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
                    )
                    // Closes the cancel box, the dialog column and the scrim box, in that order.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // On the skipped path the whole series dialog is kept as last composed.
                    composer.skipToGroupEnd()
                }
                return UnitResult.INSTANCE
            }

            // Tag 2 hands the Composer and mask unchanged to the reason dialog builder.
            2 -> return buildReportReasonDialog(o, o1)

            // Tag 3 hands the Composer and mask unchanged to the delete section builder.
            3 -> return buildDeleteDataSection(o, o1)

            else -> {
                // For any other tag, this is a plain two-argument callback rather than a
                // composable. The fields hold the coroutine scope, a Boolean state, the
                // MovieRepository and three more state holders, and all except the Boolean state
                // go into ApplyChangesTask.
                val scope = this.resources as CoroutineScope2
                val state = this.displayText as MutableState<Boolean>
                val repository = this.items as MovieRepository
                val state1 = this.onClick as State<*>
                val state2 = this.selectedState as MutableState<*>
                val state3 = this.onSelect as MutableState<*>
                // o must be a List and o1 a String. Both are forwarded unchanged to
                // ApplyChangesTask.
                val list = o as List<*>
                val s = o1 as String
                val preferences: SharedPreferences = SettingsItems.preferences
                // Local state is reset and the preferences are cleared before anything is
                // launched, so the task starts after both have run.
                SettingsItems.resetLocalState()
                SettingsItems.clearPreferences()
                // The Boolean state is set to false before the task is launched.
                state.value = false
                // ApplyChangesTask receives the string, repository, list and the three states,
                // with null as its last argument, and is handed to CoroutineLaunch.launch with the
                // scope.
                CoroutineLaunch.launch(
                    scope,
                    null,
                    null,
                    ApplyChangesTask(s, repository, list, state1, state2, state3, null),
                    3
                )
                // Returns right after handing the task to CoroutineLaunch.launch, with the same
                // UnitResult.INSTANCE as the composable branches.
                return UnitResult.INSTANCE
            }
        }
    }
}
