/*
 * Builds the full-screen video player overlay as a Compose content lambda: a focusable root box
 * that handles key events and stacks every overlay layer inside it. The first branch shows exactly
 * one of an error screen, a status screen with retry, a loading screen, or the streaming layers
 * (streaming info, busy indicator, controls, chapter panel, status toast and cue text). After that
 * branch, the seek prompt, bottom controls, detection dialog and auto-play overlay are added, each
 * behind its own condition. All mutable inputs come in as Compose state objects held in fields,
 * and reading them in invoke makes the overlay recompose when they change. Each group or node the
 * method starts must be closed in the same order, or the composer's slot table falls out of step.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

import java.util.List;

/**
 * Lambda object that receives the composer and the changed-flags integer through invoke. It
 * captures every state holder and callback from the enclosing composable as final fields, so each
 * recomposition reads current values without rebuilding this object.
 */
public final class PlayerOverlay implements SuspendFunction2 {
   public final FocusHandle animationSpec;
   /**
    * Drives whether the player controls overlay is visible and how high the cue text sits. It is
    * also the remember key for the root key handler, so replacing this state object rebuilds the
    * handler.
    */
   public final MutableState controlsShown;
   public final FocusHandle onDismiss;
   public final String errorMessage;
   public final PlayerPalette colors;
   public final VideoPlayerActivity activity;
   public final String fallbackUrl;
   public final String subtitle;
   public final MutableLongState positionMs;
   public final CoroutineScope2 playerHolder;
   public final State trackSelection;
   public final MutableState isLoading;
   public final MutableState statusText;
   public final MutableState overlayVisible;
   public final MutableState isPaused;
   public final State streamInfo;
   public final MutableState panelState;
   /**
    * Passed unchanged to the controls overlay together with hasSubtitles. Being plain booleans,
    * they are fixed for the lifetime of this lambda instance.
    */
   public final boolean isCompact;
   public final boolean hasSubtitles;
   public final FocusHandle onPlayPause;
   public final FocusHandle onSettings;
   public final MutableState isPanelOpen;
   public final MutableState isMenuOpen;
   public final MutableLongState durationMs;
   public final MutableLongState bufferedMs;
   public final FocusHandle onSpeedChange;
   public final FocusHandle onQualityChange;
   public final FocusHandle onAudioChange;
   public final FocusHandle onCaptionChange;
   public final FocusHandle onSubtitleChange;
   public final MutableState chapters;
   public final MutableState selectedChapter;
   public final MutableIntState selectedIndex;
   public final MutableState statusMessage;
   public final MutableState trackGroups;
   public final MutableState showSeekPreview;
   public final MutableState showControls;
   public final MutableState showTrackMenu;
   public final State trackState;

