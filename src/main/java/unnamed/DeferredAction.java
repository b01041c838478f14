/*
 * Holds three untyped objects and a kind that decides what invoke does with them. Kind 0 stores a
 * file item in one state and sets a flag state to true. Kind 1 writes text into a state and passes
 * the same text to a callback. Any other kind launches a repository task on a background
 * dispatcher. Each branch casts the fields to the types it expects.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class DeferredAction implements ComposableContent2 {
    public final int kind;
    public final Object text;
    public final Object state;
    public final Object callback;

    /**
     * Fixes kind to 1; here callback comes before state, while the general constructor takes text,
     * state, callback in that order.
     */
    public DeferredAction(String text, TextCallback callback, MutableState state) {
        this.kind = 1;
        this.text = text;
        this.callback = callback;
        this.state = state;
    }

    /**
     * For kind 0, the second argument must be the item's MutableState and the third the Boolean
     * flag state; for other kinds, see the casts in invoke.
     */
    public DeferredAction(Object arg0, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.text = arg0;
        this.state = arg1;
        this.callback = arg2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object callback = this.callback;
        Object state = this.state;
        Object text = this.text;

        switch (kind) {
            // Writes the item first, then raises the flag.
            case 0:
                ((MutableState) state).setValue((FileItem) text);
                ((MutableState) callback).setValue(Boolean.TRUE);
                return unit;
            case 1:
                MutableState mutableState = (MutableState) state;
                String str = (String) text;
                // Updates the state before notifying the callback, so both end up holding the same
                // string.
                mutableState.setValue(str);
                ((TextCallback) callback).onValueChanged(str);
                return unit;
            default:
                // In this branch, text holds the scope, state the repository and callback the
                // movie item; launch returns at once, and invoke reports Unit without waiting.
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) text;
                MovieRepository movieRepository = (MovieRepository) state;
                CoroutineTask coroutineTask = new CoroutineTask(movieRepository, (MovieItem) callback, null, 17);
                BuildersKt.launch(coroutineScope2, BackgroundDispatcher.INSTANCE, null, coroutineTask, 2);
                return unit;
        }
    }
}
