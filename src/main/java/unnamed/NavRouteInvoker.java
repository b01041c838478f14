/*
 * A zero-argument callback bound to one NavSaveState host and a case number; invoke performs that
 * case's single action on the host. Case 0 recomputes the back flag. Case 1 builds a NavResult
 * after null-checking the host's context and registry. The remaining cases either navigate to a
 * named route with a new action object or pop the back stack, some only when peek returns an
 * entry. Many instances can share one host, so all their effects land on the same navigation
 * state.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;

public final class NavRouteInvoker implements ComposableContent2 {
    public final NavSaveState host;
    /**
     * Fixed for the life of the object and chooses which branch invoke runs on every call.
     */
    public final int caseId;

    public NavRouteInvoker(NavSaveState navSaveState, int caseId) {
        this.caseId = caseId;
        host = navSaveState;
    }

    @Override
    public final Object invoke() {
        // Every branch returns UnitValue.INSTANCE except case 1, whose NavResult is the only real
        // result.
        switch (caseId) {
            case 0:
                NavSaveState navSaveState = host;
                MutableFlag mutableFlag = navSaveState.backFlag;
                boolean backHandlingEnabled = navSaveState.backHandlingEnabled;
                // backFlag is written on every call: false when back handling is disabled,
                // otherwise true only when the count below exceeds one.
                boolean canGoBack = false;
                if (backHandlingEnabled) {
                    // Back navigation is possible when more than one non-graph entry is on the stack.
                    NavEntryList navEntryList = navSaveState.state.backStack;
                    int i = 0;
                    // An empty stack leaves the count at 0; otherwise each entry whose destination
                    // is not a NavGraphDestination adds one, so graph nodes never count.
                    if (navEntryList == null || !navEntryList.isEmpty()) {
                        Iterator it = navEntryList.iterator();
                        i = 0;
                        while (it.hasNext()) {
                            if (!(((NavEntry) it.next()).destination instanceof NavGraphDestination)) {
                                i++;
                                // A negative count means the int wrapped past Integer.MAX_VALUE;
                                // throwCountOverflow handles that, and throw null ends the path
                                // should the call return.
                                if (i < 0) {
                                    CollectionUtils.throwCountOverflow();
                                    throw null;
                                }
                            }
                        }
                    }
                    // Example: a stack of graph, home and movies counts 2, so back is enabled; a
                    // stack of graph and home counts 1 and leaves it false.
                    if (i > 1) {
                        canGoBack = true;
                    }
                }
                mutableFlag.set(canGoBack);
                return UnitValue.INSTANCE;
            case 1:
                NavSaveState navSaveState2 = host;
                Context context = navSaveState2.context;
                NavRegistry navRegistry = navSaveState2.state.registry;
                // These calls only force a NullPointerException when either value is null; the
                // NavResult is built without using them.
                context.getClass();
                navRegistry.getClass();
                return new NavResult();
            case 2:
                // Cases 2 to 7 each navigate to one section route with a new action object; the
                // constructor numbers differ per route and must stay paired with their route
                // strings.
                NavRouteAction navRouteAction = new NavRouteAction(25);
                host.navigate("movies", navRouteAction);
                return UnitValue.INSTANCE;
            case 3:
                NavRouteAction navRouteAction2 = new NavRouteAction(26);
                host.navigate("series", navRouteAction2);
                return UnitValue.INSTANCE;
            case 4:
                NavRouteAction navRouteAction3 = new NavRouteAction(24);
                host.navigate("watchlist", navRouteAction3);
                return UnitValue.INSTANCE;
            case 5:
                ViewLambda viewLambda = new ViewLambda(1);
                host.navigate("downloads", viewLambda);
                return UnitValue.INSTANCE;
            case 6:
                NavRouteAction navRouteAction4 = new NavRouteAction(28);
                host.navigate("chats", navRouteAction4);
                return UnitValue.INSTANCE;
            case 7:
                NavRouteAction navRouteAction5 = new NavRouteAction(27);
                host.navigate("settings", navRouteAction5);
                return UnitValue.INSTANCE;
            case 8:
                // Case 8 pops with no check. Case 9 pops only when peek returns an entry. Cases
                // 11, 12, 18 and 27 repeat the unchecked form, and cases 13, 15, 16, 19 and 28
                // repeat the checked form.
                host.pop();
                return UnitValue.INSTANCE;
            case 9:
                NavSaveState navSaveState3 = host;
                if (navSaveState3.peek() != null) {
                    navSaveState3.pop();
                }
                return UnitValue.INSTANCE;
            case 10:
                NavRouteAction navRouteAction6 = new NavRouteAction(4);
                // Routes containing a slash, here and in case 26, are passed whole as a single
                // route string.
                host.navigate("browse/series", navRouteAction6);
                return UnitValue.INSTANCE;
            case 11:
                host.pop();
                return UnitValue.INSTANCE;
            case 12:
                host.pop();
                return UnitValue.INSTANCE;
            case 13:
                NavSaveState navSaveState4 = host;
                if (navSaveState4.peek() != null) {
                    navSaveState4.pop();
                }
                return UnitValue.INSTANCE;
            case 14:
                // Cases 14 and 17 pass a DatabaseAction rather than a NavRouteAction, for the home
                // and auth routes.
                DatabaseAction databaseAction = new DatabaseAction(28);
                host.navigate("home", databaseAction);
                return UnitValue.INSTANCE;
            case 15:
                NavSaveState navSaveState5 = host;
                if (navSaveState5.peek() != null) {
                    navSaveState5.pop();
                }
                return UnitValue.INSTANCE;
            case 16:
                NavSaveState navSaveState6 = host;
                if (navSaveState6.peek() != null) {
                    navSaveState6.pop();
                }
                return UnitValue.INSTANCE;
            case 17:
                DatabaseAction databaseAction2 = new DatabaseAction(25);
                host.navigate("auth", databaseAction2);
                return UnitValue.INSTANCE;
            case 18:
                host.pop();
                return UnitValue.INSTANCE;
            case 19:
                NavSaveState navSaveState7 = host;
                if (navSaveState7.peek() != null) {
                    navSaveState7.pop();
                }
                return UnitValue.INSTANCE;
            case 20:
                NavRouteAction navRouteAction7 = new NavRouteAction(8);
                // Cases 20 to 23 reach settings, watchlist, downloads and chats, as cases 7, 4, 5
                // and 6 do, but they hand navigate different action objects.
                host.navigate("settings", navRouteAction7);
                return UnitValue.INSTANCE;
            case 21:
                NavRouteAction navRouteAction8 = new NavRouteAction(5);
                host.navigate("watchlist", navRouteAction8);
                return UnitValue.INSTANCE;
            case 22:
                NavRouteAction navRouteAction9 = new NavRouteAction(2);
                host.navigate("downloads", navRouteAction9);
                return UnitValue.INSTANCE;
            case 23:
                NavRouteAction navRouteAction10 = new NavRouteAction(10);
                host.navigate("chats", navRouteAction10);
                return UnitValue.INSTANCE;
            case 24:
                NavRouteAction navRouteAction11 = new NavRouteAction(6);
                host.navigate("paywall", navRouteAction11);
                return UnitValue.INSTANCE;
            case 25:
                NavRouteAction navRouteAction12 = new NavRouteAction(0);
                host.navigate("watch_history", navRouteAction12);
                return UnitValue.INSTANCE;
            case 26:
                NavRouteAction navRouteAction13 = new NavRouteAction(7);
                host.navigate("browse/movies", navRouteAction13);
                return UnitValue.INSTANCE;
            case 27:
                host.pop();
                return UnitValue.INSTANCE;
            case 28:
                NavSaveState navSaveState8 = host;
                if (navSaveState8.peek() != null) {
                    navSaveState8.pop();
                }
                return UnitValue.INSTANCE;
            default:
                // Reached for every caseId not listed above, including negative values, and opens
                // linked_devices.
                NavRouteAction navRouteAction14 = new NavRouteAction(3);
                host.navigate("linked_devices", navRouteAction14);
                return UnitValue.INSTANCE;
        }
    }
}
