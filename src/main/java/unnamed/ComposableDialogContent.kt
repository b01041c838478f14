/*
 * Renders the body of three dialogs from one Action2 class and picks the layout by the variant
 * field that each constructor sets: 0 builds a watchlist picker over a dimmed backdrop, 1 a player
 * chooser, and 2 a confirmation to remove a series. Each branch of invoke casts the shared Any?
 * fields back to the types its constructor accepted. It then emits a tree of Compose layout nodes
 * through the Composer, opening each node with startReusableNode and closing it with endNode in
 * strict nesting order. Click handlers are kept in remembered slots and rebuilt only when the
 * values they capture change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Dialog content lambdas that share one class.
 * Variant 0: watchlist picker, 1: player chooser, 2: remove-series confirmation.
 */
class ComposableDialogContent : Action2 {
    /**
     * Set only by the constructors: 0 for the watchlist picker, 1 for the player chooser, 2 for
     * the series removal dialog. invoke sends any value other than 0 and 1 to the removal branch,
     * so this field also decides how the six Any? fields below are cast.
     */
    @JvmField val variant: Int
    /**
     * Passed to every Strings.localized lookup, so every visible label of each variant follows
     * this language.
     */
    @JvmField val language: AppLanguage
    /**
     * The six Any? fields change meaning with the variant. Variant 0 keeps the FileItem,
     * TaskScope, MovieRepository, watchlist names, FocusHandle and toggle callback in subject,
     * scope, target, entries, extra and callback. Variant 1 keeps the title, dismiss action,
     * internal-player action, player list, Context and external-player callback in subject, scope,
     * target, entries, extra and callback. Variant 2 keeps the SeriesEntry, TaskScope and
     * MovieRepository in subject, scope and target, and three MutableState objects in entries,
     * extra and callback.
     */
    @JvmField val subject: Any?
    @JvmField val scope: Any?
    @JvmField val target: Any?
    @JvmField val entries: Any?
    @JvmField val extra: Any?
    @JvmField val callback: Any?

    constructor(language: AppLanguage, subject: FileItem, entries: List<*>, target: MovieRepository, extra: FocusHandle, scope: TaskScope, callback: Action1) {
        // Builds the watchlist picker, variant 0. entries must hold String names, because invoke
        // casts each element to String while drawing the rows.
        variant = 0
        this.language = language
        this.subject = subject
        this.entries = entries
        this.target = target
        this.extra = extra
        this.scope = scope
        this.callback = callback
    }

