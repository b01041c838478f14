/*
 * Implements one three-argument composable callback whose branch is picked by an index fixed at
 * construction, so a single class supplies many small pieces of UI: dialog button labels, filter
 * chip sections, top-bar actions, list headers, a loading row and overlay hints. Each branch casts
 * its arguments to a layout scope, the Composer and a packed changed-flags int. Most branches may
 * skip themselves when Compose reports nothing changed, and each branch brackets its work in
 * optional trace markers. The branches emit text, icons, spacers, or box and column layout nodes.
 * The AppLanguage held by the instance provides the localized text in every branch, and every
 * branch returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;

import com.bririro.app.ui.screens.player.VideoPlayerActivity;

/**
 * Both fields are final and set only in the constructor, so a given instance always renders the
 * same branch in the same language. Instances for unrelated screens differ only in these two
 * values.
 */
public final class ComposeLambdaHost implements ComposableLambda3 {
    /**
     * Selects the switch branch in invoke. Values 0 through 26 have their own cases. Any other
     * value, including 27, larger numbers and negatives, falls through to the default add-button
     * row instead of throwing.
     */
    public final int index;
    /**
     * Passed to Strings.localized in every branch, and to HomeContent.HomeBody in branch 18. It is
     * never reassigned, so showing another language requires a new instance.
     */
    public final AppLanguage localizer;

    /**
     * Takes the language first and the index second, the reverse of the field order. The two
     * parameter types differ, so swapping them at a call site fails to compile rather than mixing
     * them up silently.
     */
    public ComposeLambdaHost(AppLanguage consentStage, int i) {
        this.index = i;
        this.localizer = consentStage;
    }

