/*
 * Handles a key event and reports whether it was consumed. Only events whose type is 2 are
 * considered. For those, the ESCAPE key either releases focus or launches a FrameLoopSuspend
 * coroutine, depending on enabledState. The SCROLL key launches a FloatAnimationEffect coroutine,
 * and any other key is left unhandled.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.compose.runtime.State;

public final class KeyEventHandler implements Lambda1 {
   public final ScrollHelper onSubmit;
   public final Empty focusRequester;
   public final State enabledState;
   public final CoroutineScope coroutineScope;
   public final float scrollStep;

   public KeyEventHandler(Empty focusRequester, CoroutineScope coroutineScope, State enabledState, ScrollHelper onSubmit, float scrollStep) {
      this.focusRequester = focusRequester;
      this.coroutineScope = coroutineScope;
      this.enabledState = enabledState;
      this.onSubmit = onSubmit;
      this.scrollStep = scrollStep;
   }

   @Override
   public final Object invoke(Object event) {
      KeyEvent keyEvent = ((KeyEventWrapper)event).nativeKeyEvent;
      if (ComposeHelpers.getType(keyEvent) == 2) {
         long key = KeyMapping.toComposeKey(keyEvent.getKeyCode());
         boolean handled = true;
         if (KeyCodes.matches(key, KeyCodes.ESCAPE)) {
            boolean enabled = (Boolean)this.enabledState.getValue();
            if (enabled) {
               try {
                  // Any exception from releasing focus is swallowed, so ESCAPE is still reported
                  // as handled.
                  Empty.releaseFocus(this.focusRequester);
               } catch (Exception e) {
               }
            } else {
               ComposeHelpers.launch(this.coroutineScope, null, null, new FrameLoopSuspend(this.onSubmit, this.scrollStep, this.focusRequester, null, 1), 3);
            }
         } else if (KeyCodes.matches(key, KeyCodes.SCROLL)) {
            // Both launched coroutines are given onSubmit and scrollStep; only the ESCAPE one also
            // gets the focus requester.
            ComposeHelpers.launch(this.coroutineScope, null, null, new FloatAnimationEffect(this.onSubmit, this.scrollStep, null), 3);
         } else {
            handled = false;
         }

         return handled;
      } else {
         // Events of any other type return false without looking at the key.
         return Boolean.FALSE;
      }
   }
}
