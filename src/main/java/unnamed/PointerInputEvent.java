/*
 * Bundles a batch of pointer changes with an event type and the originating MotionEvent, and
 * refuses to construct with an empty batch.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayList;

public final class PointerInputEvent implements InputEventData {
    public final int eventType;
    public final ArrayList changes;
    public final MotionEvent motionEvent;

    public PointerInputEvent(ArrayList changes, int eventType, MotionEvent motionEvent) {
        this.changes = changes;
        this.eventType = eventType;
        // An empty list goes to Logger2.fail before the MotionEvent is stored.
        if (!changes.isEmpty()) {
            this.motionEvent = motionEvent;
        } else {
            Logger2.fail("changes cannot be empty");
            throw null;
        }
    }
}
