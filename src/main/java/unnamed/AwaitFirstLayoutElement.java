/*
 * Gives a layout modifier its node and lets a coroutine wait on a signal that is made only when
 * first asked for. awaitFirstLayout creates the signal once and stores it in delegate. It then
 * asks an attached node to remeasure and suspends on the signal. Equality is by identity, with a
 * fixed hash.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.platform.InspectorInfo;

@StabilityInferred(parameters = 1)
public final class AwaitFirstLayoutElement extends NodeElement {
    public CompletableSignal delegate;
    public AwaitLayoutNode node;

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 234;
    }

    @Override
    public final ElementNode create() {
        return new AwaitLayoutNode(this);
    }

    @Override
    public final void update(ElementNode element) {
        AwaitLayoutNode awaitNode = (AwaitLayoutNode) element;
    }

    /**
     * Later calls reuse the stored signal, so only the first call can trigger a remeasure; a null
     * or detached node is left alone.
     */
    public final Object awaitFirstLayout(SuspendContinuation continuation) {
        CompletableSignal signal = this.delegate;
        if (signal == null) {
            signal = CommonUi.createDialogState();
            this.delegate = signal;
            AwaitLayoutNode attachedNode = this.node;
            if (attachedNode != null && attachedNode.isAttached()) {
                attachedNode.requestRemeasure();
            }
        }
        Object result = signal.await(continuation);
        // The suspension marker is passed through when the wait suspends; any other result becomes
        // the unit value.
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    @Override
    public final void inspectableProperties(InspectorInfo inspectorInfo) {
        inspectorInfo.setName("AwaitFirstLayoutModifier");
    }
}
