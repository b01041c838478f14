/*
 * Links a modifier node to a focus requester. create builds a FocusRequesterNode that points at
 * the requester, and update moves an existing node from its old requester's focusRequesterNodes
 * collection to the new one's. Equality and hashing follow the requester, and toString and
 * inspectableProperties report it.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;

final class FocusRequesterElement extends ModifierNodeElement {
   public final Empty focusRequester;

   public FocusRequesterElement(Empty focusRequester) {
      this.focusRequester = focusRequester;
   }

   @Override
   public final ModifierNode create() {
      FocusRequesterNode node = new FocusRequesterNode();
      node.focusRequester = this.focusRequester;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FocusRequesterElement)) {
         return false;
      } else {
         FocusRequesterElement element = (FocusRequesterElement)other;
         return Equality.areEqual(this.focusRequester, element.focusRequester);
      }
   }

   @Override
   public final int hashCode() {
      return this.focusRequester.hashCode();
   }

   @Override
   public final void inspectableProperties(InspectorInfo info) {
      info.setName("focusRequester");
      info.getProperties().set("focusRequester", this.focusRequester);
   }

   @Override
   public final String toString() {
      // Produces text of the form FocusRequesterElement(focusRequester=…), with the requester's
      // own string in place of the dots.
      StringBuilder builder = new StringBuilder("FocusRequesterElement(focusRequester=");
      builder.append(this.focusRequester);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final void update(ModifierNode modifierNode) {
      FocusRequesterNode node = (FocusRequesterNode)modifierNode;
      // Unregistering before reassigning keeps the node out of the old requester's collection
      // after it moves. When both requesters are the same, the node is removed and then added
      // back.
      node.focusRequester.focusRequesterNodes.remove(node);
      node.focusRequester = this.focusRequester;
      node.focusRequester.focusRequesterNodes.add(node);
   }
}
