/*
 * A node callback for pointer sessions: it gets each update with its event and pass, and a call
 * when the session ends.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.DelegatableNode;

public abstract interface SessionCallback extends DelegatableNode {

    public abstract void onSessionEnded();

    public abstract void onSessionUpdated(PointerEvent state, PointerEventPass event_pass);

}