   /**
    * Only stores its arguments. Nothing is read until invoke runs inside composition, so values
    * captured here are state handles rather than snapshots of state values.
    */
   public PlayerOverlay(FocusHandle animationSpec, MutableState controlsShown, FocusHandle onDismiss, String errorMessage,
         PlayerPalette colors, VideoPlayerActivity activity, String fallbackUrl, String subtitle,
         MutableLongState positionMs, CoroutineScope2 playerHolder, State trackSelection, MutableState isLoading,
         MutableState statusText, MutableState overlayVisible, MutableState isPaused, State streamInfo,
         MutableState panelState, boolean isCompact, boolean hasSubtitles, FocusHandle onPlayPause,
         FocusHandle onSettings, MutableState isPanelOpen, MutableState isMenuOpen, MutableLongState durationMs,
         MutableLongState bufferedMs, FocusHandle onSpeedChange, FocusHandle onQualityChange,
         FocusHandle onAudioChange, FocusHandle onCaptionChange, FocusHandle onSubtitleChange,
         MutableState chapters, MutableState selectedChapter, MutableIntState selectedIndex,
         MutableState statusMessage, MutableState trackGroups, MutableState showSeekPreview,
         MutableState showControls, MutableState showTrackMenu, State trackState) {
      this.animationSpec = animationSpec;
      this.controlsShown = controlsShown;
      this.onDismiss = onDismiss;
      this.errorMessage = errorMessage;
      this.colors = colors;
      this.activity = activity;
      this.fallbackUrl = fallbackUrl;
      this.subtitle = subtitle;
      this.positionMs = positionMs;
      this.playerHolder = playerHolder;
      this.trackSelection = trackSelection;
      this.isLoading = isLoading;
      this.statusText = statusText;
      this.overlayVisible = overlayVisible;
      this.isPaused = isPaused;
      this.streamInfo = streamInfo;
      this.panelState = panelState;
      this.isCompact = isCompact;
      this.hasSubtitles = hasSubtitles;
      this.onPlayPause = onPlayPause;
      this.onSettings = onSettings;
      this.isPanelOpen = isPanelOpen;
      this.isMenuOpen = isMenuOpen;
      this.durationMs = durationMs;
      this.bufferedMs = bufferedMs;
      this.onSpeedChange = onSpeedChange;
      this.onQualityChange = onQualityChange;
      this.onAudioChange = onAudioChange;
      this.onCaptionChange = onCaptionChange;
      this.onSubtitleChange = onSubtitleChange;
      this.chapters = chapters;
      this.selectedChapter = selectedChapter;
      this.selectedIndex = selectedIndex;
      this.statusMessage = statusMessage;
      this.trackGroups = trackGroups;
      this.showSeekPreview = showSeekPreview;
      this.showControls = showControls;
      this.showTrackMenu = showTrackMenu;
      this.trackState = trackState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changedFlags = (Integer) changedArg;
      int defaultMode = VideoPlayerActivity.DEFAULT_MODE;
      BoxAlignment bottomCenter = JsonHelper.bottomCenter;
      // Compose skipping: when the two low bits of the flags equal 2 (arguments unchanged) and the
      // composer allows skipping, the body is not run and skipToGroupEnd at the bottom keeps the
      // existing UI. Any other flag value forces the full pass.
      if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            // Tracing runs only while a trace is active. Every traceEventStart here is matched by
            // traceEventEnd before the method leaves the executed branch.
            ComposerKt.traceEventStart(769426592, changedFlags, -1, "com.bririro.app.ui.screens.player.VideoPlayerActivity.PlayerComposeOverlay.<anonymous> (VideoPlayerActivity.kt:1497)");
         }

         FillModifier fillMaxSize = ContextUtils.fillMaxSize;
         // Attaches the requester held in animationSpec to a full-size base modifier so the root
         // box can be given focus. Key events go only to a focused element and its ancestors, so
         // the onKeyEvent modifier below depends on this.
         ModifierChain focusedModifier = FocusModifiers.focusRequester(fillMaxSize, this.animationSpec);
         MutableState controlsShown = this.controlsShown;
         boolean changed = composer.changed(controlsShown);
         Object keyHandler = composer.rememberedValue();
         FocusHandle onDismiss = this.onDismiss;
         // Remember pattern used throughout: the cached value is rebuilt only when a key changed
         // or the slot is still empty (first composition). Here the key handler is recreated only
         // when the controlsShown state object itself is replaced.
         if (changed || keyHandler == Composer.Companion.getEmpty()) {
            keyHandler = new DispatchFunction(21, onDismiss, controlsShown);
            composer.updateRememberedValue(keyHandler);
         }

