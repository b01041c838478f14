/*
 * Suspend block that packs six separate screen side effects into one class, chosen by mode. Mode 0
 * completes dialog navigation entries; mode 1 launches two LaunchedBlock jobs; mode 2 loads a
 * record into state; mode 3 sends signed-out sessions to the auth screen; mode 4 logs paywall
 * diagnostics; any other mode resets a flag and a text state. invoke calls create, which builds a
 * fresh copy carrying the same fields and the given continuation. That copy then runs
 * invokeSuspend once. The fields source, context and extra hold a different type in each mode, so
 * every constructor and create branch must fill the slots each mode casts.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class ScreenEffectCoroutine extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Selects the branch in create and invokeSuspend; values 0 to 4 have their own branch and
     * every other value falls into the default branch.
     */
    public final int mode;
    public final Object context;
    /**
     * Not final because the mode 1 branch of create stores the scope here after construction.
     */
    public Object source;
    public final Object extra;

    /**
     * Mode 1 constructor leaves source null; create fills it with the object it receives, which
     * invokeSuspend then uses as the launch scope.
     */
    public ScreenEffectCoroutine(LaunchOwner owner, LaunchTarget target, Continuation2 continuation2) {
        super(2, continuation2);
        this.mode = 1;
        this.context = owner;
        this.extra = target;
    }

    /**
     * General constructor, used by create for modes 0, 2 and the default branch; the caller must
     * put values of the types that mode casts into the matching slots, or a ClassCastException
     * follows.
     */
    public ScreenEffectCoroutine(Object source, Object context, Object extra, Continuation2 continuation2, int i) {
        super(2, continuation2);
        this.mode = i;
        this.source = source;
        this.context = context;
        this.extra = extra;
    }

    /**
     * Mode 3 layout: route in context, navigator in extra, session state in source.
     */
    public ScreenEffectCoroutine(String str, NavSaveState navSaveState, State state, Continuation2 continuation2) {
        super(2, continuation2);
        this.mode = 3;
        this.context = str;
        this.extra = navSaveState;
        this.source = state;
    }

    /**
     * Mode 4 layout: activity in context, access status state in source, gateway list state in
     * extra.
     */
    public ScreenEffectCoroutine(Activity activity, State state, State state2, Continuation2 continuation2) {
        super(2, continuation2);
        this.mode = 4;
        this.context = activity;
        this.source = state;
        this.extra = state2;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        switch (this.mode) {
            case 0:
                // Each branch copies the fields into a new instance, so every invocation runs on
                // its own continuation state rather than reusing this one.
                return new ScreenEffectCoroutine((State) this.source, (DialogEntryNavigator) this.context, (SnapshotStateList) this.extra, continuation2, 0);
            case 1:
                ScreenEffectCoroutine screenEffectCoroutine = new ScreenEffectCoroutine((LaunchOwner) this.context, (LaunchTarget) this.extra, continuation2);
                // Only mode 1 keeps the create argument, saving the scope for invokeSuspend; the
                // other modes ignore obj.
                screenEffectCoroutine.source = obj;
                return screenEffectCoroutine;
            case 2:
                return new ScreenEffectCoroutine((MovieRepository) this.source, (FileItem) this.context, (MutableState) this.extra, continuation2, 2);
            case 3:
                return new ScreenEffectCoroutine((String) this.context, (NavSaveState) this.extra, (State) this.source, continuation2);
            case 4:
                return new ScreenEffectCoroutine((Activity) this.context, (State) this.source, (State) this.extra, continuation2);
            default:
                return new ScreenEffectCoroutine((State) this.source, (MutableState) this.context, (MutableState) this.extra, continuation2, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Every branch does the same thing: build a fresh instance bound to the given
                // continuation and run it immediately with a unit result.
                return ((ScreenEffectCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 1:
                return ((ScreenEffectCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 2:
                return ((ScreenEffectCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 3:
                return ((ScreenEffectCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            case 4:
                return ((ScreenEffectCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
            default:
                return ((ScreenEffectCoroutine) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(KotlinUnit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                // throwOnFailure rethrows if the resumed result carries a failure, so no side
                // effect runs after a failed resumption; every branch does this first.
                ResultChecks.throwOnFailure(obj);
                Set<NavEntry> entries = (Set<NavEntry>) ((State) this.source).getValue();
                DialogEntryNavigator navigator = (DialogEntryNavigator) this.context;
                SnapshotStateList excluded = (SnapshotStateList) this.extra;
                // Completes every entry that is neither pending in the navigator state nor excluded.
                for (NavEntry entry : entries) {
                    // For example, with entries {A, B, C}, A pending and B excluded, only C is
                    // marked complete.
                    if (!((List) navigator.getState().pendingEntries.holder.getValue()).contains(entry) && !excluded.contains(entry)) {
                        navigator.getState().markComplete(entry);
                    }
                }
                return KotlinUnit.INSTANCE;
            }
            case 1: {
                ResultChecks.throwOnFailure(obj);
                CoroutineScope2 scope = (CoroutineScope2) this.source;
                StartMode start = StartMode.UNDISPATCHED;
                LaunchOwner owner = (LaunchOwner) this.context;
                LaunchTarget target = (LaunchTarget) this.extra;
                // Both launches share the scope, owner, target and undispatched start and differ
                // only in the LaunchedBlock selector 1 or 2; the second launch's return value
                // becomes this block's result.
                KotlinHelpers.launch(scope, null, start, new LaunchedBlock(owner, target, null, 1), 1);
                return KotlinHelpers.launch(scope, null, start, new LaunchedBlock(owner, target, null, 2), 1);
            }
            case 2: {
                ResultChecks.throwOnFailure(obj);
                MutableState target = (MutableState) this.extra;
                MovieRepository repository = (MovieRepository) this.source;
                long id = ((FileItem) this.context).getId();
                // Overwrites the state with whatever findById returns for the file's id.
                target.setValue(repository.store.findById(id));
                return KotlinUnit.INSTANCE;
            }
            case 3: {
                String route = (String) this.context;
                ResultChecks.throwOnFailure(obj);
                State sessionState = (State) this.source;
                // Any one of these three session states counts as signed out.
                boolean signedOut = sessionState.getValue() instanceof SignedOutState
                        || sessionState.getValue() instanceof SessionExpiredState
                        || sessionState.getValue() instanceof SessionErrorState;
                // A null route counts as public, so nothing redirects before a route is known.
                boolean publicRoute = route == null || route.equals("splash") || route.equals("privacy_consent") || route.equals("auth");
                // Outside the public screens a signed-out session resets the session and opens the auth screen.
                if (signedOut && !publicRoute) {
                    SessionManager.clearSession();
                    AtomicLong generation = SessionEpoch.generation;
                    // After clearSession, the generation counter is incremented and the
                    // invalidated flag set, marking a new session epoch.
                    generation.incrementAndGet();
                    SessionEpoch.invalidated = true;
                    generation.get();
                    NavSaveState navigator = (NavSaveState) this.extra;
                    navigator.navigate("auth", new RouteOptionsBlock(navigator, 3));
                }
                return KotlinUnit.INSTANCE;
            }
            case 4: {
                ResultChecks.throwOnFailure(obj);
                Activity activity = (Activity) this.context;
                boolean apiInit = ApiClient.isInitialized();
                boolean integrityLocked = IntegrityGuard.locked;
                Object accessStatus = ((State) this.source).getValue();
                List<PaymentGateway> gateways = (List<PaymentGateway>) ((State) this.extra).getValue();
                // Pre-sized to the gateway count (or 10 when no size is available) and filled with
                // each gateway's name for the log line.
                ArrayList<String> gatewayNames = new ArrayList<>(CollectionHelpers.collectionSizeOrDefault(gateways, 10));
                for (PaymentGateway gateway : gateways) {
                    gatewayNames.add(gateway.name());
                }
                // Warning-level log under tag SV_Pay; this branch only reads state and changes
                // nothing.
                Log.w("SV_Pay",
                        "PaywallScreen mounted | activity=" + activity + " | apiInit=" + apiInit + " | integrityLocked=" + integrityLocked
                        + " | accessStatus=" + accessStatus + " | gateways=" + gatewayNames);
                return KotlinUnit.INSTANCE;
            }
            default: {
                MutableState shown = (MutableState) this.context;
                ResultChecks.throwOnFailure(obj);
                // Resets only when the watched value is null and the flag is currently true, so a
                // run with the flag already false leaves the text untouched.
                if (((State) this.source).getValue() == null && StateHelpers.isTrue(shown)) {
                    shown.setValue(Boolean.FALSE);
                    ((MutableState) this.extra).setValue("");
                }
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
