/*
 * Composes the player overlay inside a box covered by a vertical scrim gradient. It has a top row
 * with the title and optional subtitle and audio track buttons, and a bottom rounded panel holding
 * a progress row (position text, bar, duration text) and a centred row of five seek and play
 * controls. Every click handler is a remembered object, rebuilt only when its slot is empty or
 * when the activity instance or a watched state object changes. Layout nodes are emitted directly
 * through the composer: each is started, created or reused, configured through an updater, then
 * closed by endNode in reverse order of opening.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

/**
 * Holds everything the overlay reads, captured when the enclosing composable builds it. The
 * composer runs invoke with the scope, the composer itself and the changed-flags integer.
 */
public final class PlayerControlsOverlay implements Function3 {
    public final VideoPlayerActivity $activity;
    public final String $title;
    public final boolean $hasSubtitles;
    public final boolean $hasMultipleAudio;
    /**
     * Focus links for the track buttons and the play button. playModifier is also handed to both
     * track buttons and to the two neighbouring 10-second seek buttons.
     */
    public final FocusLink $audioButtonModifier;
    public final FocusLink $subtitleButtonModifier;
    public final FocusLink $playModifier;
    /**
     * Passed to both track-button actions and watched by both, so replacing this state object
     * rebuilds the subtitle handler and the audio handler together.
     */
    public final MutableState $subtitleToggleRequestId;
    public final MutableState $subtitlesFollowUpEnabled;
    /**
     * positionMs feeds the position text and the progress bar's stored and fallback position.
     * durationMs feeds the bar, the duration text and all four seek actions.
     */
    public final MutableLongState $positionMs;
    public final MutableLongState $durationMs;
    public final FocusLink $minus5mModifier;
    public final FocusLink $minus10sModifier;
    public final FocusLink $rowModifier;
    public final FocusLink $plus10sModifier;
    public final FocusLink $plus5mModifier;
    /**
     * Read as a Boolean to pick the Play or Pause label, and handed as a state object to the play
     * icon's content.
     */
    public final MutableState $isPlaying$delegate;

