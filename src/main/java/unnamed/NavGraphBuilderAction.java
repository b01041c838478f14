/*
 * Acts as one of two callbacks, chosen by the constructor used. The first constructor sets variant
 * 0 and stores a file item; the second sets variant 1 and stores a filesystem callback in the same
 * content field. Fields are reused with different meanings, so each branch of invoke casts them
 * back to its own types. invoke returns UnitResult.INSTANCE in both branches.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Variant 0 opens a selected entry for playback; variant 1 registers the app's navigation routes.
public final class NavGraphBuilderAction implements SuspendFunction1 {
    public final int variant;
    public final NavSaveState navController;
    public final State authState;
    public final AppLanguage settingsState;
    public final Context context;
    /**
     * Typed as Object because it holds a CoroutineScope2 in variant 0 and a State in variant 1.
     */
    public final Object scope;
    public final MutableState visible;
    /**
     * Holds the FileItem to play or the filesystem callback, depending on variant.
     */
    public final Object content;
    public final MutableState selectedTab;
    public final MutableState loading;

    /**
     * Variant 0 constructor. The item goes into content and the coroutine scope into scope.
     */
    public NavGraphBuilderAction(FileItem item, MutableState mutableState, MutableState mutableState2, Context context, AppLanguage consentStage, NavSaveState navSaveState, CoroutineScope2 coroutineScope2, State state, MutableState mutableState3) {
        this.variant = 0;
        this.content = item;
        this.selectedTab = mutableState;
        this.loading = mutableState2;
        this.context = context;
        this.settingsState = consentStage;
        this.navController = navSaveState;
        this.scope = coroutineScope2;
        this.authState = state;
        this.visible = mutableState3;
    }

    /**
     * Variant 1 constructor. The SuspendFunction1 goes into content and scopeState into scope;
     * mutableState3 is later given to the home screen.
     */
    public NavGraphBuilderAction(NavSaveState navSaveState, State state, AppLanguage consentStage, Context context, SuspendFunction1 suspendFunction1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, State scopeState) {
        this.variant = 1;
        this.navController = navSaveState;
        this.authState = state;
        this.settingsState = consentStage;
        this.context = context;
        this.content = suspendFunction1;
        this.selectedTab = mutableState;
        this.loading = mutableState2;
        this.visible = mutableState3;
        this.scope = scopeState;
    }

    @Override
    public final Object invoke(Object p) {
        RouteGraphBuilder navGraphBuilder;
        switch (this.variant) {
            case 0: {
                FileItem item = (FileItem) this.content;
                MutableState tab = (MutableState) this.selectedTab;
                MutableState loading = (MutableState) this.loading;
                Context ctx = (Context) this.context;
                AppLanguage settings = (AppLanguage) this.settingsState;
                NavSaveState nav = (NavSaveState) this.navController;
                CoroutineScope2 scope = (CoroutineScope2) this.scope;
                State auth = (State) this.authState;
                MutableState visible = (MutableState) this.visible;
                // The argument is the navigation entry scope, handed on to the launched sync
                // action.
                NavEntryScope navEntryScope = (NavEntryScope) p;
                // Selection and loading are cleared before any check, so they reset even when
                // playback is refused.
                tab.setValue(null);
                loading.setValue(false);
                // Checks run in order: the playback block wins over missing access, and access is
                // checked before the auth state, so a blocked user never reaches the paywall.
                if (AppState.playbackBlocked) {
                    // Duration 1 is the long toast; the other messages use the short duration 0.
                    Toast.makeText(ctx, Strings.localized("playback_blocked", settings), 1).show();
                } else if (!BillingAccess.hasAccess()) {
                    Toast.makeText(ctx, Strings.localized("subscribe_to_watch", settings), 0).show();
                    // Without access, the user is sent to the paywall route, which variant 1
                    // registers.
                    nav.navigate("paywall", new NavAction(22));
                } else {
                    // While the auth state is true, only a verifying message is shown and nothing
                    // is launched.
                    if (((Boolean) auth.getValue()).booleanValue()) {
                        Toast.makeText(ctx, Strings.localized("verifying_device", settings), 0).show();
                    } else {
                        // Marks the view visible and records the current item before the launch
                        // call is made.
                        CoroutineScopes.set(visible, true);
                        AppOpenAdManager holder = AppOpenAdManager.INSTANCE;
                        AppOpenAdManager.setCurrentItem(item);
                        // Starts LibrarySyncAction in the captured scope with the item, context,
                        // entry scope and visible state.
                        CoroutineLauncher.launch(scope, null, null, new LibrarySyncAction(item, ctx, navEntryScope, visible, null), 3);
                    }
                }
                return UnitResult.INSTANCE;
            }
            default: {
                // The argument is the graph builder that receives every route below.
                navGraphBuilder = (RouteGraphBuilder) p;
                NavSaveState nav = (NavSaveState) this.navController;
                State auth = (State) this.authState;
                AppLanguage settings = (AppLanguage) this.settingsState;
                Context ctx = (Context) this.context;
                SuspendFunction1 filesystem = (SuspendFunction1) this.content;
                MutableState tab = (MutableState) this.selectedTab;
                MutableState loading = (MutableState) this.loading;
                MutableState homeLoading = (MutableState) this.visible;
                State scope = (State) this.scope;
                // Each route pairs a path string with a composable lambda built from a fixed key
                // and a content object capturing only the state that screen uses.
                AnimationDefaults.addDestination(navGraphBuilder, "splash", ComposableLambdaKt.composableLambdaInstance(-1763162441, true, new ScreenContent(1, nav, auth)));
                AnimationDefaults.addDestination(navGraphBuilder, "privacy_consent", ComposableLambdaKt.composableLambdaInstance(-410929618, true, new NavigationContent(settings, auth, nav)));
                AnimationDefaults.addDestination(navGraphBuilder, "auth", ComposableLambdaKt.composableLambdaInstance(1536800815, true, new ScreenLambda(nav, 1)));
                // Only the home screen receives tab, loading, homeLoading and scope.
                AnimationDefaults.addDestination(navGraphBuilder, "home", ComposableLambdaKt.composableLambdaInstance(-810436048, true, new HomeContent(ctx, nav, filesystem, tab, loading, homeLoading, scope)));
                AnimationDefaults.addDestination(navGraphBuilder, "watchlist", ComposableLambdaKt.composableLambdaInstance(1137294385, true, new NavGraphContent(filesystem, nav, 4)));
                AnimationDefaults.addDestination(navGraphBuilder, "downloads", ComposableLambdaKt.composableLambdaInstance(-1209942478, true, new NavigationContent(nav, ctx, settings)));
                AnimationDefaults.addDestination(navGraphBuilder, "chats", ComposableLambdaKt.composableLambdaInstance(737787955, true, new NavGraphContent(nav, filesystem)));
                AnimationDefaults.addDestination(navGraphBuilder, "settings", ComposableLambdaKt.composableLambdaInstance(-1609448908, true, new ScreenLambda(nav, 2)));
                AnimationDefaults.addDestination(navGraphBuilder, "paywall", ComposableLambdaKt.composableLambdaInstance(338281525, true, new ScreenContent(2, nav, ctx)));
                AnimationDefaults.addDestination(navGraphBuilder, "movies", ComposableLambdaKt.composableLambdaInstance(-2008955338, true, new NavGraphContent(filesystem, nav, 6)));
                AnimationDefaults.addDestination(navGraphBuilder, "series", ComposableLambdaKt.composableLambdaInstance(-608682462, true, new NavGraphContent(filesystem, nav, 0)));
                // The braces mark tmdbId as a path argument, filled in from the route used to
                // navigate here.
                AnimationDefaults.addDestination(navGraphBuilder, "series_detail/{tmdbId}", ComposableLambdaKt.composableLambdaInstance(1339047971, true, new NavGraphContent(filesystem, nav, 1)));
                AnimationDefaults.addDestination(navGraphBuilder, "browse/movies", ComposableLambdaKt.composableLambdaInstance(-1008188892, true, new NavGraphContent(filesystem, nav, 2)));
                AnimationDefaults.addDestination(navGraphBuilder, "browse/series", ComposableLambdaKt.composableLambdaInstance(939541541, true, new NavGraphContent(filesystem, nav, 3)));
                AnimationDefaults.addDestination(navGraphBuilder, "watch_history", ComposableLambdaKt.composableLambdaInstance(-1407695322, true, new NavigationContent(ctx, nav, filesystem)));
                AnimationDefaults.addDestination(navGraphBuilder, "linked_devices", ComposableLambdaKt.composableLambdaInstance(540035111, true, new ScreenLambda(nav, 0)));
                return UnitResult.INSTANCE;
            }
        }
    }
}
