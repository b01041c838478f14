/*
 * Callback that opens a view in a fresh, non-loading state and then starts a refresh coroutine.
 * The coroutine receives the error, open and loading states, so it can update them later.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class OpenLoadingAction implements ComposableContent2 {
    public final int mode;
    public final CoroutineScope2 scope;
    public final MutableState isOpen;
    public final MutableState isLoading;
    public final MutableState errorState;

    public OpenLoadingAction(CoroutineScope2 coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.isOpen = mutableState;
        this.isLoading = mutableState2;
        this.errorState = mutableState3;
    }

    @Override  // unnamed.ComposableContent2
    public final Object invoke() {
        // Both branches set isOpen to true and isLoading to false, then launch the same refresh
        // lambda. Mode 0 passes 1 as its last argument, and every other mode passes 0.
        switch (mode) {
            default: {
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.isOpen;
                mutableState.setValue(bool);
                this.isLoading.setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, null, null, new StateRefreshLambda(this.errorState, this.isOpen, this.isLoading, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 0: {
                Boolean bool = Boolean.TRUE;
                MutableState mutableState = this.isOpen;
                mutableState.setValue(bool);
                this.isLoading.setValue(Boolean.FALSE);
                BuildersKt.launch(this.scope, null, null, new StateRefreshLambda(this.errorState, this.isOpen, this.isLoading, null, 1), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
