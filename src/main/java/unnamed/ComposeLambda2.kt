/*
 * Builds the UI for three composable bodies, plus one plain callback, behind a single Function2.
 * Each secondary constructor fixes caseIndex: 0 draws a full-screen scrim holding a
 * delete-confirmation card, 1 draws a simpler card with two buttons, 3 wraps content and a
 * provider in a box, and 2 launches a loading coroutine. Each constructor stores its arguments in
 * the five shared Any? slots, and invoke casts them back in the matching branch, so a
 * constructor's slot order and its branch's casts must change together. Composable branches expect
 * (Composer, Int) arguments and pair trace start and end calls around their node tree, while case
 * 2 expects a List and a String.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * One class for several Compose lambdas; [caseIndex] picks the body that runs.
 * The slot names follow the delete dialogs; the other variants keep other values in the same slots.
 */
class ComposeLambda2 private constructor(
    val caseIndex: Int,
    val stringsSource: Any?,
    val itemName: Any?,
    val onCancel: Any?,
    val onConfirm: Any?,
    val message: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Case 2: context goes to stringsSource, sourceState to itemName, scope to onCancel, state to
     * onConfirm and resultState to message, and branch 2 reads them back from those slots.
     */
    constructor(
        scope: CoroutineScope2,
        state: MutableState<Boolean>,
        context: Context,
        sourceState: State<*>,
        resultState: MutableState<*>,
    ) : this(2, context, sourceState, scope, state, resultState)

    /**
     * Case 1: arguments land in the slots of the same names, with the details text in message.
     */
    constructor(
        stringsSource: AppLanguage,
        itemName: String,
        message: String,
        onCancel: Function0<*>,
        onConfirm: Function0<*>,
    ) : this(1, stringsSource, itemName, onCancel, onConfirm, message)

    /**
     * Case 0: the message slot holds the ShapeStyle, which branch 0 applies only to the cancel
     * button.
     */
    constructor(
        onCancel: Function0<*>,
        stringsSource: AppLanguage,
        itemName: String,
        shape: ShapeStyle,
        onConfirm: Function0<*>,
    ) : this(0, stringsSource, itemName, onCancel, onConfirm, shape)

    /**
     * Index 3 reaches the else branch, as would any index other than 0 to 2: state goes in
     * stringsSource, contentFunction in itemName, onDismiss in onCancel, content in onConfirm and
     * provider in message.
     */
    constructor(
        content: UiModifier,
        state: MutableState<*>,
        contentFunction: Function2<Composer, Int, Any?>,
        provider: DefaultProviders,
        onDismiss: Function0<*>,
    ) : this(3, state, contentFunction, onDismiss, content, provider)

    /**
     * For cases 0, 1 and 3, p1 and p2 are a Composer and an Int of changed flags, but for case 2
     * they are a List and a String; arguments of the wrong kind fail with ClassCastException at
     * the casts. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // Case 0 draws a full-screen scrim whose tap runs cancel, centred on a card with an
            // icon, a title, the question, and a row holding cancel and delete buttons.
            0 -> {
                val cancel = onCancel as Function0<*>
                val language = stringsSource as AppLanguage
                val watchlistName = itemName as String
                val shape = message as ShapeStyle
                val confirm = onConfirm as Function0<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // The body runs unless the low two bits of changedFlags equal 2 and the composer
                // allows skipping. For example, flags 2 make the first argument false, so the
                // branch may fall to skipToGroupEnd and keep the earlier output.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Trace start and trace end are each guarded by the same tracing check, so
                    // they stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1054675307,
                            changedFlags,
                            -1,
                            "com.bririro.app.ui.screens.watchlist.DeleteWatchlistDialog.<anonymous> (WatchlistScreen.kt:1560)"
                        )
                    }
                    // The scrim fills the screen with the overlay colour at 85% alpha, drawn on a
                    // plain shape.
                    val fullSize = LayoutModifiers.fillMaxSize
                    val scrimColor = ColorValues.withAlpha(AppColors.overlay, 0.85f)
                    val plainShape = ShapeValues.plainShape
                    val scrim = LayoutModifiers.background(fullSize, scrimColor, plainShape)
                    // The scrim's click callback is rebuilt only when cancel has changed or the
                    // slot is still empty. A new cancel lambda is always picked up, and an
                    // unchanged one doesn't cause a new allocation on each recomposition.
                    val cancelChanged = composer.changed(cancel)
                    var scrimClick = composer.rememberedValue()
                    if (cancelChanged || scrimClick === Composer.Empty) {
                        scrimClick = CallbackAction(8, cancel)
                        composer.updateRememberedValue(scrimClick)
                    }
                    val scrimClickable = InteractionModifiers.clickable(
                        scrim, false, null, scrimClick as Function0<*>, 15
                    )
                    val center = Alignments.center
                    // A centre-aligned box policy places the card in the middle of the scrim.
                    val scrimPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                    val scrimKey = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key into an Int for the node. For key
                    // 0x100000005, the shift gives 1 and the xor gives 0x100000004; toInt then
                    // keeps the low 32 bits, which is 4.
                    val scrimHash = (scrimKey xor (scrimKey ushr 32)).toInt()
                    val scrimLocals = composer.currentCompositionLocalMap
                    val scrimModifier = ModifierMaterializer.materialize(composer, scrimClickable)
                    val nodeFactory = UiNodeOps.nodeFactory
                    // invalidApplier throws when no applier is attached, so no node is emitted
                    // without one.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Every startReusableNode needs a matching endNode. This scrim node stays open
                    // until the last of the four endNode calls at the end of the branch.
                    composer.startReusableNode()
                    // While inserting, a fresh node comes from the factory; on recomposition the
                    // existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The updater writes the measure policy and locals, sets the key hash with
                    // init (only on first creation), reconciles, then writes the modifier. Each
                    // set call writes only when the value differs from the stored one.
                    val scrimUpdater = Updater<Any?>(composer)
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    scrimUpdater.set(scrimPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOps.setCompositionLocals
                    scrimUpdater.set(scrimLocals, setLocals)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    scrimUpdater.init(scrimHash, setKeyHash)
                    val reconcile = UiNodeOps.reconcileNode
                    scrimUpdater.reconcile(reconcile)
                    val setModifier = UiNodeOps.setModifier
                    scrimUpdater.set(scrimModifier, setModifier)
                    // The card is 380 wide, clipped to a 20 corner radius and filled with the
                    // surface colour.
                    val card = LayoutModifiers.background(
                        InteractionModifiers.clip(
                            LayoutModifiers.width(BaseModifier.INSTANCE, 380f),
                            CornerShapes.rounded(20f)
                        ),
                        AppColors.surface,
                        plainShape
                    )
                    // The card's click handler is remembered once, with no key. Because the card
                    // sits inside the scrim, a tap on the card is taken by this inner clickable
                    // rather than reaching the scrim's cancel callback.
                    var cardClick = composer.rememberedValue()
                    if (cardClick === Composer.Empty) {
                        cardClick = SimpleAction(12)
                        composer.updateRememberedValue(cardClick)
                    }
                    val cardPadded = PaddingModifiers.padding(
                        InteractionModifiers.clickable(card, false, null, cardClick as Function0<*>, 15), 28f
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    // The card's content is a column stacked from the top and centred
                    // horizontally.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val columnKey = composer.compositeKeyHashCode
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = ModifierMaterializer.materialize(composer, cardPadded)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // applyColumnPolicy and updateKeyHash perform the policy, locals, key-hash and
                    // reconcile writes that the scrim did inline. The modifier is then set through
                    // the returned composer.
                    val columnComposer = NodeUpdaters.applyColumnPolicy(
                        composer, columnPolicy, setMeasurePolicy, columnLocals, setLocals
                    )
                    NodeHelpers.updateKeyHash(columnHash, columnComposer, setKeyHash, columnComposer, reconcile)
                    Updater<Any?>(columnComposer).set(columnModifier, setModifier)
                    // The icon text is 36 sp in the icon colour, smaller than the 48 sp that
                    // branch 1 uses.
                    val iconSize = TextUnits.sp(36)
                    Texts.text(
                        "X\ufe0f",
                        null,
                        AppColors.icon,
                        iconSize,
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
                        composer,
                        3078,
                        0,
                        131058
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 16f), composer, 6)
                    // The title is looked up by key in the selected language and drawn bold at 20
                    // sp with TextAlignment(3).
                    val title = Strings.localized("delete_watchlist", language)
                    val titleSize = TextUnits.sp(20)
                    val bold = FontWeights.bold
                    val contentColor = AppColors.text
                    Texts.text(
                        title,
                        null,
                        contentColor,
                        titleSize,
                        bold,
                        0L,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130514
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 8f), composer, 6)
                    // The item name is appended in quotes after the prompt. For a watchlist named
                    // Films, the result is the localized prompt, a space, then "Films"?
                    val question = Strings.localized("delete_watchlist_confirm", language) + " \"" + watchlistName + "\"?"
                    val questionSize = TextUnits.sp(14)
                    // The question is drawn at 60% of the text colour, so it sits below the title
                    // visually.
                    Texts.text(
                        question,
                        null,
                        ColorValues.withAlpha(contentColor, 0.6f),
                        questionSize,
                        null,
                        0L,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        0,
                        130546
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 24f), composer, 6)
                    // The buttons share a full-width row, vertically centred. cornerRadius (12)
                    // sets both the gap between the buttons and their corner rounding.
                    val rowBase = LayoutModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f)
                    val cornerRadius = 12f
                    val rowPolicy = RowPolicies.rowMeasurePolicy(
                        Arrangements.spacedBy(cornerRadius),
                        Alignments.centerVertically,
                        composer,
                        6
                    )
                    val rowKey = composer.compositeKeyHashCode
                    val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = ModifierMaterializer.materialize(composer, rowBase)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowComposer = NodeUpdaters.applyRowPolicy(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals)
                    NodeHelpers.updateKeyHash(rowHash, rowComposer, setKeyHash, rowComposer, reconcile)
                    Updater<Any?>(rowComposer).set(rowModifier, setModifier)
                    // Each button's highlight state is created once as false. Every
                    // rememberedValue call reads the next slot of the group, so the order of these
                    // remember blocks must not change between compositions.
                    var cancelStateValue = composer.rememberedValue()
                    if (cancelStateValue === Composer.Empty) {
                        cancelStateValue = mutableStateOf(false)
                        composer.updateRememberedValue(cancelStateValue)
                    }
                    val cancelState = cancelStateValue as MutableState<Boolean>
                    // Both buttons get weight 1, so the row's width is split equally between them,
                    // each 44 high.
                    val cancelWeight = RowModifiers.weight(BaseModifier.INSTANCE, 1.0f)
                    val buttonHeight = 44f
                    // Only the cancel button receives the caller's ShapeStyle.
                    val cancelClip = InteractionModifiers.clip(
                        ShapeStyles.withShapeStyle(LayoutModifiers.height(cancelWeight, buttonHeight), shape),
                        CornerShapes.rounded(cornerRadius)
                    )
                    // Reading cancelState.value here means this group recomposes when the state
                    // changes: true gives 15% alpha and false gives 8%.
                    val cancelColor =
                        if (cancelState.value) ColorValues.withAlpha(contentColor, 0.15f) else ColorValues.withAlpha(contentColor, 0.08f)
                    val cancelBackground = LayoutModifiers.background(cancelClip, cancelColor, plainShape)
                    val cancelCorners = CornerShapes.rounded(cornerRadius)
                    var cancelStateAction = composer.rememberedValue()
                    if (cancelStateAction === Composer.Empty) {
                        // The callback wrapping cancelState is remembered once and passed to
                        // focusHighlight as its focus-change handler, so it keeps referring to the
                        // same state object.
                        cancelStateAction = StateAction(20, cancelState)
                        composer.updateRememberedValue(cancelStateAction)
                    }
                    val cancelHighlight = cancelBackground.focusHighlight(cancelCorners, onFocusChanged = cancelStateAction as Function1<*, *>)
                    // The cancel button's click callback is keyed on cancel in the same way as the
                    // scrim's.
                    val cancelButtonChanged = composer.changed(cancel)
                    var cancelClick = composer.rememberedValue()
                    if (cancelButtonChanged || cancelClick === Composer.Empty) {
                        cancelClick = CallbackAction(9, cancel)
                        composer.updateRememberedValue(cancelClick)
                    }
                    val cancelClickable = InteractionModifiers.clickable(
                        cancelHighlight, false, null, cancelClick as Function0<*>, 15
                    )
                    val cancelPolicy = BoxPolicies.boxMeasurePolicy(center, false)
                    val cancelKey = composer.compositeKeyHashCode
                    val cancelHash = (cancelKey xor (cancelKey ushr 32)).toInt()
                    val cancelLocals = composer.currentCompositionLocalMap
                    val cancelModifier = ModifierMaterializer.materialize(composer, cancelClickable)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Opens the cancel button's box inside the row. Its label is emitted inside
                    // it, and the endNode after the label closes it before the delete button
                    // begins.
                    val cancelComposer = NodeHelpers.applyBoxPolicy(
                        composer, cancelPolicy, setMeasurePolicy, cancelLocals, setLocals
                    )
                    NodeHelpers.updateKeyHash(cancelHash, cancelComposer, setKeyHash, cancelComposer, reconcile)
                    Updater<Any?>(cancelComposer).set(cancelModifier, setModifier)
                    val cancelLabel = Strings.localized("cancel", language)
                    val labelSize = TextUnits.sp(14)
                    Texts.text(
                        cancelLabel,
                        null,
                        ColorValues.withAlpha(contentColor, 0.7f),
                        labelSize,
                        FontWeights.medium,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131026
                    )
                    composer.endNode()
                    // The delete button has its own state slot, remembered after all of the cancel
                    // button's slots.
                    var deleteStateValue = composer.rememberedValue()
                    if (deleteStateValue === Composer.Empty) {
                        deleteStateValue = mutableStateOf(false)
                        composer.updateRememberedValue(deleteStateValue)
                    }
                    val deleteState = deleteStateValue as MutableState<Boolean>
                    // The delete button uses the full accent colour when its state is true and 80%
                    // accent otherwise, and it doesn't take the caller's shape.
                    val deleteBackground = LayoutModifiers.background(
                        InteractionModifiers.clip(
                            LayoutModifiers.height(
                                RowModifiers.weight(BaseModifier.INSTANCE, 1.0f),
                                buttonHeight
                            ), CornerShapes.rounded(cornerRadius)
                        ),
                        if (deleteState.value) AppColors.accent else ColorValues.withAlpha(AppColors.accent, 0.8f),
                        plainShape
                    )
                    val deleteCorners = CornerShapes.rounded(cornerRadius)
                    var deleteStateAction = composer.rememberedValue()
                    if (deleteStateAction === Composer.Empty) {
                        deleteStateAction = StateAction(21, deleteState)
                        composer.updateRememberedValue(deleteStateAction)
                    }
                    val deleteHighlight = deleteBackground.focusHighlight(deleteCorners, onFocusChanged = deleteStateAction as Function1<*, *>)
                    // The delete click callback is rebuilt whenever confirm changes, so the button
                    // always runs the current confirm lambda.
                    val confirmChanged = composer.changed(confirm)
                    var deleteClick = composer.rememberedValue()
                    if (confirmChanged || deleteClick === Composer.Empty) {
                        deleteClick = CallbackAction(10, confirm)
                        composer.updateRememberedValue(deleteClick)
                    }
                    val deleteClickable = InteractionModifiers.clickable(
                        deleteHighlight, false, null, deleteClick as Function0<*>, 15
                    )
                    val deletePolicy = BoxPolicies.boxMeasurePolicy(center, false)
                    val deleteKey = composer.compositeKeyHashCode
                    val deleteHash = (deleteKey xor (deleteKey ushr 32)).toInt()
                    val deleteLocals = composer.currentCompositionLocalMap
                    val deleteModifier = ModifierMaterializer.materialize(composer, deleteClickable)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val deleteComposer = NodeHelpers.applyBoxPolicy(
                        composer, deletePolicy, setMeasurePolicy, deleteLocals, setLocals
                    )
                    NodeHelpers.updateKeyHash(deleteHash, deleteComposer, setKeyHash, deleteComposer, reconcile)
                    Updater<Any?>(deleteComposer).set(deleteModifier, setModifier)
                    Texts.text(
                        Strings.localized("delete", language),
                        null,
                        contentColor,
                        TextUnits.sp(14),
                        bold,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        131026
                    )
                    // These four calls close the delete box, the row, the card column and the
                    // scrim, innermost first. Dropping one would leave later siblings nested in
                    // the wrong node.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the composer keeps the tree it emitted earlier for
                    // this group.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val cancel = onCancel as Function0<*>
                val language = stringsSource as AppLanguage
                val name = itemName as String
                val details = message as String
                val confirm = onConfirm as Function0<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1521277305,
                            changedFlags,
                            -1,
                            "com.bririro.app.ui.screens.downloads.DeleteConfirmDialog.<anonymous> (DownloadsScreen.kt:719)"
                        )
                    }
                    // Case 1 has no scrim: the card is 400 wide, filled with the surface colour at
                    // a 20 corner radius, then padded by 28.
                    val card = PaddingModifiers.padding(
                        LayoutModifiers.background(
                            LayoutModifiers.width(BaseModifier.INSTANCE, 400f),
                            AppColors.surface,
                            CornerShapes.rounded(20f)
                        ), 28f
                    )
                    // The outer box aligns its content to the top start and holds the column.
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKey = composer.compositeKeyHashCode
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = ModifierMaterializer.materialize(composer, card)
                    val nodeFactory = UiNodeOps.nodeFactory
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val boxUpdater = Updater<Any?>(composer)
                    val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                    boxUpdater.set(boxPolicy, setMeasurePolicy)
                    val setLocals = UiNodeOps.setCompositionLocals
                    boxUpdater.set(boxLocals, setLocals)
                    val setKeyHash = UiNodeOps.setCompositeKeyHash
                    boxUpdater.init(boxHash, setKeyHash)
                    val reconcile = UiNodeOps.reconcileNode
                    boxUpdater.reconcile(reconcile)
                    val setModifier = UiNodeOps.setModifier
                    boxUpdater.set(boxModifier, setModifier)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val columnKey = composer.compositeKeyHashCode
                    val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    // The column gets the bare base modifier, so its width and padding come from
                    // the enclosing box.
                    val columnModifier = ModifierMaterializer.materialize(composer, BaseModifier.INSTANCE)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = NodeUpdaters.applyColumnPolicy(
                        composer, columnPolicy, setMeasurePolicy, columnLocals, setLocals
                    )
                    NodeHelpers.updateKeyHash(columnHash, columnComposer, setKeyHash, columnComposer, reconcile)
                    Updater<Any?>(columnComposer).set(columnModifier, setModifier)
                    val iconSize = TextUnits.sp(48)
                    Texts.text(
                        "X\ufe0f",
                        null,
                        AppColors.icon,
                        iconSize,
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
                        composer,
                        3078,
                        0,
                        131058
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 16f), composer, 6)
                    val title = Strings.localized("delete_confirm_title", language)
                    val contentColor = AppColors.text
                    Texts.text(
                        title,
                        null,
                        contentColor,
                        TextUnits.sp(20),
                        FontWeights.bold,
                        0L,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130514
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 8f), composer, 6)
                    // The item name is drawn at 70% alpha and centred. The details text follows
                    // right after it at 50% alpha and 13 sp, with no spacer between them.
                    Texts.text(
                        name,
                        null,
                        ColorValues.withAlpha(contentColor, 0.7f),
                        TextUnits.sp(14),
                        null,
                        0L,
                        TextAlignment(3),
                        0L,
                        2,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        3120,
                        120306
                    )
                    Texts.text(
                        details,
                        null,
                        ColorValues.withAlpha(contentColor, 0.5f),
                        TextUnits.sp(13),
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
                        composer,
                        3456,
                        0,
                        131058
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 24f), composer, 6)
                    // The filled button's colours are accent at 70% alpha and the text colour,
                    // with the remaining four colour arguments passed as 0L.
                    val buttonShape = ButtonStyles.defaultShape
                    val buttonColors = ButtonStyles.colors(
                        ColorValues.withAlpha(AppColors.accent, 0.7f), contentColor, 0L, 0L, 0L, 0L, composer, 54, 252
                    )
                    // The filled, full-width button runs cancel. Its label is a remembered
                    // composable lambda built from the language.
                    Buttons.button(
                        cancel,
                        LayoutModifiers.fillMaxWidth(BaseModifier.INSTANCE, 1.0f).focusHighlight(CornerShapes.roundedDefault()),
                        false,
                        null,
                        buttonColors,
                        rememberComposableLambda(
                            -1705620723,
                            true,
                            LabelContent(language, 11),
                            composer,
                            54
                        ),
                        composer,
                        0,
                        3964
                    )
                    Spacers.spacer(LayoutModifiers.height(BaseModifier.INSTANCE, 12f), composer, 6)
                    // The text button below it runs confirm, with its label built the same way
                    // from the language.
                    TextButtons.textButton(
                        confirm,
                        null,
                        false,
                        null,
                        null,
                        null,
                        rememberComposableLambda(
                            2141327776,
                            true,
                            LabelContent(language, 12),
                            composer,
                            54
                        ),
                        composer,
                        805306368
                    )
                    // The trace is ended only when the helper reports that it should be, pairing
                    // the start at the top of this branch.
                    if (NodeUpdaters.shouldEndTrace(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Case 2 isn't composable: p1 is the item list and p2 is a name string.
            2 -> {
                val scope = onCancel as CoroutineScope2
                val state = onConfirm as MutableState<Boolean>
                val context = stringsSource as Context
                val sourceState = itemName as State<*>
                val resultState = message as MutableState<*>
                val items = p1 as List<*>
                val name = p2 as String
                val prefs: SharedPreferences = PreferenceStore.prefs
                // The preference store is loaded and then persisted synchronously on the calling
                // thread, before the flag is cleared and the coroutine launched.
                PreferenceStore.load()
                PreferenceStore.persist()
                // state is set to false before the launch, so readers see the change even before
                // the coroutine starts running.
                state.value = false
                // Starts ContentLoadCoroutine in scope with the context, name, items and both
                // states. invoke returns Unit at once, without waiting for the coroutine.
                CoroutineBuilders.launch(
                    scope,
                    null,
                    null,
                    ContentLoadCoroutine(context, name, items, sourceState, resultState, null, 5),
                    3
                )
                Unit
            }
            else -> {
                // Case 3 places content's modifier on a box whose position callback is built
                // around state.
                val content = onConfirm as UiModifier
                val state = stringsSource as MutableState<*>
                val contentFunction = itemName as Function2<Composer, Int, Any?>
                val provider = message as DefaultProviders
                val onDismiss = onCancel as Function0<*>
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1070596993,
                            changedFlags,
                            -1,
                            "androidx.compose.foundation.text.contextmenu.internal.ProvideBothDefaultProviders.<anonymous> (PlatformDefaultTextContextMenuProviders.android.kt:76)"
                        )
                    }
                    // The position callback wrapping state is remembered once with no key, so it
                    // keeps the state instance it was given at first composition.
                    var positionCallback = composer.rememberedValue()
                    if (positionCallback === Composer.Empty) {
                        positionCallback = StateCallback(13, state)
                        composer.updateRememberedValue(positionCallback)
                    }
                    val positioned = SharedExtensions.onPositioned(content, positionCallback as Function1<*, *>)
                    // Unlike the other branches, this box passes true as the measure policy's
                    // second argument.
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, true)
                    val boxKey = composer.compositeKeyHashCode
                    val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = ModifierMaterializer.materialize(composer, positioned)
                    val nodeFactory = UiNodeOps.nodeFactory
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val boxUpdater = Updater<Any?>(composer)
                    boxUpdater.set(boxPolicy, UiNodeOps.setMeasurePolicy)
                    boxUpdater.set(boxLocals, UiNodeOps.setCompositionLocals)
                    boxUpdater.init(boxHash, UiNodeOps.setCompositeKeyHash)
                    boxUpdater.reconcile(UiNodeOps.reconcileNode)
                    boxUpdater.set(boxModifier, UiNodeOps.setModifier)
                    // contentFunction is composed first, with changed flags 0, and the provider
                    // then receives onDismiss. Both become children of the same box before endNode
                    // closes it.
                    contentFunction.invoke(composer, 0)
                    provider.provide(onDismiss, composer, 6)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