         // Order of modifiers matters: the key handler wraps the focus-requested base, and
         // focusable is applied last so the box can actually take focus and receive the events.
         ModifierChain rootModifier = CoroutineScopes.focusable(CommonUi.onKeyEvent(focusedModifier, (UnaryCallback) keyHandler), null, 3);
         LayoutPolicy rootPolicy = BoxKit.boxMeasurePolicy(JsonHelper.topStart, false);
         long keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
         // Folds the 64-bit composite key hash into an int by XOR-ing its high and low halves. For
         // example 0x0000000100000002 becomes 1 ^ 2 = 3.
         int compactKeyHash = (int) (keyHash ^ keyHash >>> 32);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         ModifierChain materialized = CoroutineScopes.materialize(composer, rootModifier);
         UiNodeHost.companion.getClass();
         NodeFactory factory = NodeOps.factory;
         // Compose's invalidApplier raises an error when no applier is attached, so the layout
         // node below is never created without a target tree.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Opens the root layout node. On first composition a new node is made from the factory;
         // on later passes the existing node is reused. The matching endNode is the last call
         // before tracing ends.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         NodeSetter measurePolicySetter = NodeOps.measurePolicySetter;
         // Writes measure policy, composition locals, key hash and modifier into the node. The key
         // hash goes through init, which Compose applies only while the node is being inserted,
         // whereas the set calls update the node whenever the value differs.
         Updater.set_impl_2(updater, rootPolicy, measurePolicySetter);
         NodeSetter localsSetter = NodeOps.localsSetter;
         Updater.set_impl_2(updater, localMap, localsSetter);
         Integer keyHashValue = compactKeyHash;
         NodeSetter keyHashSetter = NodeOps.keyHashSetter;
         Updater.init_impl_2(updater, keyHashValue, keyHashSetter);
         NodeReconciler reconciler = NodeOps.reconciler;
         Updater.reconcile_impl(updater, reconciler);
         NodeSetter modifierSetter = NodeOps.modifierSetter;
         Updater.set_impl_2(updater, materialized, modifierSetter);
         String errorMessage = this.errorMessage;
         PlayerPalette colors = this.colors;
         VideoPlayerActivity activity = this.activity;
         Modifier2 modifier = Modifier2.companion;
         // The error screen wins only when a message exists and loading has finished; while
         // isLoading is true the status, loading or streaming branches are tried instead. This
         // screen gets a null retry action and only a back action.
         if (errorMessage != null && !(Boolean) isLoading.getValue()) {
            composer.startReplaceGroup(-339524517);
            // The back callback is keyed on the activity instance, so it is rebuilt only if a
            // different activity object reaches this lambda.
            boolean changedInstance = composer.changedInstance(activity);
            Object onBack = composer.rememberedValue();
            if (changedInstance || onBack == Composer.Companion.getEmpty()) {
               onBack = new PlayerActionRunnable(activity, 4);
               composer.updateRememberedValue(onBack);
            }

            PlayerControls.messageScreen(errorMessage, colors, null, (ComposableContent2) onBack, composer, 384);
            composer.endReplaceGroup();
         } else {
            State statusText = this.statusText;
            // A non-null status text shows a message screen that offers both retry and back. Each
            // callback sits in its own remembered slot, so the two cannot be merged or reordered
            // without shifting the slots after them.
            if ((String) statusText.getValue() != null) {
               composer.startReplaceGroup(-339102824);
               String status = (String) statusText.getValue();
               boolean changedInstance = composer.changedInstance(activity);
               Object onRetry = composer.rememberedValue();
               if (changedInstance || onRetry == Composer.Companion.getEmpty()) {
                  onRetry = new PlayerActionRunnable(activity, 5);
                  composer.updateRememberedValue(onRetry);
               }

               ComposableContent2 retryAction = (ComposableContent2) onRetry;
               boolean changedInstance1 = composer.changedInstance(activity);
               Object onBack = composer.rememberedValue();
               if (changedInstance1 || onBack == Composer.Companion.getEmpty()) {
                  onBack = new PlayerActionRunnable(activity, 6);
                  composer.updateRememberedValue(onBack);
               }

               PlayerControls.messageScreen(status, colors, retryAction, (ComposableContent2) onBack, composer, 0);
               composer.endReplaceGroup();
            } else {
               String fallbackUrl = this.fallbackUrl;
               String subtitle = this.subtitle;
               // Without a fallback URL nothing can play yet, so a loading screen with the
               // subtitle text and a back action is shown.
               if (fallbackUrl == null) {
                  composer.startReplaceGroup(-338288299);
                  boolean changedInstance = composer.changedInstance(activity);
                  Object onBack = composer.rememberedValue();
                  if (changedInstance || onBack == Composer.Companion.getEmpty()) {
                     onBack = new PlayerActionRunnable(activity, 7);
                     composer.updateRememberedValue(onBack);
                  }

                  PlayerControls.loadingScreen(subtitle, colors, (ComposableContent2) onBack, composer, 0);
                  composer.endReplaceGroup();
               } else {
                  // Every layer drawn in this branch sits inside one replace group that closes
                  // just before the branch ends, keeping the slot layout separate from the three
                  // screens above.
                  composer.startReplaceGroup(-337323331);
                  // The stream server is a lazily created singleton.
                  StreamServer readyServer = StreamServer.instance;
                  if (readyServer == null) {
                     readyServer = new StreamServer();
                     StreamServer.instance = readyServer;
                  }

                  // Subscribes to the server's ready flow. Reading this State's value later
                  // recomposes the overlay whenever the flow emits.
                  State ready = SnapshotStateKt.collectAsState(readyServer.readyFlow, null, composer, 0, 1);
                  // Re-reads the shared instance with the same lazy creation. After the block
                  // above it normally yields the same server, so both flows come from one object.
                  StreamServer busyServer = StreamServer.instance;
                  if (busyServer == null) {
                     busyServer = new StreamServer();
                     StreamServer.instance = busyServer;
                  }

                  State busy = SnapshotStateKt.collectAsState(busyServer.busyFlow, null, composer, 0, 1);
                  State overlayVisible = this.overlayVisible;
                  boolean visible = (Boolean) overlayVisible.getValue();
                  StreamingMode streaming = StreamingMode.STREAMING;
                  // Buffer info needs all four conditions at once. For example, a visible overlay
                  // with a ready server but playback paused gives false, and so does any mode
                  // other than STREAMING.
                  boolean showBufferInfo = visible && (Boolean) ready.getValue() && !(Boolean) isPaused.getValue() && ContextUtils.currentMode == streaming;
                  StreamState stream = (StreamState) streamInfo.getValue();
                  FileItem file;
                  // Only preparing, playing and direct states carry a file. Any other stream state
                  // leaves file null, which falls through to the lowest bandwidth tier.
                  if (stream instanceof StreamPreparing) {
                     file = ((StreamPreparing) stream).session.file;
                  } else if (stream instanceof StreamPlaying) {
                     file = ((StreamPlaying) stream).session.file;
                  } else if (stream instanceof StreamDirect) {
                     file = ((StreamDirect) stream).file;
                  } else {
                     file = null;
                  }

                  // Suggested bandwidth for the file's resolution.
                  String bitrate;
                  // Either dimension alone is enough to reach a tier, checked from highest to
                  // lowest. 3840x1600 reaches the 4K tier on width. 2560x1440 misses both 4K
                  // limits, then passes 1920, so it gets "10+ Mbps (1080p)". 640x480 gets "3+
                  // Mbps".
                  if (file != null && (file.getWidth() >= 3840 || file.getHeight() >= 2160)) {
                     bitrate = "25+ Mbps (4K)";
                  } else if (file != null && (file.getWidth() >= 1920 || file.getHeight() >= 1080)) {
                     bitrate = "10+ Mbps (1080p)";
                  } else if (file != null && (file.getWidth() >= 1280 || file.getHeight() >= 720)) {
                     bitrate = "5+ Mbps (720p)";
                  } else {
                     bitrate = "3+ Mbps";
                  }

                  // The streaming info panel fades in and out with overlayVisible. It gets the
                  // buffer-info flag and bitrate text computed above, plus the shared panelState.
                  AnimatedVisibilityKit.animatedVisibility((Boolean) overlayVisible.getValue(), null, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null, ComposableLambdaKt.rememberComposableLambda(1884016383, true, new StreamingInfoContent(showBufferInfo, bitrate, colors, this.panelState), composer, 54), composer, 200064, 18);
                  // The busy indicator appears only while the server reports busy and the global
                  // mode is STREAMING, so a busy server in any other mode shows nothing.
                  AnimatedVisibilityKit.animatedVisibility((Boolean) busy.getValue() && ContextUtils.currentMode == streaming, null, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null, ComposableLambdaKt.rememberComposableLambda(1095281654, true, new ComposeLambdaHost(colors, 0), composer, 54), composer, 200064, 18);
                  // The controls overlay appears only while controls are shown and no status text
                  // is set. It receives every playback callback and the chapter list from the
                  // fields.
                  AnimatedVisibilityKit.animatedVisibility(VideoPlayerActivity.isTrue(controlsShown) && (String) statusText.getValue() == null, null, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null, ComposableLambdaKt.rememberComposableLambda(1173402743, true, new PlayerControlsOverlay(activity, subtitle, this.isCompact, this.hasSubtitles, this.onPlayPause, this.onSettings, onDismiss, this.isPanelOpen, this.isMenuOpen, this.durationMs, this.bufferedMs, this.onSpeedChange, this.onQualityChange, this.onAudioChange, this.onCaptionChange, this.onSubtitleChange, this.chapters), composer, 54), composer, 200064, 18);
                  boolean panelOpen = (Boolean) this.isPanelOpen.getValue();
                  // Both slide offset functions are remembered with no keys. They are created once
                  // per composition and never rebuilt, and each occupies its own positional slot.
                  Object slideInOffset = composer.rememberedValue();
                  Composer.Companion companion = Composer.Companion;
                  if (slideInOffset == companion.getEmpty()) {
                     slideInOffset = new RoomDispatcher(8);
                     composer.updateRememberedValue(slideInOffset);
                  }

                  // The chapter panel combines a vertical slide with a fade on entry, and the
                  // slide-out below mirrors it on exit.
                  EnterSpec panelEnter = Transitions.slideInVertically((UnaryCallback) slideInOffset).plus(Transitions.fadeIn(null, 3));
                  Object slideOutOffset = composer.rememberedValue();
                  if (slideOutOffset == companion.getEmpty()) {
                     slideOutOffset = new RoomDispatcher(8);
                     composer.updateRememberedValue(slideOutOffset);
                  }

                  ExitSpec panelExit = Transitions.slideOutVertically((UnaryCallback) slideOutOffset).plus(Transitions.fadeOut(null, 3));
                  // The chapter panel receives the activity, colors, selected chapter, the
                  // isMenuOpen state and the selected index. Its visibility is driven only by
                  // isPanelOpen.
                  ChapterPanelContent chapterPanel = new ChapterPanelContent(activity, colors, this.selectedChapter, this.isMenuOpen, this.selectedIndex, 1);
                  AnimatedVisibilityKit.animatedVisibility(panelOpen, null, panelEnter, panelExit, null, ComposableLambdaKt.rememberComposableLambda(1251523832, true, chapterPanel, composer, 54), composer, 200064, 18);
                  String message = (String) statusMessage.getValue();
                  // The empty group in the null case keeps the group structure the same shape in
                  // both branches, so toggling the message does not disturb the slots that follow.
                  if (message == null) {
                     composer.startReplaceGroup(-316021930);
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(-316021929);
                     // Full-width box aligned to the top center with a top inset of 72. Start, end
                     // and bottom keep their defaults.
                     ModifierChain messageModifier = PaddingKit.padding(ContextUtils.fillMaxWidth(modifier, 1.0F), 0.0F, 72, 0.0F, 0.0F, 13);
                     LayoutPolicy messagePolicy = BoxKit.boxMeasurePolicy(JsonHelper.topCenter, false);
                     long messageKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                     int messageCompactHash = (int) (messageKeyHash ^ messageKeyHash >>> 32);
                     CompositionLocalMap messageLocals = composer.getCurrentCompositionLocalMap();
                     ModifierChain messageMaterialized = CoroutineScopes.materialize(composer, messageModifier);
                     if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                     }

                     composer.startReusableNode();
                     if (composer.getInserting()) {
                        composer.createNode(factory);
                     } else {
                        composer.useNode();
                     }

                     // Same policy, locals, key-hash and modifier sequence as the root node, done
                     // through shared helpers for this nested box.
                     Composer messageUpdater = NodeHelpers.setPolicyAndLocals(composer, messagePolicy, measurePolicySetter, messageLocals, localsSetter);
                     NodeHelpers.applyKeyHash(messageCompactHash, messageUpdater, keyHashSetter, messageUpdater, reconciler);
                     Updater.set_impl_2(messageUpdater, messageMaterialized, modifierSetter);
                     long white = ColorKeys.white;
                     long fontSize = TextBoundaries.sp(16);
                     TextWeight bold = TextWeight.bold;
                     long background = ColorKeys.copyAlpha(ColorKeys.black, 0.7F);
                     // corner does double duty: it is the 8 corner radius and also the vertical
                     // padding, while the horizontal padding is 16.
                     float corner = 8;
                     // The status message is drawn as white bold 16sp text on a rounded black
                     // background at 70 percent opacity.
                     TextKit.text(message, PaddingKit.paddingSymmetric(ContextUtils.background(modifier, background, CornerShapes.rounded(corner)), 16, corner), white, fontSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597824, 0, 262056);
                     // Closes the message box node before its replace group; swapping these two
                     // calls would unbalance the slot table.
                     composer.endNode();
                     composer.endReplaceGroup();
                  }

                  // Cue text is drawn only while isMenuOpen is true and at least one group exists.
                  // An empty list skips the whole layer through the empty group below.
                  if ((Boolean) this.isMenuOpen.getValue() && !((List) trackGroups.getValue()).isEmpty()) {
                     composer.startReplaceGroup(-315005749);
                     // The cues are lifted to a 180 bottom inset while controls are shown and drop
                     // to 48 otherwise. Horizontal insets stay at 48 either way.
                     float bottomPadding = ((Boolean) controlsShown.getValue()).booleanValue() ? (float) 180 : 48;
                     float sidePadding = 48;
                     ModifierChain tracksModifier = PaddingKit.padding(fillMaxSize, sidePadding, 0.0F, sidePadding, bottomPadding, 2);
                     LayoutPolicy tracksPolicy = BoxKit.boxMeasurePolicy(bottomCenter, false);
                     long tracksKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                     int tracksCompactHash = (int) (tracksKeyHash ^ tracksKeyHash >>> 32);
                     CompositionLocalMap tracksLocals = composer.getCurrentCompositionLocalMap();
                     ModifierChain tracksMaterialized = CoroutineScopes.materialize(composer, tracksModifier);
                     if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                     }

                     composer.startReusableNode();
                     if (composer.getInserting()) {
                        composer.createNode(factory);
                     } else {
                        composer.useNode();
                     }

                     Composer tracksUpdater = NodeHelpers.setPolicyAndLocals(composer, tracksPolicy, measurePolicySetter, tracksLocals, localsSetter);
                     NodeHelpers.applyKeyHash(tracksCompactHash, tracksUpdater, keyHashSetter, tracksUpdater, reconciler);
                     Updater.set_impl_2(tracksUpdater, tracksMaterialized, modifierSetter);
                     HorizontalAlignment centerHorizontally = JsonHelper.centerHorizontally;
                     // Column that stacks cue lines from the top, centered horizontally, inside
                     // the bottom-centered box.
                     ColumnPolicy columnPolicy = ColumnKit.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48);
                     long columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                     int columnCompactHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                     CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                     ModifierChain columnMaterialized = CoroutineScopes.materialize(composer, modifier);
                     if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                     }