    public PlayerControlsOverlay(VideoPlayerActivity activity, String title, boolean hasSubtitles, boolean hasMultipleAudio, FocusLink audioButtonModifier, FocusLink subtitleButtonModifier, FocusLink playModifier, MutableState subtitleToggleRequestId, MutableState subtitlesFollowUpEnabled, MutableLongState positionMs, MutableLongState durationMs, FocusLink minus5mModifier, FocusLink minus10sModifier, FocusLink rowModifier, FocusLink plus10sModifier, FocusLink plus5mModifier, MutableState isPlaying) {
        this.$activity = activity;
        this.$title = title;
        this.$hasSubtitles = hasSubtitles;
        this.$hasMultipleAudio = hasMultipleAudio;
        this.$audioButtonModifier = audioButtonModifier;
        this.$subtitleButtonModifier = subtitleButtonModifier;
        this.$playModifier = playModifier;
        this.$subtitleToggleRequestId = subtitleToggleRequestId;
        this.$subtitlesFollowUpEnabled = subtitlesFollowUpEnabled;
        this.$positionMs = positionMs;
        this.$durationMs = durationMs;
        this.$minus5mModifier = minus5mModifier;
        this.$minus10sModifier = minus10sModifier;
        this.$rowModifier = rowModifier;
        this.$plus10sModifier = plus10sModifier;
        this.$plus5mModifier = plus5mModifier;
        this.$isPlaying$delegate = isPlaying;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        VerticalAlignment centerVertically = JsonHelper.centerVertically;
        // Trace start and trace end are both guarded by isTraceInProgress, so they stay paired;
        // the key and label only name this group in trace output.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1173402743, changed, -1, "com.bririro.app.ui.screens.player.VideoPlayerActivity.PlayerComposeOverlay.<anonymous>.<anonymous>.<anonymous> (VideoPlayerActivity.kt:1615)");
        }
        Skins baseSkin = SizeModifiers.defaultSkin;
        VideoPlayerActivity activity = this.$activity;
        boolean activityChanged = composer.changedInstance(activity);
        Object eventHandler = composer.rememberedValue();
        // Remember pattern used for every handler below: reuse the object stored in this slot
        // unless the activity instance changed or the slot is still empty on first composition, in
        // which case a new handler is built and stored. Each rememberedValue read advances the
        // slot cursor, so these reads must happen in the same order on every pass.
        if (activityChanged || eventHandler == Composer.Companion.getEmpty()) {
            eventHandler = new ActivityEventHandler(activity, 22);
            composer.updateRememberedValue(eventHandler);
        }
        // The handler is attached to the base modifier first, so the scrim background added next
        // wraps a modifier that already carries it.
        Modifier handledModifier = ContextUtils.withHandler(baseSkin, (Function1) eventHandler);
        long black = ColorKeys.black;
        long topScrim = ColorKeys.withAlpha(black, 0.55F);
        ColorKeys topColor = new ColorKeys(topScrim);
        long transparent = ColorKeys.transparent;
        ColorKeys upperMiddleColor = new ColorKeys(transparent);
        ColorKeys lowerMiddleColor = new ColorKeys(transparent);
        long lowerScrim = ColorKeys.withAlpha(black, 0.55F);
        ColorKeys lowerColor = new ColorKeys(lowerScrim);
        long bottomScrim = ColorKeys.withAlpha(black, 0.85F);
        // The gradient has five stops from top to bottom: black at 0.55 alpha, two transparent
        // stops, black at 0.55, then black at 0.85. This leaves the middle clear while darkening
        // the top edge and, more strongly, the bottom edge.
        Modifier overlayModifier = SizeModifiers.background(handledModifier, GradientBrushes.vertical(CollectionUtils.listOf(new ColorKeys[]{topColor, upperMiddleColor, lowerMiddleColor, lowerColor, new ColorKeys(bottomScrim)})), null, 6);
        BoxAlignment topStart = JsonHelper.topStart;
        MeasurePolicy boxPolicy = MeasurePolicies.boxPolicy(topStart, false);
        long boxKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier boxMaterialized = CoroutineScopes.materialize(composer, overlayModifier);
        // The 64-bit composite key hash is folded into an int
        int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
        NodeFactory nodeConstructor = ComposeNodes.nodeConstructor;
        // Emitting a node needs an applier; without one, invalidApplier is called before any node
        // is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // While inserting, which is the first composition at this position, a new node is built
        // with nodeConstructor; on recomposition useNode reuses the node already in this slot. The
        // same start, create-or-use, configure sequence repeats for each row, column and box
        // below, and each is closed by a matching endNode.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        // Configuration order for the outer box: measure policy, composition locals, key hash,
        // deactivation reconcile, then the materialized modifier. The init call writes the key
        // hash only when the node is first set up, whereas the set calls write whenever the value
        // differs.
        Composer boxUpdater = Updater.constructor_impl(composer);
        NodeUpdater setMeasurePolicy = ComposeNodes.setMeasurePolicy;
        Updater.set_impl_2(boxUpdater, boxPolicy, setMeasurePolicy);
        NodeUpdater setLocalMap = ComposeNodes.setLocalMap;
        Updater.set_impl_2(boxUpdater, boxLocalMap, setLocalMap);
        Integer boxHashValue = boxHash;
        NodeUpdater setKeyHash = ComposeNodes.setKeyHash;
        Updater.init_impl_2(boxUpdater, boxHashValue, setKeyHash);
        NodeReconciler deactivationCheck = ComposeNodes.deactivationCheck;
        Updater.reconcile_impl(boxUpdater, deactivationCheck);
        NodeUpdater setModifier = ComposeNodes.setModifier;
        Updater.set_impl_2(boxUpdater, boxMaterialized, setModifier);
        ModifierCompanion modifier = ModifierCompanion.instance;
        Modifier topRowWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
        BoxScopes boxScope = BoxScopes.instance;
        // The top row spans the full box width, aligned at topStart, with its children centred
        // vertically.
        Modifier topRowAligned = boxScope.align(topRowWidth, topStart);
        float rowPadding = 20;
        Modifier topRowModifier = Paddings.padding(topRowAligned, 28, rowPadding);
        RowMeasurePolicy topRowPolicy = RowPolicies.rowPolicy(Arrangements.spaceBetween, centerVertically, composer, 54);
        long topRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
        // Same fold as for the outer box: for a hash of 0x0000000100000002 the shift gives 1, the
        // XOR gives 0x0000000100000003 and the int cast keeps 3.
        int topRowHash = (int) (topRowKeyHash ^ topRowKeyHash >>> 32);
        CompositionLocalMap topRowLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier topRowMaterialized = CoroutineScopes.materialize(composer, topRowModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Composer topRowUpdater = ComposeNodeHelper.applyRowPolicy(composer, topRowPolicy, setMeasurePolicy, topRowLocalMap, setLocalMap);
        NodeSetup.updateKeyHash(topRowHash, topRowUpdater, setKeyHash, topRowUpdater, deactivationCheck);
        Updater.set_impl_2(topRowUpdater, topRowMaterialized, setModifier);
        long white = ColorKeys.white;
        long titleSize = TextBoundaries.sp(22);
        FontWeights bold = FontWeights.bold;
        // Weight 1 lets the title take the width left over after the track buttons and their
        // spacers are measured.
        Modifier titleModifier = WeightModifiers.weight(modifier, 1.0F);
        TextComposables.text(this.$title, titleModifier, white, titleSize, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 1597824, 24960, 241576);
        boolean hasSubtitles = this.$hasSubtitles;
        boolean hasMultipleAudio = this.$hasMultipleAudio;
        FocusLink audioButton = this.$audioButtonModifier;
        FocusLink subtitleButton = this.$subtitleButtonModifier;
        FocusLink playButton = this.$playModifier;
        MutableState subtitleToggleRequestId = this.$subtitleToggleRequestId;
        // The subtitle and audio branches each open a replace group with its own key, and the else
        // branches open empty groups with their own keys. Toggling hasSubtitles or
        // hasMultipleAudio therefore swaps whole groups instead of misreading the remembered
        // handlers inside them.
        if (hasSubtitles) {
            composer.startReplaceGroup(-516434038);
            Spacers.spacer(SizeModifiers.width(modifier, 10), composer, 6);
            FocusLink defaultTarget = FocusLink.defaultTarget;
            // The subtitle button's third focus slot points at the audio button only when that
            // button is composed; otherwise it falls back to defaultTarget.
            FocusLink rightTarget = hasMultipleAudio ? audioButton : defaultTarget;
            State subtitlesEnabled = this.$subtitlesFollowUpEnabled;
            boolean subtitlesOn = (Boolean) subtitlesEnabled.getValue();
            // The on/off label and the selected flag both come from subtitlesFollowUpEnabled,
            // which is read twice in the same pass.
            String subtitleLabel = ((Boolean) subtitlesEnabled.getValue()).booleanValue() ? "Subtitles on" : "Subtitles off";
            // The non-short-circuit | makes both changed checks run and record their values on
            // every pass, even when the activity has already changed.
            boolean subtitleInvalid = composer.changedInstance(activity) | composer.changed(subtitleToggleRequestId);
            Object subtitleAction = composer.rememberedValue();
            if (subtitleInvalid || subtitleAction == Composer.Companion.getEmpty()) {
                subtitleAction = new TrackMenuAction(activity, subtitleToggleRequestId, 0);
                composer.updateRememberedValue(subtitleAction);
            }
            PlayerControls.trackButton(subtitleButton, defaultTarget, rightTarget, defaultTarget, playButton, subtitlesOn, subtitleLabel, (Function0) subtitleAction, null, "CC", PlayerIcons.ccIcon, composer, 805330950, 6, 256);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-515181855);
            composer.endReplaceGroup();
        }
        if (hasMultipleAudio) {
            composer.startReplaceGroup(-515090684);
            Spacers.spacer(SizeModifiers.width(modifier, 10), composer, 6);
            // Without a subtitle button, the audio button's second focus slot is reset to
            // defaultTarget so it never refers to a button that was not composed. This local
            // reassignment affects only the audio call.
            if (!hasSubtitles) {
                subtitleButton = FocusLink.defaultTarget;
            }
            FocusLink defaultTarget = FocusLink.defaultTarget;
            boolean audioInvalid = composer.changedInstance(activity) | composer.changed(subtitleToggleRequestId);
            Object audioAction = composer.rememberedValue();
            if (audioInvalid || audioAction == Composer.Companion.getEmpty()) {
                // Same constructor as the subtitle action, but with selector 1 instead of 0.
                audioAction = new TrackMenuAction(activity, subtitleToggleRequestId, 1);
                composer.updateRememberedValue(audioAction);
            }
            PlayerControls.trackButton(audioButton, subtitleButton, defaultTarget, defaultTarget, playButton, false, "Audio track", (Function0) audioAction, null, null, PlayerIcons.audioIcon, composer, 1794054, 6, 768);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-513986495);
            composer.endReplaceGroup();
        }
        // Closes the top row; the bottom panel below is its sibling inside the outer box.
        composer.endNode();
        Modifier panelWidth = SizeModifiers.fillMaxWidth(boxScope.align(modifier, JsonHelper.bottom), 1.0F);
        float panelPadding = 24;
        // Applied in this order: full width at the box bottom, padding 32 and 24, clip to a
        // 16-radius rounded shape, 0.5-alpha black fill, then padding 24 and 20. The padding
        // before the clip lies outside the dark rounded panel, and the padding after the fill
        // insets the panel's contents.
        Modifier panelModifier = Paddings.padding(SizeModifiers.backgroundColor(ClipModifiers.clip(Paddings.padding(panelWidth, 32, panelPadding), RoundedShapes.of(16)), ColorKeys.withAlpha(black, 0.5F), RectShapes.rectangle), panelPadding, rowPadding);
        ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, JsonHelper.start, composer, 0);
        long columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
        int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
        CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier columnMaterialized = CoroutineScopes.materialize(composer, panelModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // The column stacks the progress row, a spacer and the controls row from the top, aligned
        // to start.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Composer columnUpdater = ComposeNodeHelper.applyColumnPolicy(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap);
        NodeSetup.updateKeyHash(columnHash, columnUpdater, setKeyHash, columnUpdater, deactivationCheck);
        Updater.set_impl_2(columnUpdater, columnMaterialized, setModifier);
        Modifier progressRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
        RowMeasurePolicy progressRowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48);
        long progressRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
        int progressRowHash = (int) (progressRowKeyHash ^ progressRowKeyHash >>> 32);
        CompositionLocalMap progressRowLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier progressRowMaterialized = CoroutineScopes.materialize(composer, progressRowModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Composer progressRowUpdater = ComposeNodeHelper.applyRowPolicy(composer, progressRowPolicy, setMeasurePolicy, progressRowLocalMap, setLocalMap);
        NodeSetup.updateKeyHash(progressRowHash, progressRowUpdater, setKeyHash, progressRowUpdater, deactivationCheck);
        Updater.set_impl_2(progressRowUpdater, progressRowMaterialized, setModifier);
        LongState positionMs = this.$positionMs;
        // The position text uses white at 0.85 alpha and the duration text further down uses 0.7;
        // both are 13sp with 0.4em spacing in the time font.
        String positionText = PlayerControls.formatTime(positionMs.getLongValue());
        long positionColor = ColorKeys.withAlpha(white, 0.85F);
        long timeSize = TextBoundaries.sp(13);
        FontWeights medium = FontWeights.medium;
        long letterSpacing = TextBoundaries.em(0.4);
        TextFont timeFont = TextFonts.time;
        TextComposables.text(positionText, null, positionColor, timeSize, medium, timeFont, letterSpacing, null, null, 0L, 0, false, 0, 0, null, composer, 102261120, 0, 261674);
        Modifier barWeight = WeightModifiers.weight(modifier, 1.0F);
        float buttonGap = 14;
        // Weight 1 gives the bar all the width left between the two time texts, with buttonGap
        // (14) passed as its padding.
        Modifier barModifier = Paddings.paddingWithDefaults(barWeight, buttonGap, 0.0F, 2);
        MeasurePolicy barPolicy = MeasurePolicies.boxPolicy(topStart, false);
        long barKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
        int barHash = (int) (barKeyHash ^ barKeyHash >>> 32);
        CompositionLocalMap barLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier barMaterialized = CoroutineScopes.materialize(composer, barModifier);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeConstructor);
        } else {
            composer.useNode();
        }
        Composer barUpdater = NodeSetup.applyBoxPolicy(composer, barPolicy, setMeasurePolicy, barLocalMap, setLocalMap);
        NodeSetup.updateKeyHash(barHash, barUpdater, setKeyHash, barUpdater, deactivationCheck);
        Updater.set_impl_2(barUpdater, barMaterialized, setModifier);
        // savedPosition is the state value; livePosition is queried from the player at composition
        // time. When the player is unassigned, throwUninitializedPropertyAccessException throws,
        // and the catch turns that, or any failure of getCurrentPosition, into the stored value,
        // so both progressBar positions are then equal.
        long savedPosition = positionMs.getLongValue();
        long livePosition;
        // Falls back to the stored position while the player is not available
        try {
            MediaEngine player = activity.exoPlayer;
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            livePosition = player.getCurrentPosition();
        } catch (Exception e) {
            livePosition = positionMs.getLongValue();
        }
        MutableLongState durationMs = this.$durationMs;
        // Reading positionMs and durationMs during composition subscribes this content to them, so
        // updates to either state recompose the bar.
        PlayerControls.progressBar(savedPosition, livePosition, durationMs.getLongValue(), null, composer, 0);
        // Closes the bar box before the duration text, so that text becomes the third child of the
        // progress row.
        composer.endNode();
        TextComposables.text(PlayerControls.formatTime(durationMs.getLongValue()), null, ColorKeys.withAlpha(ColorKeys.white, 0.7F), TextBoundaries.sp(13), FontWeights.medium, timeFont, TextBoundaries.em(0.4), null, null, 0L, 0,
                false, 0, 0, null, composer, 102261120, 0, 261674);
        // Closes the progress row; the spacer and the controls row follow inside the column.
        composer.endNode();
        float rowGap = 18;
        // rowGap (18) is reused here as vertical space between the progress row and the controls
        // row.
        Spacers.spacer(SizeModifiers.height(modifier, rowGap), composer, 6);
        Modifier controlsRowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
        RowMeasurePolicy controlsPolicy = RowPolicies.rowPolicy(Arrangements.center, centerVertically, composer, 54);
        long controlsKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
        int controlsHash = (int) (controlsKeyHash ^ controlsKeyHash >>> 32);
        CompositionLocalMap controlsLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier controlsMaterialized = CoroutineScopes.materialize(composer, controlsRowModifier);
        NodeFactory controlsConstructor = ComposeNodes.nodeConstructor;
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(controlsConstructor);
        } else {
            composer.useNode();
        }
        // The controls row goes through the same five updater steps as the outer box, written out
        // with the ComposeNodes values directly and the int hash autoboxed.
        Composer controlsUpdater = Updater.constructor_impl(composer);
        Updater.set_impl_2(controlsUpdater, controlsPolicy, ComposeNodes.setMeasurePolicy);
        Updater.set_impl_2(controlsUpdater, controlsLocalMap, ComposeNodes.setLocalMap);
        Updater.init_impl_2(controlsUpdater, controlsHash, ComposeNodes.setKeyHash);
        Updater.reconcile_impl(controlsUpdater, ComposeNodes.deactivationCheck);
        Updater.set_impl_2(controlsUpdater, controlsMaterialized, ComposeNodes.setModifier);
        // defaultTarget fills focus slots that have no neighbour. The five controls form a chain:
        // each button's second and third focus slots name the button before and after it in the
        // row (minus5m, minus10s, play, plus10s, plus5m), the ends use noTarget, and all five
        // share rowModifier in the fourth slot.
        FocusLink noTarget = FocusLink.defaultTarget;
        // The seek handlers are rebuilt when the activity or the durationMs state object changes.
        // Their selector is 3 for 5 minutes back, 0 for 10 seconds back, 1 for 10 seconds forward
        // and 2 for 5 minutes forward.
        boolean rewind5Invalid = composer.changedInstance(activity) | composer.changed(durationMs);
        Object rewind5Action = composer.rememberedValue();
        if (rewind5Invalid || rewind5Action == Composer.Companion.getEmpty()) {
            rewind5Action = new SeekAction(activity, durationMs, 3);
            composer.updateRememberedValue(rewind5Action);
        }
        Function0 rewind5Click = (Function0) rewind5Action;
        ComposableLambda rewind5Icon = PlayerIcons.rewind5mIcon;
        FocusLink minus5m = this.$minus5mModifier;
        FocusLink minus10s = this.$minus10sModifier;
        FocusLink row = this.$rowModifier;
        PlayerControls.controlButton(minus5m, noTarget, minus10s, row, noTarget, "Skip backward 5 minutes", rewind5Click, null, 0.0F, false, 0.0F, rewind5Icon, composer, 196998, 48, 1920);
        Spacers.spacer(SizeModifiers.width(modifier, buttonGap), composer, 6);
        boolean rewind10Invalid = composer.changedInstance(activity) | composer.changed(durationMs);
        Object rewind10Action = composer.rememberedValue();
        if (rewind10Invalid || rewind10Action == Composer.Companion.getEmpty()) {
            rewind10Action = new SeekAction(activity, durationMs, 0);
            composer.updateRememberedValue(rewind10Action);
        }
        PlayerControls.controlButton(minus10s, minus5m, playButton, row, noTarget, "Skip backward 10 seconds", (Function0) rewind10Action, null, 0.0F, false, 0.0F, PlayerIcons.rewind10sIcon, composer, 197046,
                48, 1920);
        Spacers.spacer(SizeModifiers.width(modifier, rowGap), composer, 6);
        // The play button is the only control given an explicit size (64) and a true flag; the
        // other controls pass 0 and false.
        float playSize = 64;
        State isPlaying = this.$isPlaying$delegate;
        // isPlaying true shows the Pause label; false shows Play.
        String playLabel = ((Boolean) isPlaying.getValue()).booleanValue() ? "Pause" : "Play";
        boolean playInvalid = composer.changedInstance(activity);
        Object playAction = composer.rememberedValue();
        if (playInvalid || playAction == Composer.Companion.getEmpty()) {
            // The play handler depends only on the activity instance, so it is rebuilt only when
            // that changes or on first composition.
            playAction = new ActivityAction(activity, 9);
            composer.updateRememberedValue(playAction);
        }
        Function0 playClick = (Function0) playAction;
        // The icon is a remembered composable lambda under a fixed key. It receives the isPlaying
        // state object rather than its value, so the flag is read when the icon's own content
        // composes.
        ComposableLambda playIcon = ComposableLambdaKt.rememberComposableLambda(1399272398, true, new StateContent(isPlaying, 15),
                composer, 54);
        FocusLink plus10s = this.$plus10sModifier;
        PlayerControls.controlButton(playButton, minus10s, plus10s, row, noTarget, playLabel, playClick, null, playSize, true, 0.0F, playIcon, composer, 905970102, 48, 1152);
        Spacers.spacer(SizeModifiers.width(modifier, rowGap), composer, 6);
        boolean forward10Invalid = composer.changedInstance(activity) | composer.changed(durationMs);
        Object forward10Action = composer.rememberedValue();
        if (forward10Invalid || forward10Action == Composer.Companion.getEmpty()) {
            forward10Action = new SeekAction(activity, durationMs, 1);
            composer.updateRememberedValue(forward10Action);
        }
        Function0 forward10Click = (Function0) forward10Action;
        ComposableLambda forward10Icon = PlayerIcons.forward10sIcon;
        FocusLink plus5m = this.$plus5mModifier;
        PlayerControls.controlButton(plus10s, playButton, plus5m, row, noTarget, "Skip forward 10 seconds", forward10Click, null, 0.0F, false, 0.0F, forward10Icon, composer, 197046, 48, 1920);
        Spacers.spacer(SizeModifiers.width(modifier, buttonGap), composer, 6);
        boolean forward5Invalid = composer.changedInstance(activity) | composer.changed(durationMs);
        Object forward5Action = composer.rememberedValue();
        if (forward5Invalid || forward5Action == Composer.Companion.getEmpty()) {
            forward5Action = new SeekAction(activity, durationMs, 2);
            composer.updateRememberedValue(forward5Action);
        }
        PlayerControls.controlButton(plus5m, plus10s, noTarget, row, noTarget, "Skip forward 5 minutes", (Function0) forward5Action, null, 0.0F, false, 0.0F, PlayerIcons.forward5mIcon, composer, 196662,
                48, 1920);
        // Closing order mirrors opening: the controls row, then the column, then the outer box.
        // Dropping or reordering any of these leaves the composer's node stack unbalanced.
        composer.endNode();
        composer.endNode();
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
