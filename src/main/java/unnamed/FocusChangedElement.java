/*
 * Carries a focus-change callback into FocusChangedNode instances. create builds a node holding
 * the callback, update writes it into an existing node, and equals and hashCode compare elements
 * by that callback.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class FocusChangedElement extends ModifierNodeElement {
   public final Lambda1 onFocusChanged;

   public FocusChangedElement(Lambda1 onFocusChanged) {
      this.onFocusChanged = onFocusChanged;
   }

   @Override
   public final ModifierNode create() {
      FocusChangedNode node = new FocusChangedNode();
      node.onFocusChanged = this.onFocusChanged;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FocusChangedElement)) {
         return false;
      } else {
         Lambda1 otherCallback = ((FocusChangedElement)other).onFocusChanged;
         // Callbacks are compared by reference, so two separate callback objects count as
         // different even if they behave alike.
         return this.onFocusChanged == otherCallback;
      }
   }

   @Override
   public final int hashCode() {
      return this.onFocusChanged.hashCode();
   }

   @Override
   public final void inspectableProperties(InspectorInfo info) {
      info.setName("onFocusChanged");
      info.getProperties().set("onFocusChanged", this.onFocusChanged);
   }

   /**
    * The node must be a FocusChangedNode or the cast throws ClassCastException; only its callback
    * field is replaced.
    */
   @Override
   public final void update(ModifierNode node) {
      ((FocusChangedNode)node).onFocusChanged = this.onFocusChanged;
   }
}
