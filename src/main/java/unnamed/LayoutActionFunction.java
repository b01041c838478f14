/*
 * Performs one of three layout jobs on a LayoutDelegate, chosen by kind when invoke runs. Kind 0
 * wraps a reset of the outer lookahead's measurer in child bookkeeping: it records each child's
 * previous place order, copies measuredByParent down, resets, clears those flags, marks children
 * left unplaced and clears their placement flags. Kind 1 places the outer lookahead delegate with
 * a layer through the first placement scope found. Any other kind remeasures the outer lookahead
 * delegate with remeasureCallback.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.List;

public final class LayoutActionFunction extends KotlinLambda implements Lambda0 {
   /**
    * 0 and 1 select their own branches in invoke; every other value selects the remeasure branch.
    */
   public final int kind;
   public final LayoutDelegate layoutNode;

   public LayoutActionFunction(LayoutDelegate layoutNode, int kind) {
      super(0);
      this.kind = kind;
      this.layoutNode = layoutNode;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         LayoutDelegate delegate = this.layoutNode;
         DelegateState state = delegate.state;
         state.pendingCount = 0;
         MutableVector children = state.layoutNode.getZSortedChildren();
         Object[] content = children.content;
         int size = children.getSize();

         // Remember the previous place order of every child and reset the current one
         for(int i = 0; i < size; ++i) {
            LayoutDelegate child = ((LayoutTreeNode)content[i]).layoutDelegate.measureDelegate;
            child.previousPass = child.currentPass;
            // Integer.MAX_VALUE means no place order yet in this pass; the check after the reset
            // treats a value still equal to it as unplaced.
            child.currentPass = Integer.MAX_VALUE;
            // A child last used in a layout block drops to NotUsed, so this pass starts with no
            // such usage.
            if (child.usage == UsageState.InLayoutBlock) {
               child.usage = UsageState.NotUsed;
            }
         }

         LayoutTreeNode node = state.layoutNode;
         children = node.getZSortedChildren();
         content = children.content;
         size = children.getSize();

         for(int i = 0; i < size; ++i) {
            LayoutDelegate child = ((LayoutTreeNode)content[i]).layoutDelegate.measureDelegate;
            // This dereferences each child's lookaheadState, so a null one throws
            // NullPointerException before the measurer is reset.
            child.lookaheadState.getClass();
         }

         LookaheadInfo outerLookahead = delegate.getOuterLookahead().lookaheadDelegate;
         if (outerLookahead != null) {
            // Children hold the parent lookahead's measuredByParent value only while the reset
            // runs; children without a lookahead delegate are skipped.
            boolean measuredByParent = outerLookahead.measuredByParent;
            List list = node.getChildren();
            int count = list.size();

            for(int i = 0; i < count; ++i) {
               LookaheadInfo childLookahead = ((CoordinatorNode)((LayoutTreeNode)list.get(i)).nodes.outerCoordinator).getLookaheadDelegate();
               if (childLookahead != null) {
                  childLookahead.measuredByParent = measuredByParent;
               }
            }
         }

         LookaheadCapable lookahead = delegate.getOuterLookahead().lookaheadDelegate;
         lookahead.getMeasurer().reset();
         if (delegate.getOuterLookahead().lookaheadDelegate != null) {
            List list = node.getChildren();
            int count = list.size();

            for(int i = 0; i < count; ++i) {
               LookaheadInfo childLookahead = ((CoordinatorNode)((LayoutTreeNode)list.get(i)).nodes.outerCoordinator).getLookaheadDelegate();
               if (childLookahead != null) {
                  // Once the reset is done, every child lookahead's flag is cleared to false,
                  // whatever it held before.
                  childLookahead.measuredByParent = false;
               }
            }
         }

         children = node.getZSortedChildren();
         content = children.content;
         size = children.getSize();

         // Children that were placed before but not in this pass are marked as not placed
         for(int i = 0; i < size; ++i) {
            LayoutDelegate child = ((LayoutTreeNode)content[i]).layoutDelegate.measureDelegate;
            int previousPass = child.previousPass;
            int currentPass = child.currentPass;
            // For example, previousPass 2 with currentPass still MAX_VALUE marks the child not
            // placed. If previousPass was also MAX_VALUE, the child was already unplaced and is
            // skipped.
            if (previousPass != currentPass && currentPass == Integer.MAX_VALUE) {
               child.markNotPlaced(true);
            }
         }

         children = node.getZSortedChildren();
         content = children.content;
         size = children.getSize();

         for(int i = 0; i < size; ++i) {
            LookaheadState lookaheadState = ((LayoutTreeNode)content[i]).layoutDelegate.measureDelegate.lookaheadState;
            lookaheadState.placedDuringParentLookaheadPlacement = false;
         }

         return Unit.INSTANCE;
      }
      case 1: {
         LayoutDelegate delegate = this.layoutNode;
         DelegateState state = delegate.state;
         PlacementContext scope = null;
         // Outside lookahead, the parent's lookahead placement scope is used.
         // Otherwise the outer coordinator's scope is used.
         if (!state.isLookingAhead) {
            CoordinatorNode parent = state.getOuterNode().coordinator;
            if (parent != null) {
               LookaheadInfo parentLookahead = parent.getLookaheadDelegate();
               if (parentLookahead != null) {
                  scope = parentLookahead.placementScope;
               }
            }
         } else {
            LookaheadInfo parent = state.getOuterNode().coordinator;
            if (parent != null) {
               scope = parent.placementScope;
            }
         }

         // With no scope from the coordinator chain, the owner's placement scope is used;
         // requireOwner is called only in that case.
         PlacementContext placementScope = scope == null ? OwnerProvider.requireOwner(state.layoutNode).getPlacementScope() : scope;
         LookaheadCapable lookahead = state.getOuterNode().getLookaheadDelegate();
         PlacementContext.placeWithLayer(placementScope, lookahead, delegate.placeBlock);
         return Unit.INSTANCE;
      }
      default: {
         LayoutDelegate delegate = this.layoutNode;
         RemeasureTarget target = delegate.state.getOuterNode().getLookaheadDelegate();
         target.remeasure(delegate.remeasureCallback);
         return Unit.INSTANCE;
      }
      }
   }
}