    /**
     * Emits one variant's content into the Composer passed as composerArg, with changedArg as its
     * Int change mask. Both are cast unchecked, so other types raise ClassCastException. Every
     * branch returns UnitValue.instance, whether it ran or skipped. The casts of the shared fields
     * succeed only because each constructor sets variant together with the matching field types.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Empty starting modifier that every chain below extends. Modifier chains are rebuilt on
        // each run of the body rather than remembered.
        val emptyModifier = BaseModifier.instance
        val unit = UnitValue.instance
        when (variant) {
            0 -> {
                val rectangle = BasicShapes.rectangle
                val item = subject as FileItem
                val watchlists = entries as List<*>
                val repository = target as MovieRepository
                val focusHandle = extra as FocusHandle
                val taskScope = scope as TaskScope
                val onToggle = callback as Action1
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Runs the body only when the composer says it must. The first argument is false
                // when the low two bits of changed equal 2, and the second passes bit 0. When
                // shouldExecute returns false, the else branch calls skipToGroupEnd and keeps the
                // nodes emitted last time.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        // Tracing starts only while a trace is being recorded. The matching
                        // traceEventEnd at the end of the branch is gated by a check on the same
                        // condition, so the two stay paired.
                        traceEventStart(1564371365, changed, -1,
                                "com.bririro.app.ui.components.WatchlistPickerDialog.<anonymous> (MovieInfoPanel.kt:1102)")
                    }
                    // The backdrop box fills the whole size with black at 70 percent alpha and
                    // centres its single child, the card.
                    val backdropModifier = ModifierExt.background(ModifierExt.fillMaxSizeModifier, ColorOps.withAlpha(ColorOps.black, 0.7f), rectangle)
                    val backdropPolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false)
                    val backdropKeyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key hash into an Int by xoring the high half into
                    // the low half. Example: 0x0000000100000002 shifted right by 32 gives 1, the
                    // xor gives 0x0000000100000003, and toInt keeps the low half, 3.
                    val backdropHash = (backdropKeyHash xor (backdropKeyHash ushr 32)).toInt()
                    // The composition locals current at this point are written onto the node
                    // below, so its modifiers resolve against them.
                    val backdropLocals = composer.currentCompositionLocalMap
                    // Resolved before the node is opened, so the result is ready for the
                    // setModifier update that ends the node's property writes.
                    val backdropMaterialized = ModifierSupport.materialize(composer, backdropModifier)
                    val nodeFactory = NodeOps.factory
                    // Emitting nodes needs an attached applier. When there is none, invalidApplier
                    // is called, which raises an error instead of building the node.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // Opens a node that may be reused. On first composition inserting is true and
                    // a fresh node comes from the factory. On later runs useNode takes the node
                    // already at this position, so the count and order of nodes must match between
                    // runs.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Writes node properties in a fixed order: measure policy, composition locals,
                    // key hash, reconcile, then modifier. set writes only when the value differs
                    // from the stored one, while init writes the key hash only when the node is
                    // first created.
                    val backdropUpdater = Updater<Any?>(composer)
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    backdropUpdater.set(backdropPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setCompositionLocals
                    backdropUpdater.set(backdropLocals, setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    backdropUpdater.init(backdropHash, setKeyHash)
                    val reconcile = NodeOps.onReconcile
                    // reconcile runs the onReconcile action on every pass, not only when a value
                    // changes.
                    backdropUpdater.reconcile(reconcile)
                    val setModifier = NodeOps.setModifier
                    backdropUpdater.set(backdropMaterialized, setModifier)
                    // Card: 360 wide, clipped to 16-radius corners and filled with the dialog
                    // colour. It gets a 1-wide border of white at 15 percent on the same corners,
                    // then 24 padding on every side.
                    val cardWidth = ModifierExt.width(emptyModifier, 360f)
                    val cornerRadius = 16f
                    val cardBackground = ModifierExt.background(ModifierActions.clip(cardWidth, RoundedShapes.rounded(cornerRadius)), AppColors.dialog, rectangle)
                    val borderWidth = 1f
                    val white = ColorOps.white
                    val cardModifier = PaddingModifiers.all(ModifierSupport.border(borderWidth, ColorOps.withAlpha(white, 0.15f), cardBackground, RoundedShapes.rounded(cornerRadius)), 24f)
                    // A no-argument lambda built once and kept in this remembered slot. It
                    // captures nothing, so no change keys are compared before it is reused.
                    var consumeClick = composer.rememberedValue()
                    if (consumeClick === Composer.Empty) {
                        consumeClick = NoArgLambdas(12)
                        composer.updateRememberedValue(consumeClick)
                    }
                    // Swallows clicks on the card so they don't reach the backdrop
                    val clickableCard = ModifierActions.clickable(cardModifier, false, null, consumeClick as Action0, 14)
                    // The column stacks the card's children from the top and aligns them to the
                    // start edge.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ModifierSupport.materialize(composer, clickableCard)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Receives the same policy, locals and setters that the backdrop wrote through
                    // its Updater. The returned composer then takes the key hash and the modifier.
                    val columnComposer = NodeHelpers.setColumn(composer, columnPolicy, setMeasurePolicy, columnLocals, setLocals)
                    ComposeHelpers.applyKeyHash(columnHash, columnComposer, setKeyHash, columnComposer, reconcile)
                    Updater<Any?>(columnComposer).set(columnMaterialized, setModifier)
                    // Heading built from a plus prefix and the localized add_to_watchlist text, in
                    // 18 sp bold white.
                    TextLabel.show("+  " + Strings.localized("add_to_watchlist", language), null, white, TextUnits.sp(18), Weights.bold, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 200064, 0, 131026)
                    Gap.spacer(ModifierExt.height(emptyModifier, 4f), composer, 6)
                    // The file's display name appears under the heading, at half-transparent white
                    // and 13 sp.
                    val displayName = item.displayName
                    val subtitleSize = TextUnits.sp(13)
                    TextLabel.show(displayName, null, ColorOps.withAlpha(white, 0.5f), subtitleSize, null, 0L, null, 0L, 2, false, 1, 0, null, null,
                            composer, 3456, 3120, 120818)
                    Gap.spacer(ModifierExt.height(emptyModifier, cornerRadius), composer, 6)
                    // With no watchlists, one localized message replaces the rows. Each branch
                    // opens a replace group with its own key, so a switch between an empty and a
                    // non-empty list swaps the content instead of reusing mismatched slots.
                    if (watchlists.isEmpty()) {
                        composer.startReplaceGroup(-1936272530)
                        val emptyText = Strings.localized("no_watchlists", language)
                        val emptySize = TextUnits.sp(14)
                        TextLabel.show(emptyText, null, ColorOps.withAlpha(white, 0.4f), emptySize, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                                composer, 3456, 0, 131058)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1935946720)
                        // Walks the names with a manual index, so the first row and the last row
                        // can be told apart.
                        val iterator = watchlists.iterator()
                        var index = 0
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val nextIndex = index + 1
                            // index is an Int and would wrap to a negative value after
                            // Int.MAX_VALUE rows. That case stops with throwIndexOverflow instead
                            // of going on with a negative index.
                            if (index < 0) {
                                CollectionChecks.throwIndexOverflow()
                            }
                            // Each entry must be a String. Any other element fails this cast.
                            val name = next as String
                            val id = item.id
                            // Membership is checked for each name on every run of the body, keyed
                            // by the item id. The result sets the colours, the marker, the dimmed
                            // name and whether the row can be clicked.
                            val inWatchlist = repository.watchlistStore.isInWatchlist(id, name)
                            // Focus flag for this row, starting false. Remembered slots are
                            // positional, so each loop pass gets its own slot only while the list
                            // keeps the same length and order between runs.
                            var rememberedFocus = composer.rememberedValue()
                            val companion = Composer.Companion
                            if (rememberedFocus === unnamed.Empty) {
                                rememberedFocus = mutableStateOf(false)
                                composer.updateRememberedValue(rememberedFocus)
                            }
                            val focused = rememberedFocus as MutableState<*>
                            val rowSize = ModifierExt.height(ModifierExt.fillMaxWidth(emptyModifier, 1.0f), 48f)
                            val rowRadius = 10f
                            val rowClip = ModifierActions.clip(rowSize, RoundedShapes.rounded(rowRadius))
                            val rowColor: Long
                            // Fill colour: rows already in the list get white at 4 percent. Other
                            // rows get 10 percent while focused and 6 percent otherwise. Example:
                            // a name not in the list with focused false gives 0.06, and once that
                            // state reads true the same row is drawn at 0.1.
                            if (inWatchlist) {
                                rowColor = ColorOps.withAlpha(ColorOps.white, 0.04f)
                            } else {
                                rowColor = if (focused.value as Boolean) ColorOps.withAlpha(ColorOps.white, 0.1f)
                                        else ColorOps.withAlpha(ColorOps.white, 0.06f)
                            }
                            val rowBackground = ModifierExt.background(rowClip, rowColor, rectangle)
                            val rowBorderColor: Long
                            // The border is fainter for rows already in the list, 12 percent
                            // against 20 percent for the rest.
                            if (inWatchlist) {
                                rowBorderColor = ColorOps.withAlpha(ColorOps.white, 0.12f)
                            } else {
                                rowBorderColor = ColorOps.withAlpha(ColorOps.white, 0.2f)
                            }
                            // The first row receives initial focus
                            val rowBordered = ModifierSupport.border(borderWidth, rowBorderColor, rowBackground, RoundedShapes.rounded(rowRadius))
                                    .then(if (index == 0) FocusModifiers.focusRequester(emptyModifier, focusHandle) else emptyModifier)
                            // The same 10-radius shape is used for the clip, the border and the
                            // focus highlight, so all three outlines match.
                            val rowShape = RoundedShapes.rounded(rowRadius)
                            // Created once per row slot with that row's focused state and handed
                            // to focusHighlight as the focus-change listener. The fill colour
                            // above reads the same state.
                            var focusListener = composer.rememberedValue()
                            if (focusListener === unnamed.Empty) {
                                focusListener = StateLambdas(5, focused)
                                composer.updateRememberedValue(focusListener)
                            }
                            val rowFocus = rowBordered.focusHighlight(rowShape, onFocusChanged = focusListener as Action1)
                            // A row whose list already holds the item is disabled, so this dialog
                            // can only add the item to lists.
                            val enabled = !inWatchlist
                            // Uses or instead of || so that every changed and changedInstance call
                            // runs. Each call reads and updates its own remembered slot, and a
                            // short circuit would shift the slots read after it.
                            val inputsChanged = composer.changed(item) or composer.changedInstance(taskScope) or
                                    composer.changedInstance(repository) or composer.changed(name) or composer.changed(onToggle)
                            var toggleAction = composer.rememberedValue()
                            // The toggle action captures the item, scope, callback, name and
                            // repository. It is rebuilt when any of these changes or when the slot
                            // is still empty.
                            if (inputsChanged || toggleAction === unnamed.Empty) {
                                toggleAction = WatchlistLambdas(item, taskScope, onToggle, name, repository, 4)
                                composer.updateRememberedValue(toggleAction)
                            }
                            // enabled comes from membership, so rows already in the list ignore
                            // clicks.
                            val rowClickable = ModifierActions.clickable(rowFocus, enabled, null, toggleAction as Action0, 14)
                            // The outer row box places its child at the vertical centre of the
                            // start edge.
                            val rowPolicy = BoxLayout.boxMeasurePolicy(Alignments.centerStart, false)
                            val rowKeyHash = composer.compositeKeyHashCode
                            val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                            val rowLocals = composer.currentCompositionLocalMap
                            val rowMaterialized = ModifierSupport.materialize(composer, rowClickable)
                            val rowNodeFactory = NodeOps.factory
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(rowNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val rowUpdater = Updater<Any?>(composer)
                            val rowSetMeasurePolicy = NodeOps.setMeasurePolicy
                            rowUpdater.set(rowPolicy, rowSetMeasurePolicy)
                            val rowSetLocals = NodeOps.setCompositionLocals
                            rowUpdater.set(rowLocals, rowSetLocals)
                            val rowSetKeyHash = NodeOps.setCompositeKeyHash
                            rowUpdater.init(rowHash, rowSetKeyHash)
                            val rowReconcile = NodeOps.onReconcile
                            rowUpdater.reconcile(rowReconcile)
                            val rowSetModifier = NodeOps.setModifier
                            rowUpdater.set(rowMaterialized, rowSetModifier)
                            // Uses 16 (the corner radius value reused) and 0 as the two symmetric
                            // paddings inside the 48-tall row.
                            val contentPadding = PaddingModifiers.symmetricDefault(emptyModifier, cornerRadius, 0.0f, 2)
                            val centerVertically = Alignments.centerVertically
                            // The inner row lays out the marker and the name from the start edge,
                            // centred vertically.
                            val contentPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                            val contentKeyHash = composer.compositeKeyHashCode
                            val contentHash = (contentKeyHash xor (contentKeyHash ushr 32)).toInt()
                            val contentLocals = composer.currentCompositionLocalMap
                            val contentMaterialized = ModifierSupport.materialize(composer, contentPadding)
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(rowNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val contentComposer = NodeHelpers.setRow(composer, contentPolicy, rowSetMeasurePolicy, contentLocals, rowSetLocals)
                            ComposeHelpers.applyKeyHash(contentHash, contentComposer, rowSetKeyHash, contentComposer, rowReconcile)
                            Updater<Any?>(contentComposer).set(contentMaterialized, rowSetModifier)
                            // The marker glyph changes with whether the item is already in this
                            // list.
                            val marker = if (inWatchlist) "\u2713" else "\u2261"
                            val markerSize = TextUnits.sp(16)
                            val markerColor = ColorOps.white
                            TextLabel.show(marker, null, markerColor, markerSize, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3456,
                                    0, 131058)
                            Gap.spacer(ModifierExt.width(emptyModifier, 12f), composer, 6)
                            val nameSize = TextUnits.sp(14)
                            // The name is shown at 40 percent white when the item is already in
                            // the list, and at full white otherwise, in medium weight.
                            TextLabel.show(name, null, if (inWatchlist) ColorOps.withAlpha(markerColor, 0.4f) else markerColor, nameSize, Weights.medium, 0L, null, 0L, 2, false, 1, 0,
                                    null, null, composer, 199680, 3120, 120786)
                            // Two endNode calls close the inner content row and then the outer row
                            // box, the reverse of the order in which they were opened.
                            composer.endNode()
                            composer.endNode()
                            // A 6-tall gap follows every row except the last. Example: three
                            // watchlists get gaps after indexes 0 and 1 only. The else branch
                            // opens and closes an empty group with its own key, so both outcomes
                            // keep a group at this position.
                            if (index < watchlists.size - 1) {
                                composer.startReplaceGroup(377079715)
                                Gap.spacer(ModifierExt.height(emptyModifier, 6f), composer, 6)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(377171971)
                                composer.endReplaceGroup()
                            }
                            index = nextIndex
                        }
                        // Closes the replace group opened for the non-empty list.
                        composer.endReplaceGroup()
                    }
                    // Called after the last child of the card. Its Boolean result decides whether
                    // traceEventEnd runs, pairing it with the traceEventStart above.
                    if (NodeHelpers.endNodesAndCheckTrace(composer)) {
                        traceEventEnd()
                    }
                } else {
                    // On a skipped run the composer keeps the content emitted earlier for this
                    // group, unchanged.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Player chooser. subject is the title, target the internal-player action and entries
            // the installed players. extra is the Context, scope the dismiss action and callback
            // the external-player callback.
            1 -> {
                val rectangle = BasicShapes.rectangle
                val title = subject as String
                val onInternalPlayer = target as Action0
                val players = entries as List<*>
                val context = extra as Context
                val onDismiss = scope as Action0
                val onExternalPlayer = callback as Action1
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val center = Alignments.center
                // Same skip rule as the other branches: when nothing must run, the else branch
                // skips to the group end.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1441072211, changed, -1,
                                "com.bririro.app.ui.components.PlayerChooserDialog.<anonymous> (PlayerChooserDialog.kt:52)")
                    }
                    // Dialog box: 400 wide, with a 1-wide border of white at 8 percent on
                    // 16-radius corners and a fixed background colour on the same shape, then 32
                    // padding.
                    val dialogWidth = ModifierExt.width(emptyModifier, 400f)
                    val borderWidth = 1f
                    val white = ColorOps.white
                    val dialogBorderColor = ColorOps.withAlpha(white, 0.08f)
                    val cornerRadius = 16f
                    val dialogModifier = PaddingModifiers.all(ModifierExt.background(ModifierSupport.border(borderWidth, dialogBorderColor, dialogWidth, RoundedShapes.rounded(cornerRadius)), StringKt.colorOf(4278848015L), RoundedShapes.rounded(cornerRadius)), 32f)
                    // The outer box places its single child, the column, at the top start.
                    val dialogPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
                    val dialogKeyHash = composer.compositeKeyHashCode
                    val dialogHash = (dialogKeyHash xor (dialogKeyHash ushr 32)).toInt()
                    val dialogLocals = composer.currentCompositionLocalMap
                    val dialogMaterialized = ModifierSupport.materialize(composer, dialogModifier)
                    val nodeFactory = NodeOps.factory
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val dialogUpdater = Updater<Any?>(composer)
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    dialogUpdater.set(dialogPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setCompositionLocals
                    dialogUpdater.set(dialogLocals, setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    dialogUpdater.init(dialogHash, setKeyHash)
                    val reconcile = NodeOps.onReconcile
                    dialogUpdater.reconcile(reconcile)
                    val setModifier = NodeOps.setModifier
                    dialogUpdater.set(dialogMaterialized, setModifier)
                    val centerHorizontally = Alignments.centerHorizontally
                    // The column centres each child horizontally: the icon, the texts, the buttons
                    // and cancel.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.compositeKeyHashCode
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ModifierSupport.materialize(composer, emptyModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = NodeHelpers.setColumn(composer, columnPolicy, setMeasurePolicy, columnLocals, setLocals)
                    ComposeHelpers.applyKeyHash(columnHash, columnComposer, setKeyHash, columnComposer, reconcile)
                    Updater<Any?>(columnComposer).set(columnMaterialized, setModifier)
                    // Round icon, 56 square, with a 2-wide border of the accent at half alpha,
                    // filled with black at 40 percent. All three use the circle shape.
                    val iconSize = ModifierExt.size(emptyModifier, 56f)
                    val accent = AppColors.accent
                    val iconBorderColor = ColorOps.withAlpha(accent, 0.5f)
                    val circle = RoundedShapes.circle
                    val iconModifier = ModifierExt.background(ModifierSupport.border(2f, iconBorderColor, iconSize, circle), ColorOps.withAlpha(ColorOps.black, 0.4f), circle)
                    val iconPolicy = BoxLayout.boxMeasurePolicy(center, false)
                    val iconKeyHash = composer.compositeKeyHashCode
                    val iconHash = (iconKeyHash xor (iconKeyHash ushr 32)).toInt()
                    val iconLocals = composer.currentCompositionLocalMap
                    val iconMaterialized = ModifierSupport.materialize(composer, iconModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val iconComposer = ComposeHelpers.setBox(composer, iconPolicy, setMeasurePolicy, iconLocals, setLocals)
                    ComposeHelpers.applyKeyHash(iconHash, iconComposer, setKeyHash, iconComposer, reconcile)
                    Updater<Any?>(iconComposer).set(iconMaterialized, setModifier)
                    // The icon glyph is drawn in the accent colour at 24 sp, centred in the circle
                    // by the box policy.
                    TextLabel.show("\u25b6", null, accent, TextUnits.sp(24), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            3078, 0, 131058)
                    // Closes the icon box, so the children that follow go back into the column.
                    composer.endNode()
                    val sectionGap = 20f
                    Gap.spacer(ModifierExt.height(emptyModifier, sectionGap), composer, 6)
                    // Heading localized as choose_player, in 20 sp semi-bold white.
                    val heading = Strings.localized("choose_player", language)
                    val headingSize = TextUnits.sp(20)
                    val semiBold = Weights.semiBold
                    TextLabel.show(heading, null, white, headingSize, semiBold, TextUnits.spFraction(-0.3), TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer,
                            200064, 0, 130386)
                    Gap.spacer(ModifierExt.height(emptyModifier, 6f), composer, 6)
                    // The title given to the constructor, in 13 sp at 40 percent white.
                    TextLabel.show(title, null, ColorOps.withAlpha(white, 0.4f), TextUnits.sp(13), null, 0L, TextAlignment(3), 0L, 2, false, 2, 0, null, null,
                            composer, 3456, 3120, 120306)
                    Gap.spacer(ModifierExt.height(emptyModifier, 28f), composer, 6)
                    // Internal-player button: full width and 50 tall, with a 1.5-wide accent
                    // border at half alpha and a focus highlight. It is clipped to the default
                    // rounded shape and tinted with the accent at 10 percent.
                    val fullWidth = ModifierExt.fillMaxWidth(emptyModifier, 1.0f)
                    val buttonHeight = 50f
                    val internalSize = ModifierExt.height(fullWidth, buttonHeight)
                    val internalModifier = ModifierExt.background(ModifierActions.clip(ModifierSupport.border(1.5f, ColorOps.withAlpha(accent, 0.5f), internalSize, RoundedShapes.defaultRounded()).focusHighlight(RoundedShapes.defaultRounded()), RoundedShapes.defaultRounded()), ColorOps.withAlpha(accent, 0.1f), rectangle)
                    // The click handler captures onInternalPlayer, so it is rebuilt when that
                    // action changes or when the slot is still empty.
                    val internalChanged = composer.changed(onInternalPlayer)
                    var internalClick = composer.rememberedValue()
                    if (internalChanged || internalClick === Composer.Empty) {
                        internalClick = CallbackLambdas(27, onInternalPlayer)
                        composer.updateRememberedValue(internalClick)
                    }
                    val internalClickable = ModifierActions.clickable(internalModifier, false, null, internalClick as Action0, 15)
                    val internalPolicy = BoxLayout.boxMeasurePolicy(center, false)
                    val internalKeyHash = composer.compositeKeyHashCode
                    val internalHash = (internalKeyHash xor (internalKeyHash ushr 32)).toInt()
                    val internalLocals = composer.currentCompositionLocalMap
                    val internalMaterialized = ModifierSupport.materialize(composer, internalClickable)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val internalComposer = ComposeHelpers.setBox(composer, internalPolicy, setMeasurePolicy, internalLocals, setLocals)
                    ComposeHelpers.applyKeyHash(internalHash, internalComposer, setKeyHash, internalComposer, reconcile)
                    Updater<Any?>(internalComposer).set(internalMaterialized, setModifier)
                    TextLabel.show("\u25b6  " + Strings.localized("internal_player", language), null, accent, TextUnits.sp(15), semiBold, 0L, null, 0L, 0,
                            false, 0, 0, null, null, composer, 199680, 0, 131026)
                    // Closes the internal-player button box.
                    composer.endNode()
                    // A non-empty player list shows a header and one button per player. An empty
                    // list shows a hint and a single install button. Each branch has its own
                    // replace group key.
                    if (!players.isEmpty()) {
                        composer.startReplaceGroup(-1644004884)
                        Gap.spacer(ModifierExt.height(emptyModifier, cornerRadius), composer, 6)
                        TextLabel.show(Strings.localized("external_players", language), null, ColorOps.withAlpha(white, 0.4f), TextUnits.sp(12), Weights.medium, 0L, null, 0L, 0,
                                false, 0, 0, null, null, composer, 200064, 0, 131026)
                        val listGap = 8f
                        Gap.spacer(ModifierExt.height(emptyModifier, listGap), composer, 6)
                        // Each element must be an InstalledApp. An 8 gap comes before each button
                        // and one more follows the header, so the first button sits 16 below the
                        // header and later buttons are 8 apart.
                        for (player in players as List<InstalledApp>) {
                            Gap.spacer(ModifierExt.height(emptyModifier, listGap), composer, 6)
                            val playerSize = ModifierExt.height(ModifierExt.fillMaxWidth(emptyModifier, 1.0f), buttonHeight)
                            val playerWhite = ColorOps.white
                            val playerModifier = ModifierExt.background(ModifierActions.clip(ModifierSupport.border(borderWidth, ColorOps.withAlpha(playerWhite, 0.08f), playerSize, RoundedShapes.defaultRounded()).focusHighlight(RoundedShapes.defaultRounded()), RoundedShapes.defaultRounded()), ColorOps.withAlpha(playerWhite, 0.03f), rectangle)
                            // Rebuilt when the external-player callback or this player changes.
                            // Both checks run because or does not short-circuit.
                            val playerChanged = composer.changed(onExternalPlayer) or composer.changed(player)
                            var playerClick = composer.rememberedValue()
                            if (playerChanged || playerClick === Composer.Empty) {
                                // Captures the callback together with this player, so each button
                                // passes on its own app.
                                playerClick = PairLambdas(29, onExternalPlayer, player)
                                composer.updateRememberedValue(playerClick)
                            }
                            val playerClickable = ModifierActions.clickable(playerModifier, false, null, playerClick as Action0, 15)
                            val playerPolicy = BoxLayout.boxMeasurePolicy(center, false)
                            val playerKeyHash = composer.compositeKeyHashCode
                            val playerHash = (playerKeyHash xor (playerKeyHash ushr 32)).toInt()
                            val playerLocals = composer.currentCompositionLocalMap
                            val playerMaterialized = ModifierSupport.materialize(composer, playerClickable)
                            val playerNodeFactory = NodeOps.factory
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(playerNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            // Makes the same five updates as the other nodes, taking the setters
                            // directly from NodeOps.
                            val playerUpdater = Updater<Any?>(composer)
                            playerUpdater.set(playerPolicy, NodeOps.setMeasurePolicy)
                            playerUpdater.set(playerLocals, NodeOps.setCompositionLocals)
                            playerUpdater.init(playerHash, NodeOps.setCompositeKeyHash)
                            playerUpdater.reconcile(NodeOps.onReconcile)
                            playerUpdater.set(playerMaterialized, NodeOps.setModifier)
                            // The label joins a fixed prefix with the app name and is shown at 70
                            // percent white.
                            val playerLabel = ComposeHelpers.join("\ud83d\udcf1  ", player.appName)
                            val playerLabelSize = TextUnits.sp(14)
                            val medium = Weights.medium
                            TextLabel.show(playerLabel, null, ColorOps.withAlpha(playerWhite, 0.7f), playerLabelSize, medium, 0L, null, 0L, 2, false, 1, 0, null, null,
                                    composer, 200064, 3120, 120786)
                            // Closes this player's button box before the next pass opens another
                            // one.
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                    } else {
                        // No external players: a hint, an 8 gap, then one install button.
                        composer.startReplaceGroup(-1642320809)
                        Gap.spacer(ModifierExt.height(emptyModifier, cornerRadius), composer, 6)
                        TextLabel.show(Strings.localized("no_external_players", language), null, ColorOps.withAlpha(white, 0.4f), TextUnits.sp(12), null, 0L,
                                TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 130546)
                        Gap.spacer(ModifierExt.height(emptyModifier, 8f), composer, 6)
                        val installSize = ModifierExt.height(ModifierExt.fillMaxWidth(emptyModifier, 1.0f), buttonHeight)
                        val highlight = AppColors.highlight
                        // The install button uses the highlight colour: its border at 30 percent,
                        // its fill at 6 percent and its label at 80 percent.
                        val installModifier = ModifierExt.background(ModifierActions.clip(ModifierSupport.border(borderWidth, ColorOps.withAlpha(highlight, 0.3f), installSize, RoundedShapes.defaultRounded()).focusHighlight(RoundedShapes.defaultRounded()), RoundedShapes.defaultRounded()), ColorOps.withAlpha(highlight, 0.06f), rectangle)
                        // Rebuilt when the Context instance or the dismiss action changes.
                        // changedInstance compares the Context by identity.
                        val installChanged = composer.changedInstance(context) or composer.changed(onDismiss)
                        var installClick = composer.rememberedValue()
                        if (installChanged || installClick === Composer.Empty) {
                            // Captures both the Context and the dismiss action.
                            installClick = ContextLambdas(0, context, onDismiss)
                            composer.updateRememberedValue(installClick)
                        }
                        val installClickable = ModifierActions.clickable(installModifier, false, null, installClick as Action0, 15)
                        val installPolicy = BoxLayout.boxMeasurePolicy(center, false)
                        val installKeyHash = composer.compositeKeyHashCode
                        val installHash = (installKeyHash xor (installKeyHash ushr 32)).toInt()
                        val installLocals = composer.currentCompositionLocalMap
                        val installMaterialized = ModifierSupport.materialize(composer, installClickable)
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val installComposer = ComposeHelpers.setBox(composer, installPolicy, setMeasurePolicy, installLocals, setLocals)
                        ComposeHelpers.applyKeyHash(installHash, installComposer, setKeyHash, installComposer, reconcile)
                        Updater<Any?>(installComposer).set(installMaterialized, setModifier)
                        // The label is a fixed prefix glyph followed by the localized install
                        // text.
                        val installLabel = "\ud83d\udce5  " + Strings.localized("install_vlc", language)
                        val installLabelSize = TextUnits.sp(14)
                        val installWeight = Weights.medium
                        TextLabel.show(installLabel, null, ColorOps.withAlpha(highlight, 0.8f), installLabelSize, installWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                                199680, 0, 131026)
                        // Closes the install box, and the next line closes the empty-list replace
                        // group.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    // A 20 gap before the cancel action, the same gap as between the icon and the
                    // heading.
                    Gap.spacer(ModifierExt.height(emptyModifier, sectionGap), composer, 6)
                    // Cancel is a plain full-width area, 44 tall, with no border or fill, only the
                    // focus highlight and the clip.
                    val cancelModifier = ModifierActions.clip(ModifierExt.height(ModifierExt.fillMaxWidth(emptyModifier, 1.0f), 44f).focusHighlight(RoundedShapes.defaultRounded()), RoundedShapes.defaultRounded())
                    // Rebuilt only when onDismiss changes or when the slot is still empty.
                    val cancelChanged = composer.changed(onDismiss)
                    var cancelClick = composer.rememberedValue()
                    if (cancelChanged || cancelClick === Composer.Empty) {
                        cancelClick = CallbackLambdas(28, onDismiss)
                        composer.updateRememberedValue(cancelClick)
                    }
                    val cancelClickable = ModifierActions.clickable(cancelModifier, false, null, cancelClick as Action0, 15)
                    val cancelPolicy = BoxLayout.boxMeasurePolicy(center, false)
                    val cancelKeyHash = composer.compositeKeyHashCode
                    val cancelHash = (cancelKeyHash xor (cancelKeyHash ushr 32)).toInt()
                    val cancelLocals = composer.currentCompositionLocalMap
                    val cancelMaterialized = ModifierSupport.materialize(composer, cancelClickable)
                    val cancelNodeFactory = NodeOps.factory
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(cancelNodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val cancelUpdater = Updater<Any?>(composer)
                    cancelUpdater.set(cancelPolicy, NodeOps.setMeasurePolicy)
                    cancelUpdater.set(cancelLocals, NodeOps.setCompositionLocals)
                    cancelUpdater.init(cancelHash, NodeOps.setCompositeKeyHash)
                    cancelUpdater.reconcile(NodeOps.onReconcile)
                    cancelUpdater.set(cancelMaterialized, NodeOps.setModifier)
                    val cancelText = Strings.localized("cancel", language)
                    val cancelSize = TextUnits.sp(13)
                    // Cancel label: localized cancel text, in 13 sp at 30 percent white.
                    TextLabel.show(cancelText, null, ColorOps.withAlpha(ColorOps.white, 0.3f), cancelSize, null, TextUnits.spFraction(0.5), null, 0L, 0, false, 0, 0, null, null,
                            composer, 12586368, 0, 130930)
                    // Three endNode calls close the cancel box, the column and the dialog box,
                    // innermost first.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Series removal. The cancel action receives only dialogState, from entries. The
                // delete action receives all three states.
                val series = subject as SeriesEntry
                val taskScope = scope as TaskScope
                val repository = target as MovieRepository
                val dialogState = entries as MutableState<*>
                val auxState = extra as MutableState<*>
                val extraState = callback as MutableState<*>
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-998763274, changed, -1,
                                "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:562)")
                    }
                    // The delete button's focus handle is taken from the remembered slot, or made
                    // by rememberFocusRequester when the slot is empty.
                    val rememberedFocus = composer.rememberedValue()
                    val companion = Composer.Companion
                    val focusHandle = (if (rememberedFocus === unnamed.Empty) ComposeHelpers.rememberFocusRequester(composer) else rememberedFocus) as FocusHandle
                    // Dialog card: 400 wide, clipped to 16-radius corners, filled with the dialog
                    // colour, with 24 padding.
                    val dialogClip = ModifierActions.clip(ModifierExt.width(emptyModifier, 400f), RoundedShapes.rounded(16f))
                    val dialogBackground = AppColors.dialog
                    val rectangle = BasicShapes.rectangle
                    val dialogModifier = ModifierExt.background(dialogClip, dialogBackground, rectangle)
                    val padding = 24f
                    val paddedDialog = PaddingModifiers.all(dialogModifier, padding)
                    val centerHorizontally = Alignments.centerHorizontally
                    // The column centres the heading, the summary, the hint and the button row.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.compositeKeyHashCode
                    val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = ModifierSupport.materialize(composer, paddedDialog)
                    val nodeFactory = NodeOps.factory
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<Any?>(composer)
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    columnUpdater.set(columnPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setCompositionLocals
                    columnUpdater.set(columnLocals, setLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    columnUpdater.init(columnHash, setKeyHash)
                    val reconcile = NodeOps.onReconcile
                    columnUpdater.reconcile(reconcile)
                    val setModifier = NodeOps.setModifier
                    columnUpdater.set(columnMaterialized, setModifier)
                    // Heading localized as remove_series, in 20 sp bold white.
                    val heading = Strings.localized("remove_series", language)
                    val white = ColorOps.white
                    val headingSize = TextUnits.sp(20)
                    val bold = Weights.bold
                    TextLabel.show(heading, null, white, headingSize, bold, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0,
                            131026)
                    val smallGap = 8f
                    Gap.spacer(ModifierExt.height(emptyModifier, smallGap), composer, 6)
                    // The summary joins the quoted title, a separator, the episode count and the
                    // localized episodes word. Example: a series with 12 episodes gives its title
                    // in quotes, the separator, 12, a space, then the word.
                    val summary = "\"" + series.title + "\" \u2014 " + series.episodeCount + " " + Strings.localized("episodes", language)
                    val secondaryText = AppColors.secondaryText
                    TextLabel.show(summary, null, secondaryText, TextUnits.sp(14), null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer,
                            3072, 0, 130546)
                    Gap.spacer(ModifierExt.height(emptyModifier, 4f), composer, 6)
                    // Confirmation hint in the secondary text colour at 13 sp, with the same text
                    // alignment as the summary.
                    TextLabel.show(Strings.localized("remove_series_confirm", language), null, secondaryText, TextUnits.sp(13), null, 0L, TextAlignment(3), 0L, 0,
                            false, 0, 0, null, null, composer, 3072, 0, 130546)
                    Gap.spacer(ModifierExt.height(emptyModifier, 20f), composer, 6)
                    val buttonSpacing = 12f
                    // The button row keeps 12 between its children and aligns them to the top.
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.spacedBy(buttonSpacing), Alignments.top, composer, 6)
                    val rowKeyHash = composer.compositeKeyHashCode
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = ModifierSupport.materialize(composer, emptyModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowComposer = NodeHelpers.setRow(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocals)
                    ComposeHelpers.applyKeyHash(rowHash, rowComposer, setKeyHash, rowComposer, reconcile)
                    Updater<Any?>(rowComposer).set(rowMaterialized, setModifier)
                    // Cancel button: clipped to 8-radius corners (the smallGap value reused as the
                    // radius) and filled with white at 10 percent, followed by the focus highlight
                    // on the same shape.
                    val cancelModifier = ModifierExt.background(ModifierActions.clip(emptyModifier, RoundedShapes.rounded(smallGap)), ColorOps.withAlpha(white, 0.1f), rectangle).focusHighlight(RoundedShapes.rounded(smallGap))
                    // Built only when the slot is empty. No inputs are compared, so the action
                    // keeps the dialogState it captured first.
                    var cancelClick = composer.rememberedValue()
                    if (cancelClick === unnamed.Empty) {
                        cancelClick = StateCallbackLambdas(16, dialogState)
                        composer.updateRememberedValue(cancelClick)
                    }
                    // Padding comes after clickable in the chain, so the padded area is part of
                    // the click target. The two symmetric paddings are 24 and 12.
                    val cancelButton = PaddingModifiers.symmetric(ModifierActions.clickable(cancelModifier, false, null, cancelClick as Action0, 15), padding, buttonSpacing)
                    val topStart = Alignments.topStart
                    val cancelPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                    val cancelKeyHash = composer.compositeKeyHashCode
                    val cancelHash = (cancelKeyHash xor (cancelKeyHash ushr 32)).toInt()
                    val cancelLocals = composer.currentCompositionLocalMap
                    val cancelMaterialized = ModifierSupport.materialize(composer, cancelButton)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val cancelComposer = ComposeHelpers.setBox(composer, cancelPolicy, setMeasurePolicy, cancelLocals, setLocals)
                    ComposeHelpers.applyKeyHash(cancelHash, cancelComposer, setKeyHash, cancelComposer, reconcile)
                    Updater<Any?>(cancelComposer).set(cancelMaterialized, setModifier)
                    TextLabel.show(Strings.localized("cancel", language), null, white, TextUnits.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3456, 0, 131058)
                    composer.endNode()
                    // Delete button: focusRequester comes first in its chain, so focusHandle
                    // targets this button. Then come the 8-radius clip, the danger colour at 85
                    // percent and the focus highlight.
                    val deleteModifier = ModifierExt.background(ModifierActions.clip(FocusModifiers.focusRequester(emptyModifier, focusHandle), RoundedShapes.rounded(smallGap)), ColorOps.withAlpha(AppColors.danger, 0.85f), rectangle).focusHighlight(RoundedShapes.rounded(smallGap))
                    // Rebuilt when the scope, the series or the repository instance changes, each
                    // compared by identity. The three states are captured but not compared.
                    val deleteChanged = composer.changedInstance(taskScope) or composer.changedInstance(series) or
                            composer.changedInstance(repository)
                    var deleteClick = composer.rememberedValue()
                    if (deleteChanged || deleteClick === unnamed.Empty) {
                        // Captures the scope, the series, the repository and all three states.
                        deleteClick = SeriesLambdas(taskScope, series, repository, auxState, extraState, dialogState, 1)
                        composer.updateRememberedValue(deleteClick)
                    }
                    val deleteButton = PaddingModifiers.symmetric(ModifierActions.clickable(deleteModifier, false, null, deleteClick as Action0, 15), padding, buttonSpacing)
                    val deletePolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                    val deleteKeyHash = composer.compositeKeyHashCode
                    val deleteHash = (deleteKeyHash xor (deleteKeyHash ushr 32)).toInt()
                    val deleteLocals = composer.currentCompositionLocalMap
                    val deleteMaterialized = ModifierSupport.materialize(composer, deleteButton)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val deleteComposer = ComposeHelpers.setBox(composer, deletePolicy, setMeasurePolicy, deleteLocals, setLocals)
                    ComposeHelpers.applyKeyHash(deleteHash, deleteComposer, setKeyHash, deleteComposer, reconcile)
                    Updater<Any?>(deleteComposer).set(deleteMaterialized, setModifier)
                    TextLabel.show(Strings.localized("delete", language), null, white, TextUnits.sp(14), bold, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 200064, 0, 131026)
                    // Three endNode calls close the delete box, the button row and the column,
                    // innermost first.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    // The effect body is created once with the focus handle and kept in its slot.
                    // LaunchedEffect is keyed on the constant unit, so it starts once when this
                    // content enters composition and later runs do not restart it.
                    var focusEffect = composer.rememberedValue()
                    if (focusEffect === unnamed.Empty) {
                        focusEffect = SuspendLambdas(focusHandle, null, 17)
                        composer.updateRememberedValue(focusEffect)
                    }
                    // Moves focus to the delete button once shown
                    LaunchedEffect(unit, focusEffect as Action2, composer, 6)
                    // Ends the trace started at the top of this branch, under the same condition.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // On a skipped run the dialog's earlier content stays as it is.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }

    /**
     * Builds the series removal dialog, variant 2.
     */
    constructor(language: AppLanguage, subject: SeriesEntry, scope: TaskScope, target: MovieRepository, entries: MutableState<*>, extra: MutableState<*>, callback: MutableState<*>) {
        variant = 2
        this.language = language
        this.subject = subject
        this.scope = scope
        this.target = target
        this.entries = entries
        this.extra = extra
        this.callback = callback
    }

    /**
     * Builds the player chooser, variant 1.
     */
    constructor(language: AppLanguage, subject: String, target: Action0, entries: List<*>, extra: Context, scope: Action0, callback: Action1) {
        variant = 1
        this.language = language
        this.subject = subject
        this.target = target
        this.entries = entries
        this.extra = extra
        this.scope = scope
        this.callback = callback
    }
}