                     composer.startReusableNode();
                     if (composer.getInserting()) {
                        composer.createNode(factory);
                     } else {
                        composer.useNode();
                     }

                     Composer columnUpdater = ColumnNodeHelpers.setPolicyAndLocals(composer, columnPolicy, measurePolicySetter, columnLocals, localsSetter);
                     NodeHelpers.applyKeyHash(columnCompactHash, columnUpdater, keyHashSetter, columnUpdater, reconciler);
                     Updater.set_impl_2(columnUpdater, columnMaterialized, modifierSetter);
                     // Three levels of replace groups are used: one around the loop, one per group
                     // and one per cue entry. Every path through the inner loop must close the
                     // entry group it opened.
                     composer.startReplaceGroup(157235368);
                     for (ItemListHolder group : (List<ItemListHolder>) trackGroups.getValue()) {
                        composer.startReplaceGroup(157237562);
                        ItemIterator iterator = group.items.listIterator(0);
                        iterator.getClass();
                        while (iterator.hasNext()) {
                           composer.startReplaceGroup(579423075);
                           CharSequence cueText = ((CueEntry) iterator.next()).text;
                           String line;
                           // A null text or one that fails to convert yields no line, and blank
                           // text such as "   " is skipped. In both cases the per-entry group is
                           // closed before moving on, which is why endReplaceGroup precedes
                           // continue.
                           if (cueText != null && (line = cueText.toString()) != null) {
                              if (TextChecks.isBlank(line)) {
                                 composer.endReplaceGroup();
                                 continue;
                              }

                              long white = ColorKeys.white;
                              long fontSize = TextBoundaries.sp(22);
                              TextWeight medium = TextWeight.medium;
                              long lineHeight = TextBoundaries.sp(28);
                              long background = ColorKeys.copyAlpha(ColorKeys.black, 0.7F);
                              // As in the status message, corner is both the corner radius (4) and
                              // the vertical padding, while the horizontal padding is 12.
                              float corner = 4;
                              // Each cue line is white medium 22sp text with a 28sp line height on
                              // a rounded black background at 70 percent opacity.
                              TextKit.text(line, PaddingKit.paddingSymmetric(ContextUtils.background(modifier, background, CornerShapes.rounded(corner)), 12, corner), white, fontSize, medium, null, 0L, null, new TextAlignValue(3), lineHeight, 0, false, 0, 0, null, composer, 1597824, 48, 258984);
                              composer.endReplaceGroup();
                           } else {
                              composer.endReplaceGroup();
                           }
                        }

                        composer.endReplaceGroup();
                     }