    /**
     * The arguments arrive untyped: obj is the receiving layout scope, obj2 the Composer, and obj3
     * the boxed changed-flags int. If a branch gets the wrong scope type, its cast throws
     * ClassCastException. A null obj3 throws NullPointerException when it is unboxed.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.index;
        // Cached once so every branch starts its size, padding and spacer chains from the same
        // empty modifier rather than building on a parent's modifier.
        EmptyModifier companion = EmptyModifier.INSTANCE;
        // Always true, so the skip tests written as (flags & 0x11) == 16 ? false : z reduce to
        // (flags & 0x11) != 16. Branches 6, 7 and 24 to 26 spell out that form directly.
        boolean z = true;
        UnitValue unit = UnitValue.INSTANCE;
        AppLanguage consentStage = this.localizer;
        // Every case ends in its own return, so no case falls through into the next one.
        switch (i) {
            case 0:
                // Overlay branch: fills the available size with a top-start box and draws a bold
                // 16-sp warning label on a rounded, translucent card inside it. There is no
                // shouldExecute check here, so the body runs on every invocation.
                BoxContentScope boxScope = (BoxContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                int overlayState = VideoPlayerActivity.overlayState;
                // getClass() is called only to throw NullPointerException early if the scope is
                // null. The scope is not used after this.
                boxScope.getClass();
                // Trace events are recorded only while a composition trace is active. The start
                // and end checks must stay paired, because each traceEventStart needs a matching
                // traceEventEnd before the branch returns.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1095281654, intValue, -1, "com.bririro.app.ui.screens.player.VideoPlayerActivity.PlayerComposeOverlay.<anonymous>.<anonymous>.<anonymous> (VideoPlayerActivity.kt:1589)");
                }
                FillModifier fillModifier = SizeModifiers.FILL_MAX_SIZE;
                // Becomes the box node's measure policy through SET_MEASURE_POLICY below. The node
                // has no other policy.
                LayoutPolicy boxPolicy = BoxLayouts.measurePolicy(Alignments.TOP_START, false);
                // Ties the node to its position in the composition, and is stored on the node
                // through SET_KEY_HASH. For a hash of 0x0000000100000002, the high word 1 is XORed
                // into the low word 2, which gives 3 after the int cast. The unsigned shift stops
                // the sign bit from spreading into the high half before it is folded.
                long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0);
                // Fold the 64-bit composite key hash into an int.
                int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                // Read before the node starts, so the node stores the composition locals in effect
                // at this call site.
                CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
                // Resolved against the composer before the node opens. It is written last, through
                // SET_MODIFIER, after the policy, locals and key hash are in place.
                UiModifier materialized = ModifierUtils.materialize(composer, fillModifier);
                UiNodeFactory.COMPANION.getClass();
                NodeConstructor constructor = UiNodeOps.CONSTRUCTOR;
                // A null applier means this composer cannot attach layout nodes, so invalidApplier
                // is called before any node is created.
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // Opens the node group. It must be balanced by the endNode call after the children
                // are emitted, or the composer's group stack is left open.
                composer.startReusableNode();
                // On first composition the composer is inserting, so a new node is built from
                // CONSTRUCTOR. On recomposition the existing node is reused through useNode
                // instead.
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                // Compose's Updater applies set only when the value differs from the remembered
                // one, applies init only when the node is created, and runs reconcile on every
                // pass. The key hash below goes through init_impl_2, while the other properties go
                // through set_impl_2.
                Composer updater = Updater.constructor_impl(composer);
                Updater.set_impl_2(updater, boxPolicy, UiNodeOps.SET_MEASURE_POLICY);
                Updater.set_impl_2(updater, currentCompositionLocalMap, UiNodeOps.SET_LOCALS);
                Updater.init_impl_2(updater, keyHash, UiNodeOps.SET_KEY_HASH);
                Updater.reconcile_impl(updater, UiNodeOps.RECONCILE);
                Updater.set_impl_2(updater, materialized, UiNodeOps.SET_MODIFIER);
                // The label text is looked up by key in the held language, so changing the
                // language means creating a new instance.
                String message = Strings.localized("disk_space_low", consentStage);
                // The packed long goes through BundleFactory.color and is passed as the label's
                // color argument.
                long color = BundleFactory.color(4294472049L);
                long sp = TextBoundaries.sp(16);
                TextWeights bold = TextWeights.BOLD;
                // The chain reads inside out: a background at 80% of the surface color's alpha
                // with 12-unit rounded corners, then symmetric padding of 28 and 16. The
                // background comes before the padding, so the padding lies inside the painted
                // card. The trailing integers are the packed changed and default masks the callee
                // expects. They must match which arguments are given explicitly here.
                LabelText.label(message, Paddings.paddingSymmetric(SizeModifiers.background(companion, ColorKeys.withAlpha(AppColors.surface, 0.8F), CornerShapes.rounded(12)), 28, 16), color, sp, bold, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0, 261032);
                // Closes the box opened by startReusableNode. The label is its only child.
                composer.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Every branch returns the shared UnitValue.INSTANCE, so callers get no value back
                // from this lambda.
                return unit;
            case 1:
                // Branches 1 to 4 share one shape. Each renders a single CommonUi.ChipSection, and
                // the branches differ only in the string key and the trace key.
                ItemContentScope itemScope = (ItemContentScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                itemScope.getClass();
                // The first argument is false only when the bits selected by 0x11 equal exactly
                // 16. Flags of 16 give 16 and skip unless the composer insists otherwise. Flags of
                // 17 give 17, and 0 gives 0, so both execute. The low bit is passed as the second
                // argument. When the result is false, skipToGroupEnd keeps the content emitted
                // last time.
                if (composer2.shouldExecute((intValue2 & 0x11) == 16 ? false : z, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1167090292, intValue2, -1, "com.bririro.app.ui.screens.browse.FilterRow.<anonymous>.<anonymous>.<anonymous> (BrowseAllScreen.kt:358)");
                    }
                    // The composer goes first and the changed mask is 0, so ChipSection gets no
                    // stability hints from this caller.
                    CommonUi.ChipSection(composer2, 0, Strings.localized("filter_sort", consentStage));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // The skip path records no trace events and emits nothing new. The group keeps
                    // its earlier output.
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                // Same structure as branch 1, with the rating filter key.
                ItemContentScope itemScope2 = (ItemContentScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                itemScope2.getClass();
                if (composer3.shouldExecute((intValue3 & 0x11) == 16 ? false : z, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-518862835, intValue3, -1, "com.bririro.app.ui.screens.browse.FilterRow.<anonymous>.<anonymous>.<anonymous> (BrowseAllScreen.kt:366)");
                    }
                    CommonUi.ChipSection(composer3, 0, Strings.localized("filter_rating", consentStage));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                // Same structure as branch 1, with the genre filter key.
                ItemContentScope itemScope3 = (ItemContentScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                itemScope3.getClass();
                if (composer4.shouldExecute((intValue4 & 0x11) == 16 ? false : z, intValue4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1005338192, intValue4, -1, "com.bririro.app.ui.screens.browse.FilterRow.<anonymous>.<anonymous>.<anonymous> (BrowseAllScreen.kt:375)");
                    }
                    CommonUi.ChipSection(composer4, 0, Strings.localized("filter_genre", consentStage));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                // Same structure as branch 1, with the year filter key.
                ItemContentScope itemScope4 = (ItemContentScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                itemScope4.getClass();
                if (composer5.shouldExecute((intValue5 & 0x11) == 16 ? false : z, intValue5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1583952807, intValue5, -1, "com.bririro.app.ui.screens.browse.FilterRow.<anonymous>.<anonymous>.<anonymous> (BrowseAllScreen.kt:381)");
                    }
                    CommonUi.ChipSection(composer5, 0, Strings.localized("filter_year", consentStage));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                // A single cancel label through LabelText, with every optional argument left at
                // its default. Branch 22 renders the same call and differs only in its trace key.
                RowContentScope rowScope = (RowContentScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                rowScope.getClass();
                if (composer6.shouldExecute((intValue6 & 0x11) == 16 ? false : z, intValue6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1295603734, intValue6, -1, "com.bririro.app.ui.screens.browse.QualityPickerDialog.<anonymous>.<anonymous> (BrowseAllScreen.kt:293)");
                    }
                    // The nulls and zero longs stand for defaulted arguments. The final mask tells
                    // the callee which of them to replace with its own defaults.
                    LabelText.label(Strings.localized("cancel", consentStage), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                // Loading row: a full-width padded box holding a column that centers a 24-unit
                // spinner, an 8-unit spacer and a 12-sp loading caption. This is the only branch
                // that nests one layout node inside another.
                ChatListScope chatScope = (ChatListScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                chatScope.getClass();
                // Written in the direct != form. It is equivalent to the ternary form elsewhere
                // because z is true.
                if (composer7.shouldExecute((intValue7 & 0x11) != 16, intValue7 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(77326807, intValue7, -1, "com.bririro.app.ui.screens.chats.ChatsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatsScreen.kt:530)");
                    }
                    // Full width with a fill fraction of 1.0, then symmetric padding with values 0
                    // and 16. The trailing 1 is the helper's defaults mask.
                    UiModifier paddedModifier = Paddings.paddingSymmetricDefault(SizeModifiers.fillMaxWidth(companion, 1.0F), 0.0F, 16, 1);
                    LayoutPolicy boxPolicy2 = BoxLayouts.measurePolicy(Alignments.TOP_START, false);
                    long compositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer7, 0);
                    int keyHash2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
                    CompositionLocalMap currentCompositionLocalMap2 = composer7.getCurrentCompositionLocalMap();
                    UiModifier materialized2 = ModifierUtils.materialize(composer7, paddedModifier);
                    UiNodeFactory.COMPANION.getClass();
                    // The same node constructor serves both the outer box and the inner column.
                    // The two nodes differ only in the measure policy written to each.
                    NodeConstructor constructor2 = UiNodeOps.CONSTRUCTOR;
                    if (composer7.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer7.startReusableNode();
                    if (composer7.getInserting()) {
                        composer7.createNode(constructor2);
                    } else {
                        composer7.useNode();
                    }
                    Composer updater2 = Updater.constructor_impl(composer7);
                    // Setters are kept in locals because the nested column below reuses the same
                    // policy, locals, key-hash, reconcile and modifier setters.
                    NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                    Updater.set_impl_2(updater2, boxPolicy2, setMeasurePolicy);
                    NodeSetter setLocals = UiNodeOps.SET_LOCALS;
                    Updater.set_impl_2(updater2, currentCompositionLocalMap2, setLocals);
                    Integer boxedKeyHash = keyHash2;
                    NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
                    Updater.init_impl_2(updater2, boxedKeyHash, setKeyHash);
                    NodeReconciler reconciler = UiNodeOps.RECONCILE;
                    Updater.reconcile_impl(updater2, reconciler);
                    NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                    Updater.set_impl_2(updater2, materialized2, setModifier);
                    HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
                    // The column places its children with the vertical arrangement and centers
                    // them horizontally. The trailing 48 is passed through as the helper's mask
                    // argument.
                    ColumnPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.VERTICAL, centerHorizontally, composer7, 48);
                    // A second key hash is read after the box has opened, so the column gets a
                    // hash for its own position, not the box's.
                    long compositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer7, 0);
                    int keyHash3 = (int) (compositeKeyHash3 ^ compositeKeyHash3 >>> 32);
                    CompositionLocalMap currentCompositionLocalMap3 = composer7.getCurrentCompositionLocalMap();
                    // The column has only the empty modifier. Width and padding are on the
                    // enclosing box.
                    UiModifier materialized3 = ModifierUtils.materialize(composer7, companion);
                    if (composer7.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    // Opens a second node inside the first, so two nodes are open while the
                    // spinner, spacer and caption are emitted.
                    composer7.startReusableNode();
                    if (composer7.getInserting()) {
                        composer7.createNode(constructor2);
                    } else {
                        composer7.useNode();
                    }
                    // The column's properties go through helper calls that receive the same setter
                    // objects the box used above, ending with the modifier written directly.
                    Composer updater3 = NodeHelpers.setPolicyAndLocals(composer7, columnPolicy, setMeasurePolicy, currentCompositionLocalMap3, setLocals);
                    KeyHashUpdates.apply(keyHash3, updater3, setKeyHash, updater3, reconciler);
                    Updater.set_impl_2(updater3, materialized3, setModifier);
                    long outline = AppColors.outline;
                    // The spinner is sized 24 and tinted with the outline color, ahead of an
                    // 8-unit vertical spacer and the caption.
                    ProgressSpinner.show(SizeModifiers.size(companion, 24), outline, 2, 0L, 0, 0.0F, composer7, 390, 56);
                    Spacers.spacer(SizeModifiers.height(companion, 8), composer7, 6);
                    StyledText.text(Strings.localized("loading", consentStage), null, AppColors.text, TextBoundaries.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer7, 3072, 0, 131058);
                    // Unlike the other node-building branches, this one makes no direct endNode
                    // call. The boolean returned by NodeHelpers.endNodesTracing decides whether
                    // traceEventEnd runs.
                    if (NodeHelpers.endNodesTracing(composer7)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                // Empty-state row: the same full-width top-start box as branch 6, but with padding
                // 32 instead of 16 and no inner column. It holds a single 14-sp message.
                ChatListScope chatScope2 = (ChatListScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                chatScope2.getClass();
                if (composer8.shouldExecute((intValue8 & 0x11) != 16, intValue8 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(158132864, intValue8, -1, "com.bririro.app.ui.screens.chats.ChatsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatsScreen.kt:554)");
                    }
                    UiModifier paddedModifier2 = Paddings.paddingSymmetricDefault(SizeModifiers.fillMaxWidth(companion, 1.0F), 0.0F, 32, 1);
                    LayoutPolicy boxPolicy3 = BoxLayouts.measurePolicy(Alignments.TOP_START, false);
                    long compositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHashCode(composer8, 0);
                    int keyHash4 = (int) (compositeKeyHash4 ^ compositeKeyHash4 >>> 32);
                    CompositionLocalMap currentCompositionLocalMap4 = composer8.getCurrentCompositionLocalMap();
                    UiModifier materialized4 = ModifierUtils.materialize(composer8, paddedModifier2);
                    UiNodeFactory.COMPANION.getClass();
                    NodeConstructor constructor3 = UiNodeOps.CONSTRUCTOR;
                    if (composer8.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer8.startReusableNode();
                    if (composer8.getInserting()) {
                        composer8.createNode(constructor3);
                    } else {
                        composer8.useNode();
                    }
                    Composer updater4 = Updater.constructor_impl(composer8);
                    Updater.set_impl_2(updater4, boxPolicy3, UiNodeOps.SET_MEASURE_POLICY);
                    Updater.set_impl_2(updater4, currentCompositionLocalMap4, UiNodeOps.SET_LOCALS);
                    Updater.init_impl_2(updater4, keyHash4, UiNodeOps.SET_KEY_HASH);
                    Updater.reconcile_impl(updater4, UiNodeOps.RECONCILE);
                    Updater.set_impl_2(updater4, materialized4, UiNodeOps.SET_MODIFIER);
                    StyledText.text(Strings.localized("no_filtered_messages", consentStage), null, AppColors.text, TextBoundaries.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 3072, 0, 131058);
                    // Only one node is opened in this branch, so a single endNode closes it.
                    composer8.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                // Top-bar action: an 18-unit delete icon, an 8-unit horizontal gap, then a
                // medium-weight 14-sp label.
                RowContentScope rowScope2 = (RowContentScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                rowScope2.getClass();
                if (composer9.shouldExecute((intValue9 & 0x11) == 16 ? false : z, intValue9 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1161811068, intValue9, -1, "com.bririro.app.ui.screens.downloads.DownloadsTopBar.<anonymous>.<anonymous> (DownloadsScreen.kt:417)");
                    }
                    // The icon's content description is a fixed English string. It is not looked
                    // up through the held language like the label beside it.
                    IconText.icon(DeleteIcons.delete(), "Delete all downloads", SizeModifiers.size(companion, 18), 0L, composer9, 432, 8);
                    Spacers.spacer(SizeModifiers.width(companion, 8), composer9, 6);
                    StyledText.text(Strings.localized("delete_all", consentStage), null, 0L, TextBoundaries.sp(14), TextWeights.MEDIUM, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                // Play action label: the localized word is prefixed with a fixed symbol and two
                // spaces. concat always puts the symbol first, whatever the language.
                RowContentScope rowScope3 = (RowContentScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                rowScope3.getClass();
                if (composer10.shouldExecute((intValue10 & 0x11) == 16 ? false : z, intValue10 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1117392475, intValue10, -1, "com.bririro.app.ui.screens.downloads.DownloadedFileItem.<anonymous>.<anonymous> (DownloadsScreen.kt:512)");
                    }
                    StyledText.text("\u25b6  ".concat(Strings.localized("play", consentStage)), null, 0L, TextBoundaries.sp(14), TextWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                // Icon-only content: a 22-unit delete icon whose description is localized, tinted
                // with the error color at 70% alpha.
                IconContentScope iconScope = (IconContentScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                iconScope.getClass();
                if (composer11.shouldExecute((intValue11 & 0x11) == 16 ? false : z, intValue11 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-237782739, intValue11, -1, "com.bririro.app.ui.screens.downloads.DownloadedFileItem.<anonymous>.<anonymous> (DownloadsScreen.kt:526)");
                    }
                    VectorIcon deleteIcon = DeleteIcons.delete();
                    String description = Strings.localized("delete", consentStage);
                    long tint = ColorKeys.withAlpha(ColorKeys.ERROR, 0.7F);
                    IconText.icon(deleteIcon, description, SizeModifiers.size(companion, 22), tint, composer11, 3456, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                // Bold 16-sp delete label, the first of the two action texts in the delete
                // confirmation dialog.
                RowContentScope rowScope4 = (RowContentScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                rowScope4.getClass();
                if (composer12.shouldExecute((intValue12 & 0x11) == 16 ? false : z, intValue12 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1705620723, intValue12, -1, "com.bririro.app.ui.screens.downloads.DeleteConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DownloadsScreen.kt:760)");
                    }
                    StyledText.text(Strings.localized("delete", consentStage), null, 0L, TextBoundaries.sp(16), TextWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                // Cancel label for the same dialog, with the text color at 60% alpha and the
                // default font size.
                RowContentScope rowScope5 = (RowContentScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                rowScope5.getClass();
                if (composer13.shouldExecute((intValue13 & 0x11) == 16 ? false : z, intValue13 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2141327776, intValue13, -1, "com.bririro.app.ui.screens.downloads.DeleteConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DownloadsScreen.kt:768)");
                    }
                    StyledText.text(Strings.localized("cancel", consentStage), null, ColorKeys.withAlpha(AppColors.text, 0.6F), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 384, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                // Branches 13 and 14 render the same 13-sp cancel label and differ only in their
                // trace keys.
                RowContentScope rowScope6 = (RowContentScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                rowScope6.getClass();
                if (composer14.shouldExecute((intValue14 & 0x11) == 16 ? false : z, intValue14 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1787774073, intValue14, -1, "com.bririro.app.ui.screens.downloads.ActiveDownloadItem.<anonymous>.<anonymous> (DownloadsScreen.kt:701)");
                    }
                    StyledText.text(Strings.localized("cancel", consentStage), null, 0L, TextBoundaries.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 3072, 0, 131062);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                // Identical output to branch 13, with its own trace key.
                RowContentScope rowScope7 = (RowContentScope) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                rowScope7.getClass();
                if (composer15.shouldExecute((intValue15 & 0x11) == 16 ? false : z, intValue15 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1586815116, intValue15, -1, "com.bririro.app.ui.screens.downloads.ActiveDownloadItem.<anonymous>.<anonymous> (DownloadsScreen.kt:604)");
                    }
                    StyledText.text(Strings.localized("cancel", consentStage), null, 0L, TextBoundaries.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer15, 3072, 0, 131062);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                // Medium-weight 13-sp clear-cache label.
                RowContentScope rowScope8 = (RowContentScope) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                rowScope8.getClass();
                if (composer16.shouldExecute((intValue16 & 0x11) == 16 ? false : z, intValue16 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(787388271, intValue16, -1, "com.bririro.app.ui.screens.downloads.CacheCard.<anonymous>.<anonymous> (DownloadsScreen.kt:850)");
                    }
                    StyledText.text(Strings.localized("clear_cache", consentStage), null, 0L, TextBoundaries.sp(13), TextWeights.MEDIUM, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                // Cancel label through LabelText in the primary text color. It sits beside branch
                // 17's confirm label.
                RowContentScope rowScope9 = (RowContentScope) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                rowScope9.getClass();
                if (composer17.shouldExecute((intValue17 & 0x11) == 16 ? false : z, intValue17 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2051573771, intValue17, -1, "com.bririro.app.ui.screens.home.LogoutConfirmationDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:1260)");
                    }
                    LabelText.label(Strings.localized("cancel", consentStage), null, AppColors.text, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262138);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                // Confirm label through LabelText in the primary text color with semibold weight.
                // The changed mask differs from branch 16's because one more argument is given.
                RowContentScope rowScope10 = (RowContentScope) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                rowScope10.getClass();
                if (composer18.shouldExecute((intValue18 & 0x11) == 16 ? false : z, intValue18 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(460633836, intValue18, -1, "com.bririro.app.ui.screens.home.LogoutConfirmationDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:1270)");
                    }
                    LabelText.label(Strings.localized("confirm", consentStage), null, AppColors.text, 0L, TextWeights.SEMIBOLD, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer18, 1573248, 0, 262074);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                // Hands the whole body to HomeContent.HomeBody with the held language and a
                // changed mask of 0. Like branches 0, 19 and 23, it runs without a shouldExecute
                // check.
                BoxContentScope boxScope2 = (BoxContentScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                boxScope2.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(289877925, intValue19, -1, "com.bririro.app.ui.screens.home.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:684)");
                }
                HomeContent.HomeBody(consentStage, composer19, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 19:
                // Back-press hint card. Because the chain is built outermost first, bottom padding
                // 48 comes before the background, so that gap stays outside the painted card. The
                // 7 is the helper's defaults mask.
                BoxContentScope boxScope3 = (BoxContentScope) obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                boxScope3.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1608905102, intValue20, -1, "com.bririro.app.ui.screens.home.HomeScreen.<anonymous>.<anonymous> (HomeScreen.kt:704)");
                }
                float bottomPadding = 48;
                UiModifier bottomPadded = Paddings.paddingEach(EmptyModifier.INSTANCE, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                long surfaceColor = ColorKeys.withAlpha(AppColors.surface, 0.85F);
                float cornerRadius = 12;
                // The corner radius of 12 is reused for both the background and the border below,
                // so their outlines line up.
                UiModifier withBackground = SizeModifiers.background(bottomPadded, surfaceColor, CornerShapes.rounded(cornerRadius));
                long textPrimary = AppColors.text;
                // Adds a 1-unit border at 15% of the text color's alpha over the rounded
                // background, then inner padding of 28 and 14 between the border and the label.
                UiModifier bordered = Paddings.paddingSymmetric(ModifierUtils.border(1, ColorKeys.withAlpha(textPrimary, 0.15F), withBackground, CornerShapes.rounded(cornerRadius)), 28, 14);
                // Uses CENTER rather than the TOP_START used by branches 0, 6 and 7, so the label
                // sits in the middle of the card.
                LayoutPolicy boxPolicy4 = BoxLayouts.measurePolicy(Alignments.CENTER, false);
                long compositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHashCode(composer20, 0);
                int keyHash5 = (int) (compositeKeyHash5 ^ compositeKeyHash5 >>> 32);
                CompositionLocalMap currentCompositionLocalMap5 = composer20.getCurrentCompositionLocalMap();
                UiModifier materialized5 = ModifierUtils.materialize(composer20, bordered);
                UiNodeFactory.COMPANION.getClass();
                NodeConstructor constructor5 = UiNodeOps.CONSTRUCTOR;
                if (composer20.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer20.startReusableNode();
                if (composer20.getInserting()) {
                    composer20.createNode(constructor5);
                } else {
                    composer20.useNode();
                }
                Composer updater5 = Updater.constructor_impl(composer20);
                Updater.set_impl_2(updater5, boxPolicy4, UiNodeOps.SET_MEASURE_POLICY);
                Updater.set_impl_2(updater5, currentCompositionLocalMap5, UiNodeOps.SET_LOCALS);
                Updater.init_impl_2(updater5, keyHash5, UiNodeOps.SET_KEY_HASH);
                Updater.reconcile_impl(updater5, UiNodeOps.RECONCILE);
                Updater.set_impl_2(updater5, materialized5, UiNodeOps.SET_MODIFIER);
                LabelText.label(Strings.localized("press_back_to_exit", consentStage), null, textPrimary, TextBoundaries.sp(16), TextWeights.MEDIUM, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer20, 1597824, 0, 262058);
                // Closes the single box node before the trace end check.
                composer20.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 20:
                // Bold 15-sp submit label for the report dialog.
                RowContentScope rowScope11 = (RowContentScope) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                rowScope11.getClass();
                if (composer21.shouldExecute((intValue21 & 0x11) == 16 ? false : z, intValue21 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(3113305, intValue21, -1, "com.bririro.app.ui.components.ReportReasonDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MovieInfoPanel.kt:1336)");
                    }
                    StyledText.text(Strings.localized("report_submit", consentStage), null, 0L, TextBoundaries.sp(15), TextWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, null, composer21, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                // The locals only split up the call. It renders a cancel label at 60% text alpha
                // with an explicit 14-sp size.
                RowContentScope rowScope12 = (RowContentScope) obj;
                Composer composer22 = (Composer) obj2;
                int intValue22 = ((Integer) obj3).intValue();
                rowScope12.getClass();
                if (composer22.shouldExecute((intValue22 & 0x11) == 16 ? false : z, intValue22 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-326378814, intValue22, -1, "com.bririro.app.ui.components.ReportReasonDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MovieInfoPanel.kt:1354)");
                    }
                    String string3 = Strings.localized("cancel", consentStage);
                    long fontSize14 = TextBoundaries.sp(14);
                    StyledText.text(string3, null, ColorKeys.withAlpha(AppColors.text, 0.6F), fontSize14, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer22, 3456, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                // Same output as branch 5, with a different trace key.
                RowContentScope rowScope13 = (RowContentScope) obj;
                Composer composer23 = (Composer) obj2;
                int intValue23 = ((Integer) obj3).intValue();
                rowScope13.getClass();
                if (composer23.shouldExecute((intValue23 & 0x11) == 16 ? false : z, intValue23 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1830597324, intValue23, -1, "com.bririro.app.ui.screens.categories.QualityPickerDialog.<anonymous>.<anonymous> (MoviesScreen.kt:460)");
                    }
                    LabelText.label(Strings.localized("cancel", consentStage), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                // Runs without a skip check. It shows the same back-press hint key as branch 19,
                // but as plain 14-sp text at 70% alpha with no card or node of its own.
                BoxContentScope boxScope4 = (BoxContentScope) obj;
                Composer composer24 = (Composer) obj2;
                int intValue24 = ((Integer) obj3).intValue();
                boxScope4.getClass();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2143124018, intValue24, -1, "com.bririro.app.ui.components.TrappedDialog.<anonymous>.<anonymous>.<anonymous> (TrappedDialog.kt:97)");
                }
                StyledText.text(Strings.localized("press_back_to_exit", consentStage), null, ColorKeys.withAlpha(AppColors.text, 0.7F), TextBoundaries.sp(14), null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer24, 3456, 0, 130546);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 24:
                // Add action: a 20-unit add icon with a fixed English description, an 8-unit gap,
                // then a bold 14-sp label.
                RowContentScope rowScope14 = (RowContentScope) obj;
                Composer composer25 = (Composer) obj2;
                int intValue25 = ((Integer) obj3).intValue();
                rowScope14.getClass();
                if (composer25.shouldExecute((intValue25 & 0x11) != 16, intValue25 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1613449150, intValue25, -1, "com.bririro.app.ui.screens.watchlist.WatchlistTopBar.<anonymous>.<anonymous> (WatchlistScreen.kt:823)");
                    }
                    VectorIcon addIcon = AddIcons.add();
                    IconText.icon(addIcon, "Add videos", SizeModifiers.size(companion, 20), 0L, composer25, 432, 8);
                    Spacers.spacer(SizeModifiers.width(companion, 8), composer25, 6);
                    StyledText.text(Strings.localized("add_movies", consentStage), null, 0L, TextBoundaries.sp(14), TextWeights.BOLD, 0L, null, 0L, 0, false, 0, 0, null, null, composer25, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer25.skipToGroupEnd();
                }
                return unit;
            case 25:
                // Section header: the localized series title is prefixed with a fixed
                // surrogate-pair symbol and two spaces. It is shown at 18 sp, bold, with a bottom
                // padding of 4.
                ItemContentScope itemScope5 = (ItemContentScope) obj;
                Composer composer26 = (Composer) obj2;
                int intValue26 = ((Integer) obj3).intValue();
                itemScope5.getClass();
                if (composer26.shouldExecute((intValue26 & 0x11) != 16, intValue26 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(684634265, intValue26, -1, "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:285)");
                    }
                    String seriesTitle = "\ud83c\udfac  ".concat(Strings.localized("tv_series", consentStage));
                    long titleColor = AppColors.text;
                    long fontSize18 = TextBoundaries.sp(18);
                    TextWeights titleWeight = TextWeights.BOLD;
                    StyledText.text(seriesTitle, Paddings.paddingEach(companion, 0.0F, 0.0F, 0.0F, 4, 7), titleColor, fontSize18, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer26, 200112, 0, 131024);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer26.skipToGroupEnd();
                }
                return unit;
            case 26:
                // Smaller header: medium 14-sp text with padding values 8 and 4 on two of its
                // sides. The trailing 5 is the padding helper's defaults mask.
                ItemContentScope itemScope6 = (ItemContentScope) obj;
                Composer composer27 = (Composer) obj2;
                int intValue27 = ((Integer) obj3).intValue();
                itemScope6.getClass();
                if (composer27.shouldExecute((intValue27 & 0x11) != 16, intValue27 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(443293063, intValue27, -1, "com.bririro.app.ui.screens.watchlist.WatchlistScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WatchlistScreen.kt:394)");
                    }
                    String otherFiles = Strings.localized("other_files", consentStage);
                    long labelColor = AppColors.text;
                    long fontSize14b = TextBoundaries.sp(14);
                    TextWeights labelWeight = TextWeights.MEDIUM;
                    StyledText.text(otherFiles, Paddings.paddingEach(companion, 0.0F, 8, 0.0F, 4, 5), labelColor, fontSize14b, labelWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer27, 199728, 0, 131024);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer27.skipToGroupEnd();
                }
                return unit;
            default:
                // Handles index 27 and every value outside 0 to 26. It draws a 16-unit add icon, a
                // 4-unit gap and a 13-sp add label.
                RowContentScope rowScope15 = (RowContentScope) obj;
                Composer composer28 = (Composer) obj2;
                int intValue28 = ((Integer) obj3).intValue();
                rowScope15.getClass();
                if (composer28.shouldExecute((intValue28 & 0x11) == 16 ? false : z, intValue28 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(533211440, intValue28, -1, "com.bririro.app.ui.screens.watchlist.SearchResultItem.<anonymous>.<anonymous> (WatchlistScreen.kt:2016)");
                    }
                    // Passes null as the content description, unlike the described icons in
                    // branches 8 and 24.
                    IconText.icon(AddIcons.add(), null, SizeModifiers.size(companion, 16), 0L, composer28, 432, 8);
                    Spacers.spacer(SizeModifiers.width(companion, 4), composer28, 6);
                    StyledText.text(Strings.localized("add", consentStage), null, 0L, TextBoundaries.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer28, 3072, 0, 131062);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer28.skipToGroupEnd();
                }
                return unit;
        }
    }
}
