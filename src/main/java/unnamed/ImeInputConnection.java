/*
 * Input connection wrapper that forwards code-point deletion and handler lookup to the wrapped
 * target, answers false or null when there is no target, and closes any connection passed to it.
 */
package unnamed;

import android.os.Handler;
import android.view.inputmethod.InputConnection;

public class ImeInputConnection extends DelegatingInputConnection {
    public ImeInputConnection(InputConnection target, Callback1 callback) {
        super(target, callback);
    }

    @Override
    public final void closeInputConnection(InputConnection inputConnection) {
        inputConnection.closeConnection();
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int before, int after) {
        // target is read once into a local so the null check and the call see the same reference.
        InputConnection inputConnection = this.target;
        if (inputConnection != null) {
            return inputConnection.deleteSurroundingTextInCodePoints(before, after);
        }
        return false;
    }

    @Override
    public final Handler getHandler() {
        InputConnection inputConnection = this.target;
        if (inputConnection != null) {
            return inputConnection.getHandler();
        }
        return null;
    }
}