                     composer.endReplaceGroup();
                     // Two endNode calls close the column first and then the bottom-centered box,
                     // mirroring the order in which they were opened.
                     composer.endNode();
                     composer.endNode();
                     composer.endReplaceGroup();
                  } else {
                     composer.startReplaceGroup(-313175044);
                     composer.endReplaceGroup();
                  }

                  composer.endReplaceGroup();
               }
            }
         }

         // The seek prompt is independent of the branch above, so it can appear over error, status
         // or loading screens as well. It shows the current stored position.
         if ((Boolean) showSeekPreview.getValue()) {
            composer.startReplaceGroup(-313016355);
            MutableLongState positionMs = this.positionMs;
            long position = positionMs.getLongValue();
            // The resume callback depends on both the activity and the position state holder, so a
            // change to either rebuilds it. The restart callback depends on the activity alone.
            boolean changedSeek = composer.changedInstance(activity) | composer.changed(positionMs);
            Object onResume = composer.rememberedValue();
            if (changedSeek || onResume == Composer.Companion.getEmpty()) {
               onResume = new PlayerPositionAction(activity, positionMs, 4);
               composer.updateRememberedValue(onResume);
            }

            ComposableContent2 resumeAction = (ComposableContent2) onResume;
            boolean changedInstance = composer.changedInstance(activity);
            Object onRestart = composer.rememberedValue();
            if (changedInstance || onRestart == Composer.Companion.getEmpty()) {
               onRestart = new PlayerActionRunnable(activity, 10);
               composer.updateRememberedValue(onRestart);
            }

            PlayerControls.seekPrompt(position, colors, resumeAction, (ComposableContent2) onRestart, composer, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-312279268);
            composer.endReplaceGroup();
         }

         boolean controlsVisible = (Boolean) showControls.getValue();
         EnterSpec controlsEnter = Transitions.fadeIn(null, 3);
         ExitSpec controlsExit = Transitions.fadeOut(null, 3);
         // Bottom-centered controls with a bottom inset of 48, faded by showControls. They are
         // placed through the box scope's align, so they attach to the root box whatever branch
         // ran.
         AnimatedVisibilityKit.animatedVisibility(controlsVisible, PaddingKit.padding(BoxScopeImpl.instance.align(modifier, bottomCenter), 0.0F, 0.0F, 0.0F, 48, 7), controlsEnter, controlsExit, null, ComposableLambdaKt.rememberComposableLambda(-1181450498, true, new ComposeContentLambda2(7, activity, false, colors), composer, 54), composer, 200064, 16);
         State trackSelection = this.trackSelection;
         // The detection dialog needs both the showTrackMenu flag and a non-null selection.
         // Clearing the selection hides it even while the flag stays true.
         if ((Boolean) showTrackMenu.getValue() && (DetectionData) trackSelection.getValue() != null) {
            composer.startReplaceGroup(-310683791);
            DetectionData detection = (DetectionData) trackSelection.getValue();
            DetectionState detectionState = (DetectionState) trackState.getValue();
            CoroutineScope2 playerHolder = this.playerHolder;
            // The select, confirm and state-change callbacks capture the selection State object
            // rather than its current value, so they see later changes without being rebuilt. They
            // are rebuilt only when that State object or, where captured, the player scope or
            // activity is replaced.
            boolean changedScope = composer.changedInstance(playerHolder) | composer.changed(trackSelection);
            Object onSelect = composer.rememberedValue();
            if (changedScope || onSelect == Composer.Companion.getEmpty()) {
               onSelect = new DetectionScopeAction(playerHolder, trackSelection, 1);
               composer.updateRememberedValue(onSelect);
            }

            UnaryCallback selectCallback = (UnaryCallback) onSelect;
            boolean changedInstance = composer.changedInstance(activity);
            Object onClose = composer.rememberedValue();
            if (changedInstance || onClose == Composer.Companion.getEmpty()) {
               onClose = new PlayerActionRunnable(activity, 0);
               composer.updateRememberedValue(onClose);
            }

            ComposableContent2 closeAction = (ComposableContent2) onClose;
            boolean changedConfirm = composer.changedInstance(playerHolder) | composer.changed(trackSelection) | composer.changedInstance(activity);
            Object onConfirm = composer.rememberedValue();
            if (changedConfirm || onConfirm == Composer.Companion.getEmpty()) {
               onConfirm = new DetectionConfirmAction(playerHolder, activity, trackSelection, 4);
               composer.updateRememberedValue(onConfirm);
            }

            SuspendFunction2 confirmAction = (SuspendFunction2) onConfirm;
            boolean changedSelection = composer.changed(trackSelection);
            Object onStateChange = composer.rememberedValue();
            if (changedSelection || onStateChange == Composer.Companion.getEmpty()) {
               onStateChange = new DetectionStateAction(trackSelection, 7);
               composer.updateRememberedValue(onStateChange);
            }

            UnaryCallback stateCallback = (UnaryCallback) onStateChange;
            boolean changedInstance1 = composer.changedInstance(activity);
            Object onSkip = composer.rememberedValue();
            if (changedInstance1 || onSkip == Composer.Companion.getEmpty()) {
               onSkip = new PlayerActionRunnable(activity, 1);
               composer.updateRememberedValue(onSkip);
            }

            // The dialog receives the current detection data and state, the colors, and the five
            // remembered callbacks for select, close, confirm, state change and skip.
            SeriesDetectionComposables.SeriesDetectionDialog(detection, detectionState, colors, selectCallback, closeAction, confirmAction, stateCallback, (ComposableContent2) onSkip, null, false, composer, 0, 768);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-308059300);
            composer.endReplaceGroup();
         }

         // Reading these activity-owned states here subscribes this overlay to them, so a new
         // pending movie or seek count triggers recomposition.
         State pendingMovie = activity.pendingMovie;
         IntState pendingSeekCount = activity.pendingSeekCount;
         FileItem movie = (FileItem) pendingMovie.getValue();
         if (movie == null) {
            composer.startReplaceGroup(-307836504);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-307836503);
            String displayName = movie.getDisplayName();
            // The current count and the movie's display name are passed to the activity's
            // auto-play overlay along with the play and cancel callbacks, both keyed on the
            // activity.
            int seekCount = pendingSeekCount.getIntValue();
            boolean changedInstance = composer.changedInstance(activity);
            Object onPlay = composer.rememberedValue();
            if (changedInstance || onPlay == Composer.Companion.getEmpty()) {
               onPlay = new PlayerActionRunnable(activity, 2);
               composer.updateRememberedValue(onPlay);
            }

            ComposableContent2 playAction = (ComposableContent2) onPlay;
            boolean changedInstance1 = composer.changedInstance(activity);
            Object onCancel = composer.rememberedValue();
            if (changedInstance1 || onCancel == Composer.Companion.getEmpty()) {
               onCancel = new PlayerActionRunnable(activity, 3);
               composer.updateRememberedValue(onCancel);
            }

            activity.autoPlayOverlay(seekCount, 0, colors, playAction, (ComposableContent2) onCancel, composer, displayName);
            composer.endReplaceGroup();
         }

         // Closes the root box node opened at the start of the executed branch. It must run after
         // every nested group and node above has closed.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // On a skipped pass nothing is emitted, and the composer moves past this group, keeping
         // the UI from the previous pass.
         composer.skipToGroupEnd();
      }

      return UnitValue.INSTANCE;
   }
}
