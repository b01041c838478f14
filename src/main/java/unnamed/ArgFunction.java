/*
 * Packs many unrelated two-argument callbacks into one Function2 class, and the constructor's int
 * chooses which case every invoke call runs. The cases cover edge offsets from a width and layout
 * direction, key extractors for list items, string and coroutine-context folds, Compose content
 * blocks that either emit or skip their group, saver functions that turn state into lists or maps,
 * and a writer that copies navigation back-stack state into a Bundle. Each case casts both
 * arguments to its own expected types, so a caller must pair the index with matching argument
 * types. Any index without a case falls through to the default counter.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.ComposableSingletons$CompositionKt;
import androidx.compose.runtime.ComposableSingletons$RecomposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// Shared two-argument lambda; caseIndex selects which body runs.
public final class ArgFunction implements Function2 {
    /**
     * Set once by the constructor and read on every invoke; 0 to 28 select a named case and any
     * other value runs the default counter.
     */
    public final int caseIndex;

    public ArgFunction(int i) {
        this.caseIndex = i;
    }

    /**
     * A wrong argument type for the selected case throws ClassCastException at the cast, and a
     * null where an Integer is unboxed throws NullPointerException.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0: {
                Integer num = (Integer) arg1;
                LayoutDirection direction2 = (LayoutDirection) arg2;
                // With Ltr, f is -1, so (1 + f) is 0 and the result is 0; otherwise f is 1 and the
                // result is round(2 * num / 2), which is num. Example: num 7 gives 0 for Ltr and 7
                // for Rtl.
                float f = direction2 == LayoutDirection.Ltr ? -1.0f : 1.0f;
                return Integer.valueOf(Math.round((1 + f) * (num.intValue() / 2.0f)));
            }
            case 1: {
                Integer num2 = (Integer) arg1;
                LayoutDirection direction3 = (LayoutDirection) arg2;
                // This is the mirror of case 0: Ltr gives f = 1 and returns num, and any other
                // direction returns 0. Example: num 7 with Ltr gives round(2 * 3.5) = 7. The
                // subtraction of 0 does not change the value.
                float f2 = direction3 == LayoutDirection.Ltr ? 1.0f : -1.0f;
                Object offset = Integer.valueOf(Math.round((1 + f2) * ((num2.intValue() - 0) / 2.0f)));
                return offset;
            }
            // The first argument is an index that is unboxed but not otherwise used, so the key
            // depends only on the item's id.
            case 2:
                ((Integer) arg1).intValue();
                return ((FileItem) arg2).getId();
            case 3: {
                String str = (String) arg1;
                gi0 outer = (gi0) arg2;
                // Folds elements into a comma-separated string. An empty accumulator returns the
                // element alone, so no leading separator appears. Example: "" then A gives "A",
                // and "A" then B gives "A, B".
                return str.length() == 0 ? outer.toString() : str + ", " + outer;
            }
            case 4: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                // The first flag is false only when the low two bits of changed equal 2, for
                // example changed 2 gives false and changed 3 gives true. The low bit goes in as
                // the second argument, and the composer's answer decides between running the body
                // and skipping the group.
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    // Trace start and end are called only while a trace is in progress, and they
                    // always come as a pair. Nothing sits between them, so this case emits no
                    // content.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-459307467, changed, -1, "com.bririro.app.ui.screens.browse.ComposableSingletons$BrowseAllScreenKt.lambda$-459307467.<anonymous> (BrowseAllScreen.kt:290)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body does not run, the composer is moved to the end of this group
                    // so that its position still matches the group structure.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-67425959, changed, -1, "com.bririro.app.ui.screens.chats.ComposableSingletons$ChatsScreenKt.lambda$-67425959.<anonymous> (ChatsScreen.kt:1041)");
                    }
                    // Passes the shared icon vector from xt1.z(), the description "Clear", a
                    // modifier built with the value 16, AppColors.icon and the composer to zm1.a,
                    // with flag value 432.
                    zm1.a(xt1.z(), "Clear", sy4.p0(xh2.b, 16), AppColors.icon, composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6:
                // Cases 6 and 7 delegate to the library's ComposableSingletons$CompositionKt
                // functions and hand over the boxed Integer unchanged.
                return ComposableSingletons$CompositionKt.b((Composer) arg1, (Integer) arg2);
            case 7:
                return ComposableSingletons$CompositionKt.a((Composer) arg1, (Integer) arg2);
            case 8: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1366203011, changed, -1, "com.bririro.app.ui.screens.home.ComposableSingletons$HomeScreenKt.lambda$-1366203011.<anonymous> (HomeScreen.kt:1224)");
                    }
                    // The vector is kept in the static field xt1.B. Only the first run reaches the
                    // build below, and later recompositions reuse the stored object.
                    ImageVector infoIcon = xt1.B;
                    // Built once and cached on first use.
                    if (infoIcon == null) {
                        // The builder is named "Filled.Info" and is given 24 for its width, height
                        // and both viewport dimensions.
                        oo1 builder = new oo1("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = hn4.a;
                        py3 fill = new py3(o70.b);
                        ow pathBuilder = new ow(2, (byte) 0);
                        // Three subpaths are added in order, and each one ends with a call to i().
                        // Their coordinates lie within the 24-unit viewport given above.
                        pathBuilder.q(12.0f, 2.0f);
                        pathBuilder.j(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.t(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.t(10.0f, -4.48f, 10.0f, -10.0f);
                        pathBuilder.s(17.52f, 2.0f, 12.0f, 2.0f);
                        pathBuilder.i();
                        pathBuilder.q(13.0f, 17.0f);
                        pathBuilder.n(-2.0f);
                        pathBuilder.x(-6.0f);
                        pathBuilder.n(2.0f);
                        pathBuilder.x(6.0f);
                        pathBuilder.i();
                        pathBuilder.q(13.0f, 9.0f);
                        pathBuilder.n(-2.0f);
                        pathBuilder.o(11.0f, 7.0f);
                        pathBuilder.n(2.0f);
                        pathBuilder.x(2.0f);
                        pathBuilder.i();
                        oo1.a(builder, pathBuilder.k, fill);
                        infoIcon = builder.b();
                        // The result is stored back here, so later calls take the cached branch
                        // and skip the path building.
                        xt1.B = infoIcon;
                    }
                    // Draws the cached vector with the description "Info" and a colour derived
                    // from o70.d with 0.8f, using flag value 3504.
                    zm1.a(infoIcon, "Info", sy4.p0(xh2.b, 20), o70.c(o70.d, 0.8f), composer, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1005728951, changed, -1, "com.bririro.app.ComposableSingletons$MainActivityKt.lambda$1005728951.<anonymous> (MainActivity.kt:72)");
                    }
                    // Case 9 emits its whole content through CoroutineScopes.content, passing the
                    // composer and 0.
                    CoroutineScopes.content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                // Cases 10 and 12 follow the same skip-or-run pattern as case 4, and their run
                // branch also emits nothing between the trace calls.
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-398269707, changed, -1, "com.bririro.app.ui.screens.categories.ComposableSingletons$MoviesScreenKt.lambda$-398269707.<anonymous> (MoviesScreen.kt:457)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11:
                // Delegates to the library's ComposableSingletons$RecomposerKt lambda.
                return ComposableSingletons$RecomposerKt.a((Composer) arg1, (Integer) arg2);
            case 12: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1775510851, changed, -1, "com.bririro.app.ui.screens.player.ComposableSingletons$VideoPlayerActivityKt.lambda$1775510851.<anonymous> (VideoPlayerActivity.kt:1669)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(993538810, changed, -1, "com.bririro.app.ui.screens.player.ComposableSingletons$VideoPlayerActivityKt.lambda$993538810.<anonymous> (VideoPlayerActivity.kt:1687)");
                    }
                    // Cases 13 to 17 each call one PlayerControls function with null, 0L and flag
                    // 48. Only the int differs: 18 here and 22 in the other four cases.
                    PlayerControls.playButton(null, 18, 0L, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2130404778, changed, -1, "com.bririro.app.ui.screens.player.ComposableSingletons$VideoPlayerActivityKt.lambda$-2130404778.<anonymous> (VideoPlayerActivity.kt:1754)");
                    }
                    PlayerControls.seekBar(null, 22, 0L, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1985414989, changed, -1, "com.bririro.app.ui.screens.player.ComposableSingletons$VideoPlayerActivityKt.lambda$1985414989.<anonymous> (VideoPlayerActivity.kt:1768)");
                    }
                    PlayerControls.progressBar(null, 22, 0L, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(813129807, changed, -1, "com.bririro.app.ui.screens.player.ComposableSingletons$VideoPlayerActivityKt.lambda$813129807.<anonymous> (VideoPlayerActivity.kt:1801)");
                    }
                    PlayerControls.volumeControl(null, 22, 0L, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer) arg1;
                int changed = ((Integer) arg2).intValue();
                boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(226987216, changed, -1, "com.bririro.app.ui.screens.player.ComposableSingletons$VideoPlayerActivityKt.lambda$226987216.<anonymous> (VideoPlayerActivity.kt:1815)");
                    }
                    PlayerControls.settingsButton(null, 22, 0L, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18:
                ((Integer) arg1).intValue();
                // Like case 2, the index is unboxed and ignored, and the key is the progress
                // record's movie id.
                return ((WatchProgress) arg2).getMovieId();
            case 19: {
                CoroutineContext acc = (CoroutineContext) arg1;
                gi0 context2 = (gi0) arg2;
                // Each incoming element first removes any entry with its own key from the
                // accumulator, so a later element replaces an earlier one that shares its key. If
                // nothing is left after the removal, the element alone is the result.
                CoroutineContext minusKey = acc.minusKey(context2.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                if (minusKey == emptyContext) {
                    return context2;
                }
                h8 key = h8.I;
                kotlinx.coroutines.a dispatcher = (kotlinx.coroutines.a) minusKey.get(key);
                // With no entry under h8.I, the element and the remainder are simply combined.
                if (dispatcher == null) {
                    return new CombinedContext(context2, minusKey);
                }
                CoroutineContext minusKey2 = minusKey.minusKey(key);
                // The h8.I entry is taken out and passed first to the outer CombinedContext, with
                // the element and what remains nested inside. Example: an accumulator of A plus
                // entry D under h8.I, folded with B, gives CombinedContext(D, CombinedContext(B,
                // A)). If D was the only other entry, the result is CombinedContext(D, B).
                return minusKey2 == emptyContext ? new CombinedContext(dispatcher, context2) : new CombinedContext(dispatcher, new CombinedContext(context2, minusKey2));
            }
            case 20: {
                // The boolean accumulator is returned unchanged, and the element is cast but never
                // read.
                boolean booleanValue = ((Boolean) arg1).booleanValue();
                gi0 interceptor = (gi0) arg2;
                return Boolean.valueOf(booleanValue);
            }
            case 21: {
                // Cases 21 and 22 are identical: the accumulator's plus combines it with the
                // element.
                Object combined = ((CoroutineContext) arg1).plus((gi0) arg2);
                return combined;
            }
            case 22: {
                Object combined = ((CoroutineContext) arg1).plus((gi0) arg2);
                return combined;
            }
            case 23: {
                b22 scope = (b22) arg1;
                ((Integer) arg2).intValue();
                // Both arguments are ignored apart from unboxing the Integer, and every call
                // creates a new nh1(1).
                return new nh1(1);
            }
            case 24: {
                SaverScope scope = (SaverScope) arg1;
                i22 state = (i22) arg2;
                // Saves the two Integers from h() and i() in that order, as an array passed to
                // zf2.G, so a matching restore must read them back in the same order.
                return zf2.G(new Integer[]{state.h(), state.i()});
            }
            case 25: {
                SaverScope scope = (SaverScope) arg1;
                l42 state = (l42) arg2;
                // Saves two ints read from state.e, taking b before c.
                return zf2.G(new Integer[]{state.e.b.getIntValue(), state.e.c.getIntValue()});
            }
            case 26: {
                SaverScope scope = (SaverScope) arg1;
                Map savedState = ((o42) arg2).performSave();
                // An empty saved map becomes null, so nothing is stored when there is no state.
                return !savedState.isEmpty() ? savedState : null;
            }
            case 27:
                ((Integer) arg1).intValue();
                // The index is unboxed and ignored, and the result is the holder's count field.
                return ((CountHolder) arg2).count;
            case 28: {
                SaverScope saverScope = (SaverScope) arg1;
                aq2 controller = (aq2) arg2;
                // Builds the saved navigation Bundle lazily. Each later section creates it only if
                // it is still null and that section has data, so the method returns null when
                // every collection is empty and the deep-link flag is false.
                lp2 navGraphState = controller.b;
                LinkedHashMap linkedHashMap = navGraphState.m;
                ei navEntryList = navGraphState.f;
                LinkedHashMap linkedHashMap2 = navGraphState.l;
                ArrayList arrayList = new ArrayList();
                // bundle2 is placed into the result only if the names list is non-empty.
                Bundle bundle2 = kb3.u(Arrays.copyOf(new Pair[0], 0));
                // Navigators are visited but add no names, so the names list stays empty.
                for (Map.Entry navigatorEntry : (Set<Map.Entry>) xc2.k0(navGraphState.s.a).entrySet()) {
                    String name = (String) navigatorEntry.getKey();
                    ((gr2) navigatorEntry.getValue()).getClass();
                }
                Bundle bundle = null;
                if (!arrayList.isEmpty()) {
                    bundle = kb3.u(Arrays.copyOf(new Pair[0], 0));
                    vl4.n(bundle2, "android-support-nav:controller:navigatorState:names", arrayList);
                    bundle.putBundle("android-support-nav:controller:navigatorState", bundle2);
                }
                if (!navEntryList.isEmpty()) {
                    if (bundle == null) {
                        bundle = kb3.u(Arrays.copyOf(new Pair[0], 0));
                    }
                    ArrayList backStackList = new ArrayList();
                    // Each back-stack entry becomes its own Bundle holding its string id, the int
                    // destination id read through entry.k.k.a, its arguments, and a saved-state
                    // Bundle that entryArgs.h.b fills.
                    for (dp2 entry : (Iterable<dp2>) navEntryList) {
                        int id = entry.k.k.a;
                        String str2 = entry.o;
                        fp2 entryArgs = entry.q;
                        Bundle argsFromNavBundle = entryArgs.a();
                        Bundle bundle4 = kb3.u(Arrays.copyOf(new Pair[0], 0));
                        entryArgs.h.b(bundle4);
                        Bundle bundle5 = kb3.u(Arrays.copyOf(new Pair[0], 0));
                        vl4.m("nav-entry-state:id", str2, bundle5);
                        bundle5.putInt("nav-entry-state:destination-id", id);
                        // Null arguments are replaced with an empty Bundle, so the args key is
                        // present for every entry.
                        if (argsFromNavBundle == null) {
                            argsFromNavBundle = kb3.u(Arrays.copyOf(new Pair[0], 0));
                        }
                        bundle5.putBundle("nav-entry-state:args", argsFromNavBundle);
                        bundle5.putBundle("nav-entry-state:saved-state", bundle4);
                        backStackList.add(bundle5);
                    }
                    // The per-entry Bundles are written as one list in the back stack's iteration
                    // order.
                    vl4.k(bundle, "android-support-nav:controller:backStack", backStackList);
                }
                if (!linkedHashMap2.isEmpty()) {
                    if (bundle == null) {
                        bundle = kb3.u(Arrays.copyOf(new Pair[0], 0));
                    }
                    // The destination ids and their string ids are filled in one pass over the
                    // same map, so position i in the int array and in the list refer to the same
                    // map entry.
                    int[] iArr = new int[linkedHashMap2.size()];
                    ArrayList arrayList2 = new ArrayList();
                    int i = 0;
                    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
                        int intValue = ((Number) entry2.getKey()).intValue();
                        String str3 = (String) entry2.getValue();
                        int i2 = i + 1;
                        iArr[i] = intValue;
                        // A null string id becomes "" so the list keeps one element per
                        // destination and stays aligned with the int array. Example: the entries
                        // {5: "a", 9: null} produce [5, 9] and ["a", ""].
                        if (str3 == null) {
                            str3 = "";
                        }
                        arrayList2.add(str3);
                        i = i2;
                    }
                    bundle.putIntArray("android-support-nav:controller:backStackDestIds", iArr);
                    vl4.n(bundle, "android-support-nav:controller:backStackIds", arrayList2);
                }
                if (!linkedHashMap.isEmpty()) {
                    if (bundle == null) {
                        bundle = kb3.u(Arrays.copyOf(new Pair[0], 0));
                    }
                    ArrayList idList = new ArrayList();
                    // For every saved stack id, the id is recorded and its states are written
                    // under the key prefix plus that id. Example: id "x" is written under
                    // "android-support-nav:controller:backStackStates:x".
                    for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        String str4 = (String) entry3.getKey();
                        AbstractList states = (ei) entry3.getValue();
                        idList.add(str4);
                        ArrayList backStackList2 = new ArrayList();
                        for (gp2 entry4 : (AbstractList<gp2>) states) {
                            mb navDestinationRecord = entry4.a;
                            Bundle bundleOf = kb3.u(Arrays.copyOf(new Pair[0], 0));
                            vl4.m("nav-entry-state:id", (String) navDestinationRecord.k, bundleOf);
                            bundleOf.putInt("nav-entry-state:destination-id", navDestinationRecord.j);
                            // Null arguments are again swapped for an empty Bundle before they are
                            // stored.
                            Bundle args = (Bundle) navDestinationRecord.l;
                            if (args == null) {
                                args = kb3.u(Arrays.copyOf(new Pair[0], 0));
                            }
                            bundleOf.putBundle("nav-entry-state:args", args);
                            vl4.l(bundleOf, "nav-entry-state:saved-state", (Bundle) navDestinationRecord.m);
                            backStackList2.add(bundleOf);
                        }
                        vl4.k(bundle, "android-support-nav:controller:backStackStates:" + str4, backStackList2);
                    }
                    // The id list is written after the loop, so it names each per-id key written
                    // above.
                    vl4.n(bundle, "android-support-nav:controller:backStackStates", idList);
                }
                // The deep-link flag is written only when it is true. When it is false, the bundle
                // built so far is returned, which may be null.
                if (!controller.e) {
                    return bundle;
                }
                if (bundle == null) {
                    bundle = kb3.u(Arrays.copyOf(new Pair[0], 0));
                }
                bundle.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e);
                return bundle;
            }
            default: {
                // Default counter used in a fold: it ignores the element and returns count + 1.
                // Starting from 0, three elements give 3.
                int count = ((Integer) arg1).intValue();
                gi0 element = (gi0) arg2;
                return Integer.valueOf(count + 1);
            }
        }
    }
}
