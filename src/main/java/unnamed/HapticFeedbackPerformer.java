/*
 * Passes each haptic feedback request, given as an int type, to a helper that performs it on the
 * stored Compose host view.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class HapticFeedbackPerformer
implements HapticFeedbackHandler {
    public final AndroidComposeView view;

    public HapticFeedbackPerformer(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override
    public final void performHapticFeedback_CdsT49E(int n) {
        ViewHaptics.performHaptic(n, this.view);
    }
}
