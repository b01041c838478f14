/*
 * Draws one of two card contents as a composable lambda, picked by section when invoke is called
 * with a Composer and a changed-flags Int. Each branch emits a bordered, padded column holding a
 * localized title, a fixed-height scrolling body and a centered confirm button. Every layout node
 * is built by hand: check the applier, start a reusable node, create it on first composition or
 * reuse it later, then push measure policy, locals, key hash and modifier through an Updater.
 * Three remembered values live in the composer's slot table, so the order of the remember calls
 * must stay the same between recompositions.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.node.ComposeUiNode

/**
 * Content of the legal and privacy cards in the settings screen.
 * Section 0 shows the open source licenses, any other section the privacy policy.
 */
class LegalPrivacyContent(
    @JvmField val section: Int,
    @JvmField val stringProvider: AppLanguage,
    @JvmField val expandedState: MutableState<Boolean>,
) : TwoArgFunction {

    /**
     * The unchecked cast is for the remembered focus flag, which comes back from the slot table as
     * Any?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        // Both branches emit the same node sequence and differ in card width, body height, body
        // content, and the integers passed to the focus callback and the click action.
        when (section) {
            0 -> {
                val composer = o as Composer
                val intValue = o1 as Int
                // The first argument is false only when the low two bits of intValue are 2,
                // meaning no argument changed; the composer then decides whether the body can be
                // skipped. Example: intValue 2 gives 2 and 3 = 2, so false, and 2 and 1 = 0.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Tracing runs only while a composition trace is being recorded; this start is
                    // paired with the traceEventEnd at the end of the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            698695746, intValue, -1,
                            "com.bririro.app.ui.screens.settings.LegalPrivacySection.<anonymous> (SettingsScreen.kt:945)"
                        )
                    }
                    val root = ModifierRoot.EMPTY
                    // The card takes 60 percent of the available width.
                    val widthModifier = SizeModifiers.fillWidthFraction(root, 0.6f)
                    val cardColor = AppColors.card
                    val mediumSize = 20f
                    // Modifiers chain in order: width, rounded background, a 1-wide border at 10
                    // percent of the text color's alpha, then 32 of padding, so the padding sits
                    // inside the border and background.
                    val backgroundModifier = SizeModifiers.background(widthModifier, cardColor, Shapes.rounded(mediumSize))
                    val textColor = ColorUtils.TEXT_PRIMARY
                    val borderedModifier = ModifierExtras.border(
                        1, ColorUtils.withAlpha(textColor, 0.1f), backgroundModifier, Shapes.rounded(mediumSize)
                    )
                    val outerPadding = 32f
                    val paddedModifier = PaddingModifiers.padding(borderedModifier, outerPadding)
                    val topArrangement = Arrangements.TOP
                    val startAlignment = Alignments.START
                    // The card column packs its children at the top and aligns them to the start
                    // edge.
                    val columnPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    // Folds the 64-bit composite key into an Int by xoring its high half into its
                    // low half. Example: 0x0000000100000002 becomes 0x00000003.
                    val keyHashInt = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = ModifierExtras.materialize(composer, paddedModifier)
                    val nodeConstructor = UiNodeSetters.CONSTRUCTOR
                    // invalidApplier throws when no applier is attached, so no node is created
                    // outside a UI tree.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is built with the constructor; on
                    // recomposition the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // set pushes a value only when the node is new or the value changed, init runs
                    // only when the node is created, and reconcile applies the key hash on every
                    // pass.
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    val setPolicy = UiNodeSetters.SET_MEASURE_POLICY
                    columnUpdater.set(columnPolicy, setPolicy)
                    val setLocals = UiNodeSetters.SET_LOCALS
                    columnUpdater.set(localMap, setLocals)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    columnUpdater.init(keyHashInt, setKeyHash)
                    val applyKeyHash = UiNodeSetters.APPLY_KEY_HASH
                    columnUpdater.reconcile(applyKeyHash)
                    val setModifier = UiNodeSetters.SET_MODIFIER
                    columnUpdater.set(columnModifier, setModifier)
                    val strings = this.stringProvider
                    // The title text is looked up by key in stringProvider.
                    val title = Strings.localized("open_source_licenses", strings)
                    val titleSize = TextUnits.sp(22)
                    val titleWeight = TextWeight.TITLE
                    TextElements.text(
                        title, null, textColor, titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1597824, 0, 262058
                    )
                    // A 20-high gap separates the title from the list; the same 20 is the card's
                    // corner radius.
                    Spacers.spacer(SizeModifiers.height(root, mediumSize), composer, 6)
                    // The scroll position is remembered by the composer, so it survives
                    // recomposition of this card.
                    val scrollState = Scrolling.rememberScrollState(composer)
                    // The list is capped at a height of 350, so longer content scrolls inside the
                    // card.
                    val scrollModifier = Scrolling.verticalScroll(SizeModifiers.height(root, 350f), scrollState)
                    // The inner list is a second node nested in the card column and spaces its
                    // rows 16 apart.
                    val listPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(16f), startAlignment, composer, 6)
                    val listKeyHash = composer.compositeKeyHashCode
                    val listKeyHashInt = (listKeyHash xor (listKeyHash ushr 32)).toInt()
                    val listLocalMap = composer.currentCompositionLocalMap
                    val listModifier = ModifierExtras.materialize(composer, scrollModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // These helpers push measure policy and locals, then the key hash, then the
                    // modifier, in the same order as the card node above.
                    val listComposer = NodeSetup.applyPolicyAndLocals(composer, listPolicy, setPolicy, listLocalMap, setLocals)
                    NodeUpdate.applyKeyHash(listKeyHashInt, listComposer, setKeyHash, listComposer, applyKeyHash)
                    Updater<ComposeUiNode>(listComposer).set(listModifier, setModifier)
                    // Each call passes five fixed strings for one third-party component; the list
                    // is hard-coded, so adding an entry means adding another call here.
                    LicenseRows.licenseRow(
                        "libVLC", "3.6.0", "LGPLv2.1", "VideoLAN",
                        "https://code.videolan.org/videolan/vlc-android", composer, 28086
                    )
                    LicenseRows.licenseRow(
                        "TDLib", "1.8.52", "Boost Software License 1.0", "Telegram",
                        "https://github.com/tdlib/td", composer, 28086
                    )
                    LicenseRows.licenseRow(
                        "JNA", "5.18.1", "LGPLv2.1 / Apache 2.0", "JNA Contributors",
                        "https://github.com/java-native-access/jna", composer, 28086
                    )
                    LicenseRows.licenseRow(
                        "Gson", "2.13.2", "Apache 2.0", "Google", "https://github.com/google/gson", composer,
                        28086
                    )
                    LicenseRows.licenseRow(
                        "Coil", "3.4.0", "Apache 2.0", "Coil Contributors", "https://github.com/coil-kt/coil",
                        composer, 28086
                    )
                    LicenseRows.licenseRow(
                        "ZXing", "3.5.4", "Apache 2.0", "ZXing Authors", "https://github.com/zxing/zxing",
                        composer, 28086
                    )
                    LicenseRows.licenseRow(
                        "Jetpack Compose", "BOM", "Apache 2.0", "Google/Android",
                        "https://developer.android.com/jetpack/compose", composer, 28086
                    )
                    // Closes the list node, so the following spacer and button become children of
                    // the card column.
                    composer.endNode()
                    Spacers.spacer(SizeModifiers.height(root, mediumSize), composer, 6)
                    // First remembered slot: the focus flag, created once as false and afterwards
                    // returned as the same state object.
                    var rememberedState = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (rememberedState === companion.Empty) {
                        rememberedState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val focusedState = rememberedState as MutableState<Boolean>
                    val centerAlignment = Alignments.CENTER_HORIZONTALLY
                    // The button wraps its content and is centered horizontally in the card.
                    val wrapModifier = AlignedWrapModifier(centerAlignment)
                    val buttonRadius = 8f
                    val buttonShape = Shapes.rounded(buttonRadius)
                    // Second remembered slot: the focus callback holding focusedState; it is built
                    // once, so it keeps the state object created on first composition.
                    var focusCallback = composer.rememberedValue()
                    if (focusCallback === companion.Empty) {
                        focusCallback = FocusStateCallback(3, focusedState)
                        composer.updateRememberedValue(focusCallback)
                    }
                    // The button is slightly transparent while focused
                    val buttonModifier = SizeModifiers.background(
                        ClickModifiers.clip(
                            wrapModifier.focusHighlight(buttonShape, onFocusChanged = focusCallback as OneArgFunction),
                            Shapes.rounded(buttonRadius)
                        ),
                        if (focusedState.value) ColorUtils.withAlpha(AppColors.accent, 0.85f) else AppColors.accent,
                        BasicShapes.RECTANGLE
                    )
                    // Third remembered slot: the click action built around expandedState; like the
                    // other remembered values it is kept from the first composition and reused
                    // while this slot lives.
                    var clickAction = composer.rememberedValue()
                    if (clickAction === companion.Empty) {
                        clickAction = ClickAction(2, expandedState)
                        composer.updateRememberedValue(clickAction)
                    }
                    // Symmetric padding of 32 and 12 is added after the click handling in the
                    // chain, so the padded area is part of the touch target.
                    val clickableModifier = PaddingModifiers.paddingSymmetric(
                        ClickModifiers.clickable(buttonModifier, false, null, clickAction as NoArgFunction, 15), outerPadding, 12f
                    )
                    // The button label sits in a box centered on both axes.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.CENTER, false)
                    val boxKeyHash = composer.compositeKeyHashCode
                    val boxKeyHashInt = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = ModifierExtras.materialize(composer, clickableModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Sets up the box node like the list node, but through the box variant of the
                    // policy helper.
                    val boxComposer = NodeUpdate.applyBoxPolicyAndLocals(composer, boxPolicy, setPolicy, boxLocalMap, setLocals)
                    NodeUpdate.applyKeyHash(boxKeyHashInt, boxComposer, setKeyHash, boxComposer, applyKeyHash)
                    Updater<ComposeUiNode>(boxComposer).set(boxModifier, setModifier)
                    // The button label is drawn in the primary text color with the title weight.
                    TextElements.text(
                        Strings.localized("confirm", strings), null, textColor, 0L, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1573248, 0, 262074
                    )
                    // Closes the trace section opened at the start of this branch when tracing is
                    // active.
                    if (NodeSetup.traceInProgress(composer)) {
                        traceEventEnd()
                    }
                } else {
                    // No argument changed and skipping is allowed, so the nodes emitted earlier
                    // are kept as they are.
                    composer.skipToGroupEnd()
                }
                // Both outcomes return Unit, the result of a composable lambda.
                return UnitValue.INSTANCE
            }
            else -> {
                // Privacy branch: same structure as section 0, with one long text in place of the
                // license list.
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            179403459, intValue, -1,
                            "com.bririro.app.ui.screens.settings.LegalPrivacySection.<anonymous> (SettingsScreen.kt:998)"
                        )
                    }
                    val root = ModifierRoot.EMPTY
                    // The width fraction is 65 percent here, against 60 in the license card.
                    val widthModifier = SizeModifiers.fillWidthFraction(root, 0.65f)
                    val cardColor = AppColors.card
                    val mediumSize = 20f
                    val backgroundModifier = SizeModifiers.background(widthModifier, cardColor, Shapes.rounded(mediumSize))
                    val textColor = ColorUtils.TEXT_PRIMARY
                    val borderedModifier = ModifierExtras.border(
                        1, ColorUtils.withAlpha(textColor, 0.1f), backgroundModifier, Shapes.rounded(mediumSize)
                    )
                    val outerPadding = 32f
                    val paddedModifier = PaddingModifiers.padding(borderedModifier, outerPadding)
                    val topArrangement = Arrangements.TOP
                    val startAlignment = Alignments.START
                    val columnPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    val keyHashInt = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val columnModifier = ModifierExtras.materialize(composer, paddedModifier)
                    val nodeConstructor = UiNodeSetters.CONSTRUCTOR
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater<ComposeUiNode>(composer)
                    val setPolicy = UiNodeSetters.SET_MEASURE_POLICY
                    columnUpdater.set(columnPolicy, setPolicy)
                    val setLocals = UiNodeSetters.SET_LOCALS
                    columnUpdater.set(localMap, setLocals)
                    val setKeyHash = UiNodeSetters.SET_KEY_HASH
                    columnUpdater.init(keyHashInt, setKeyHash)
                    val applyKeyHash = UiNodeSetters.APPLY_KEY_HASH
                    columnUpdater.reconcile(applyKeyHash)
                    val setModifier = UiNodeSetters.SET_MODIFIER
                    columnUpdater.set(columnModifier, setModifier)
                    val strings = this.stringProvider
                    // Only the title key differs; size and weight match the license card.
                    val title = Strings.localized("privacy_policy", strings)
                    val titleSize = TextUnits.sp(22)
                    val titleWeight = TextWeight.TITLE
                    TextElements.text(
                        title, null, textColor, titleSize, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1597824, 0, 262058
                    )
                    Spacers.spacer(SizeModifiers.height(root, mediumSize), composer, 6)
                    val scrollState = Scrolling.rememberScrollState(composer)
                    // The body viewport is 400 high, 50 more than the license list, and the text
                    // scrolls within that height.
                    val scrollModifier = Scrolling.verticalScroll(SizeModifiers.height(root, 400f), scrollState)
                    // The body column packs at the top with no spacing, since it holds a single
                    // child.
                    val bodyPolicy = ColumnLayout.measurePolicy(topArrangement, startAlignment, composer, 0)
                    val bodyKeyHash = composer.compositeKeyHashCode
                    val bodyKeyHashInt = (bodyKeyHash xor (bodyKeyHash ushr 32)).toInt()
                    val bodyLocalMap = composer.currentCompositionLocalMap
                    val bodyModifier = ModifierExtras.materialize(composer, scrollModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    // The body node gets the same four updates as the other nodes before the text
                    // is emitted into it.
                    val bodyComposer = NodeSetup.applyPolicyAndLocals(composer, bodyPolicy, setPolicy, bodyLocalMap, setLocals)
                    NodeUpdate.applyKeyHash(bodyKeyHashInt, bodyComposer, setKeyHash, bodyComposer, applyKeyHash)
                    Updater<ComposeUiNode>(bodyComposer).set(bodyModifier, setModifier)
                    val body = Strings.localized("privacy_consent_body", strings)
                    val bodySize = TextUnits.sp(13)
                    // The body is one localized string in 13 sp, drawn in the primary color at 80
                    // percent alpha.
                    TextElements.text(
                        body, null, ColorUtils.withAlpha(textColor, 0.8f), bodySize, null, null, 0L, null, null, TextUnits.sp(20), 0, false, 0, 0, null,
                        composer, 24960, 48, 260074
                    )
                    // Ends the scrolling body node; the spacer and button then join the card
                    // column.
                    composer.endNode()
                    Spacers.spacer(SizeModifiers.height(root, mediumSize), composer, 6)
                    var rememberedState = composer.rememberedValue()
                    val companion = Composer.Companion
                    if (rememberedState === companion.Empty) {
                        rememberedState = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedState)
                    }
                    // The same three remembered slots as in the license branch follow: focus flag,
                    // focus callback, click action, in that order.
                    val focusedState = rememberedState as MutableState<Boolean>
                    val centerAlignment = Alignments.CENTER_HORIZONTALLY
                    val wrapModifier = AlignedWrapModifier(centerAlignment)
                    val buttonRadius = 8f
                    val buttonShape = Shapes.rounded(buttonRadius)
                    var focusCallback = composer.rememberedValue()
                    if (focusCallback === companion.Empty) {
                        // The callback gets 2 here where the license branch passes 3; the click
                        // action likewise gets 1 instead of 2.
                        focusCallback = FocusStateCallback(2, focusedState)
                        composer.updateRememberedValue(focusCallback)
                    }
                    // The button is slightly transparent while focused
                    val buttonModifier = SizeModifiers.background(
                        ClickModifiers.clip(
                            wrapModifier.focusHighlight(buttonShape, onFocusChanged = focusCallback as OneArgFunction),
                            Shapes.rounded(buttonRadius)
                        ),
                        if (focusedState.value) ColorUtils.withAlpha(AppColors.accent, 0.85f) else AppColors.accent,
                        BasicShapes.RECTANGLE
                    )
                    var clickAction = composer.rememberedValue()
                    if (clickAction === companion.Empty) {
                        clickAction = ClickAction(1, expandedState)
                        composer.updateRememberedValue(clickAction)
                    }
                    val clickableModifier = PaddingModifiers.paddingSymmetric(
                        ClickModifiers.clickable(buttonModifier, false, null, clickAction as NoArgFunction, 15), outerPadding, 12f
                    )
                    // The confirm button node is built exactly as in the license card.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.CENTER, false)
                    val boxKeyHash = composer.compositeKeyHashCode
                    val boxKeyHashInt = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxModifier = ModifierExtras.materialize(composer, clickableModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = NodeUpdate.applyBoxPolicyAndLocals(composer, boxPolicy, setPolicy, boxLocalMap, setLocals)
                    NodeUpdate.applyKeyHash(boxKeyHashInt, boxComposer, setKeyHash, boxComposer, applyKeyHash)
                    Updater<ComposeUiNode>(boxComposer).set(boxModifier, setModifier)
                    TextElements.text(
                        Strings.localized("confirm", strings), null, textColor, 0L, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        composer, 1573248, 0, 262074
                    )
                    // This trace end matches the start recorded with the privacy key.
                    if (NodeSetup.traceInProgress(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
