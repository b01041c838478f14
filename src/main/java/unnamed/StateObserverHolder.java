/*
 * Pairs a lifecycle observer with the state it was last told of, and forwards each event to it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StateObserverHolder {
   public LifecycleEventObserver observer;
   public State currentState;

   public final void handleLifecycleEvent(LifecycleOwner owner, Event event) {
      State targetState = event.getTargetState();
      State current = currentState;
      // During the callback currentState holds the lower of the old and target states. For
      // example, ON_START from CREATED still reads CREATED until the callback returns, and then it
      // becomes STARTED. currentState must already be set, or compareTo throws.
      currentState = targetState.compareTo(current) < 0 ? targetState : current;
      observer.onStateChanged(owner, event);
      currentState = targetState;
   }
}
