/*
 * Bridges navigation-event back callbacks to a BackHandlerCompat controller. Started and
 * progressed events are passed on wrapped, while cancel and complete are forwarded with no event.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.navigationevent.NavigationEvent;
import androidx.navigationevent.NavigationEventHandler;
import androidx.navigationevent.NavigationEventInfo;

public final class LifecycleCallbackAdapter extends NavigationEventHandler<NavigationEventInfo> {
    public final BackHandlerCompat controller;

    /**
     * The controller is fixed at construction and receives every callback; the owner info and
     * false go to the superclass unchanged.
     */
    public LifecycleCallbackAdapter(BackHandlerCompat controller, NavigationEventInfo owner) {
        super(owner, false);
        this.controller = controller;
    }

    @Override
    public final void onBackCancelled() {
        this.controller.onBackCancelled();
    }

    @Override
    public final void onBackCompleted() {
        this.controller.onBackCompleted();
    }

    @Override
    public final void onBackProgressed(NavigationEvent event) {
        // Progress and start events are wrapped in a BackEventCompat before reaching the controller.
        BackEventCompat eventWrapper = new BackEventCompat(event);
        this.controller.onBackProgressed(eventWrapper);
    }

    @Override
    public final void onBackStarted(NavigationEvent event) {
        this.controller.onBackStarted(new BackEventCompat(event));
    }
}
