/*
 * Models one semantics node over the layout tree and answers tree, configuration and bounds
 * queries on demand. Children are found by walking layout descendants down to the nearest ones
 * with kind bit 8 in their chain. Parents are found by walking layout ancestors, and each query
 * builds them anew through SemanticsNodes.create. Merging nodes collect nested merging descendants
 * as children and fold the other descendants' configs into a copy of their own. Bounds come from a
 * bounds-important semantics modifier's coordinator, with the inner coordinator as fallback.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one layout node with its semantics configuration; id is the layout node's semantics id,
 * copied once, at construction. A derived node has an explicit parent and never has children of
 * its own.
 */
public final class SemanticsNode {
   /**
    * Set by createMergedChild. Such nodes get no children from addChildrenWithMerges and borrow
    * their semantics parent's coordinator.
    */
   public boolean isDerived;
   /**
    * Filled only by createMergedChild; while it is null, getParentSemantics searches layout
    * ancestors.
    */
   public SemanticsNode parent;
   public final ModifierNode node;
   /**
    * Passed unchanged to every node this one creates, and needed together with the config flag by
    * isMergingSemantics.
    */
   public final boolean mergingEnabled;
   public final LayoutNode layoutNode;
   public final SemanticsConfiguration config;
   public final int id;

   public SemanticsNode(ModifierNode node, boolean mergingEnabled, LayoutNode layoutNode, SemanticsConfiguration config) {
      this.node = node;
      this.mergingEnabled = mergingEnabled;
      this.layoutNode = layoutNode;
      this.config = config;
      this.id = layoutNode.semanticsId;
   }

   /**
    * Default-argument bridge. If mask bit 1 is set, includeReplaced takes !mergingEnabled,
    * otherwise false. If bit 2 is set, includeFakeNodes is false, otherwise true. isEmptyLeaf
    * passes 4, so it gets false and true.
    */
   public static List getChildren$default(SemanticsNode semanticsNode, int mask) {
      return semanticsNode.getChildren((mask & 1) != 0 ? !semanticsNode.mergingEnabled : false, (mask & 2) == 0);
   }

   /**
    * Returns the given coordinator's bounding box in the space of the parent's bounds-important
    * semantics modifier. If the parent has none, the search repeats one semantics level higher. A
    * node without a semantics parent yields Rect2.ZERO.
    */
   public final Rect2 calculateBoundsInRoot(NodeCoordinator coordinator) {
      SemanticsNode parentNode = this.getParentSemantics();
      if (parentNode == null) {
         return Rect2.ZERO;
      }
      NodeChain nodes = parentNode.layoutNode.nodes;
      // The head's aggregate child kinds cover the whole chain, so when bit 8 is clear nothing can
      // match and the search is skipped.
      int aggregate = ((ModifierNode) nodes.head).getAggregateChildKindSet$ui() & 8;
      NodeCoordinator boundsCoordinator = null;
      ModifierNode found;
      // Looks for the first semantics node of the parent that is important for bounds,
      // walking the modifier chain and its delegates depth-first.
      search: {
         if (aggregate != 0) {
            for (ModifierNode head = (ModifierNode) nodes.head; head != null; head = head.getChild$ui()) {
               if ((head.getKindSet$ui() & 8) != 0) {
                  found = head;
                  MutableVector stack = null;
                  while (found != null) {
                     if (found instanceof SemanticsModifierNode) {
                        if (((SemanticsModifierNode) found).isImportantForBounds()) {
                           break search;
                        }
                     } else if ((found.getKindSet$ui() & 8) != 0 && found instanceof DelegatingNode) {
                        // A delegating node is expanded. The first matching delegate replaces
                        // found. Once a second one matches, found and every later match are pushed
                        // onto a stack that is created on demand.
                        ModifierNode delegate = ((DelegatingNode) found).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.getChild$ui()) {
                           if ((delegate.getKindSet$ui() & 8) != 0) {
                              if (++count == 1) {
                                 found = delegate;
                              } else {
                                 if (stack == null) {
                                    stack = new MutableVector<>(new ModifierNode[16], 0);
                                 }
                                 if (found != null) {
                                    stack.add(found);
                                    found = null;
                                 }
                                 stack.add(delegate);
                              }
                           }
                        }
                        // With exactly one match, the loop goes on with it directly. With none or
                        // several, popNext supplies the next node from the stack.
                        if (count == 1) {
                           continue;
                        }
                     }
                     found = NodeUtils.popNext(stack);
                  }
               }
               if ((head.getAggregateChildKindSet$ui() & 8) == 0) {
                  break;
               }
            }
         }
         // Reached only when nothing matched; a match breaks out of the labelled block with found
         // still set.
         found = null;
      }
      SemanticsModifierNode boundsNode = (SemanticsModifierNode) found;
      if (boundsNode != null) {
         boundsCoordinator = NodeUtils.requireCoordinator(boundsNode, 8);
      }
      if (boundsCoordinator == null) {
         return parentNode.calculateBoundsInRoot(coordinator);
      }
      return boundsCoordinator.localBoundingBoxOf(coordinator, true);
   }

   /**
    * Builds a derived child whose fresh config neither merges nor clears; properties then fills it
    * in. For owner id 3 the layout node gets 1000000003 with a role, or 2000000003 without one.
    */
   public final SemanticsNode createMergedChild(SemanticsAction role, SuspendFunction1 properties) {
      SemanticsConfiguration configuration = new SemanticsConfiguration();
      configuration.mergingSemantics = false;
      configuration.clearingSemantics = false;
      // The properties callback fills the config before the child exists, and the same callback is
      // kept in the child's MergedNodeModifier.
      properties.invoke(configuration);
      // Derived nodes get ids offset from the owner's id so they do not collide with real nodes.
      SemanticsNode child = new SemanticsNode(new MergedNodeModifier(properties), false, new LayoutNode(true, this.id + (role != null ? 1000000000 : 2000000000)), configuration);
      child.isDerived = true;
      child.parent = this;
      return child;
   }

   /**
    * Adds the nearest semantics-bearing layout descendants to list in child order. A child with
    * kind 8 becomes a node and its subtree is not entered; any other child is searched
    * recursively. Detached or deactivated children are skipped together with their subtrees.
    * Example: if A lacks kind 8 and its children B and C have it, B and then C are added.
    */
   public final void findOneLayerOfSemanticsNodes(LayoutNode node, ArrayList list) {
      MutableVector children = node.getChildren();
      Object[] content = children.content;
      int size = children.getSize();
      for (int i = 0; i < size; i++) {
         LayoutNode child = (LayoutNode) content[i];
         if (child.isAttached() && !child.isDeactivated) {
            if (child.nodes.hasKind(8)) {
               list.add(SemanticsNodes.create(child, this.mergingEnabled));
            } else {
               this.findOneLayerOfSemanticsNodes(child, list);
            }
         }
      }
   }

   /**
    * Derived nodes use their semantics parent's coordinator, or null when they have no parent.
    * Other nodes use the bounds modifier's coordinator, or else the layout node's inner
    * coordinator.
    */
   public final NodeCoordinator getCoordinator() {
      if (this.isDerived) {
         SemanticsNode parentNode = this.getParentSemantics();
         if (parentNode != null) {
            return parentNode.getCoordinator();
         }
         return null;
      }
      SemanticsModifierNode boundsNode = this.findBoundsModifier();
      if (boundsNode != null) {
         return NodeUtils.requireCoordinator(boundsNode, 8);
      }
      return (InnerNodeCoordinator) this.layoutNode.nodes.innerCoordinator;
   }

   /**
    * Appends this node's direct layer to list, then walks only the entries this call appended,
    * from start up to the fixed end. Merging children go to merged and are not entered, and
    * clearing children end their branch. The rest are searched in turn, so merged receives the
    * nearest merging descendants in order.
    */
   public final void collectMergedDescendants(ArrayList list, ArrayList merged) {
      int start = list.size();
      this.addChildrenWithMerges(list, false);
      int end = list.size();
      for (; start < end; start++) {
         SemanticsNode child = (SemanticsNode) list.get(start);
         if (child.isMergingSemantics()) {
            merged.add(child);
         } else if (!child.config.clearingSemantics) {
            child.collectMergedDescendants(list, merged);
         }
      }
   }

   /**
    * Returns the modifier whose coordinator defines this node's bounds, scanning the chain
    * depth-first. Without merging, the first bounds-important modifier wins. With merging, an
    * important modifier that merges descendants returns at once, and the first important one is
    * the fallback. Example: the chain [important A, important merging B] gives A without merging
    * and B with merging.
    */
   public final SemanticsModifierNode findBoundsModifier() {
      boolean merging = this.config.mergingSemantics;
      LayoutNode layoutNode = this.layoutNode;
      if (!merging) {
         NodeChain nodes = layoutNode.nodes;
         // Uses the same early exit, delegate expansion and chain cut-off as
         // calculateBoundsInRoot.
         if ((((ModifierNode) nodes.head).getAggregateChildKindSet$ui() & 8) != 0) {
            for (ModifierNode head = (ModifierNode) nodes.head; head != null; head = head.getChild$ui()) {
               if ((head.getKindSet$ui() & 8) != 0) {
                  ModifierNode current = head;
                  MutableVector stack = null;
                  while (current != null) {
                     if (current instanceof SemanticsModifierNode) {
                        if (((SemanticsModifierNode) current).isImportantForBounds()) {
                           return (SemanticsModifierNode) current;
                        }
                     } else if ((current.getKindSet$ui() & 8) != 0 && current instanceof DelegatingNode) {
                        ModifierNode delegate = ((DelegatingNode) current).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.getChild$ui()) {
                           if ((delegate.getKindSet$ui() & 8) != 0) {
                              if (++count == 1) {
                                 current = delegate;
                              } else {
                                 if (stack == null) {
                                    stack = new MutableVector<>(new ModifierNode[16], 0);
                                 }
                                 if (current != null) {
                                    stack.add(current);
                                    current = null;
                                 }
                                 stack.add(delegate);
                              }
                           }
                        }
                        if (count == 1) {
                           continue;
                        }
                     }
                     current = NodeUtils.popNext(stack);
                  }
               }
               if ((head.getAggregateChildKindSet$ui() & 8) == 0) {
                  break;
               }
            }
         }
         return null;
      }
      NodeChain nodes = layoutNode.nodes;
      if ((((ModifierNode) nodes.head).getAggregateChildKindSet$ui() & 8) == 0) {
         return null;
      }
      // When merging, a node that merges descendants wins; otherwise the first important one.
      SemanticsModifierNode firstImportant = null;
      for (ModifierNode head = (ModifierNode) nodes.head; head != null; head = head.getChild$ui()) {
         if ((head.getKindSet$ui() & 8) != 0) {
            ModifierNode current = head;
            MutableVector stack = null;
            while (current != null) {
               if (current instanceof SemanticsModifierNode) {
                  SemanticsModifierNode semantics = (SemanticsModifierNode) current;
                  if (semantics.isImportantForBounds()) {
                     if (semantics.getShouldMergeDescendantSemantics()) {
                        return semantics;
                     }
                     // Keeps only the first important modifier while the scan goes on looking for
                     // a merging one.
                     if (firstImportant == null) {
                        firstImportant = semantics;
                     }
                  }
               } else if ((current.getKindSet$ui() & 8) != 0 && current instanceof DelegatingNode) {
                  ModifierNode delegate = ((DelegatingNode) current).delegate;
                  int count = 0;
                  for (; delegate != null; delegate = delegate.getChild$ui()) {
                     if ((delegate.getKindSet$ui() & 8) != 0) {
                        if (++count == 1) {
                           current = delegate;
                        } else {
                           if (stack == null) {
                              stack = new MutableVector<>(new ModifierNode[16], 0);
                           }
                           if (current != null) {
                              stack.add(current);
                              current = null;
                           }
                           stack.add(delegate);
                        }
                     }
                  }
                  if (count == 1) {
                     continue;
                  }
               }
               current = NodeUtils.popNext(stack);
            }
         }
         if ((head.getAggregateChildKindSet$ui() & 8) == 0) {
            break;
         }
      }
      return firstImportant;
   }

   /**
    * Box of the chosen coordinator in root coordinates. If the coordinator is missing or detached,
    * the result is Rect2.ZERO.
    */
   public final Rect2 getBoundsInRoot() {
      NodeCoordinator coordinator = this.getCoordinator();
      if (coordinator != null) {
         if (!coordinator.isAttached()) {
            coordinator = null;
         }
         if (coordinator != null) {
            return SharedUtils.findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, true);
         }
      }
      return Rect2.ZERO;
   }

   /**
    * Uses the same coordinator rules as getBoundsInRoot, but measures in window coordinates.
    */
   public final Rect2 getBoundsInWindow() {
      NodeCoordinator coordinator = this.getCoordinator();
      if (coordinator != null) {
         if (!coordinator.isAttached()) {
            coordinator = null;
         }
         if (coordinator != null) {
            return SharedUtils.boundsInWindow(coordinator, true);
         }
      }
      return Rect2.ZERO;
   }

   /**
    * A clearing node has no children unless includeReplaced is set. A merging node returns its
    * nearest merging descendants and ignores includeFakeNodes. Any other node returns its direct
    * layer, plus derived role and description children when includeFakeNodes is true.
    */
   public final List getChildren(boolean includeReplaced, boolean includeFakeNodes) {
      if (!includeReplaced && this.config.clearingSemantics) {
         return ListConstants.EMPTY;
      }
      ArrayList children = new ArrayList<>();
      if (this.isMergingSemantics()) {
         ArrayList merged = new ArrayList<>();
         this.collectMergedDescendants(children, merged);
         return merged;
      }
      return this.addChildrenWithMerges(children, includeFakeNodes);
   }

   /**
    * A merging node gets a copy of its config with its non-merging descendants' configs folded in.
    * Otherwise the node's own config object is returned, so changes to the result change the node.
    */
   public final SemanticsConfiguration mergeConfiguration() {
      boolean merging = this.isMergingSemantics();
      SemanticsConfiguration config = this.config;
      if (merging) {
         SemanticsConfiguration merged = config.copy();
         this.mergeDescendantConfigs(new ArrayList<>(), merged);
         return merged;
      }
      return config;
   }

   /**
    * Uses the explicit parent when it is set. Otherwise, with merging enabled, the nearest layout
    * ancestor whose collapsed semantics merges is chosen; failing that, the nearest ancestor with
    * kind 8. Each call creates a new SemanticsNode, and null means no ancestor qualified.
    */
   public final SemanticsNode getParentSemantics() {
      SemanticsNode parentNode = this.parent;
      if (parentNode != null) {
         return parentNode;
      }
      LayoutNode layoutNode = this.layoutNode;
      boolean mergingEnabled = this.mergingEnabled;
      LayoutNode ancestor;
      search: {
         if (mergingEnabled) {
            for (ancestor = layoutNode.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
               SemanticsConfiguration semantics = ancestor.getCollapsedSemantics();
               if (semantics != null && semantics.mergingSemantics) {
                  break search;
               }
            }
         }
         ancestor = null;
      }
      if (ancestor == null) {
         ancestor = layoutNode.getParent();
         while (true) {
            if (ancestor == null) {
               ancestor = null;
               break;
            }
            if (ancestor.nodes.hasKind(8)) {
               break;
            }
            ancestor = ancestor.getParent();
         }
      }
      if (ancestor == null) {
         return null;
      }
      return SemanticsNodes.create(ancestor, mergingEnabled);
   }

   /**
    * Requires both the tree-wide switch and this node's config flag.
    */
   public final boolean isMergingSemantics() {
      return this.mergingEnabled && this.config.mergingSemantics;
   }

   /**
    * True only for a non-derived node that has no children, derived ones included, and no layout
    * ancestor whose collapsed semantics merges. A childless node inside a merging ancestor is
    * therefore not an empty leaf.
    */
   public final boolean isEmptyLeaf() {
      if (!this.isDerived && getChildren$default(this, 4).isEmpty()) {
         LayoutNode ancestor = this.layoutNode.getParent();
         while (true) {
            if (ancestor == null) {
               ancestor = null;
               break;
            }
            SemanticsConfiguration semantics = ancestor.getCollapsedSemantics();
            if (semantics != null && semantics.mergingSemantics) {
               break;
            }
            ancestor = ancestor.getParent();
         }
         return ancestor == null;
      }
      return false;
   }

   /**
    * Folds descendant configs into merged in pre-order: each non-merging child's config goes in,
    * then that child's own descendants. Merging children are skipped along with their subtrees. A
    * clearing child's config is still merged, but its descendants are not, because the clearing
    * check returns at once for it.
    */
   public final void mergeDescendantConfigs(ArrayList list, SemanticsConfiguration merged) {
      if (!this.config.clearingSemantics) {
         int start = list.size();
         this.addChildrenWithMerges(list, false);
         int end = list.size();
         // Only the entries this call appended are visited, even though recursion keeps growing
         // the shared list.
         for (; start < end; start++) {
            SemanticsNode child = (SemanticsNode) list.get(start);
            if (!child.isMergingSemantics()) {
               merged.mergeFrom(child.config);
               child.mergeDescendantConfigs(list, merged);
            }
         }
      }
   }

   /**
    * Appends the direct layer to list and returns that same list; derived nodes return the empty
    * list and leave list untouched. With includeFakeNodes on a merging node that already has
    * children, a derived role child is appended. A derived child for the first content description
    * goes to index 0. Example: with both, children [T] become [description, T, role].
    */
   public final List addChildrenWithMerges(ArrayList list, boolean includeFakeNodes) {
      if (this.isDerived) {
         return ListConstants.EMPTY;
      }
      this.findOneLayerOfSemanticsNodes(this.layoutNode, list);
      if (includeFakeNodes) {
         SemanticsConfiguration config = this.config;
         PropertyMap props = config.props;
         Object roleValue = props.get(SemanticsProperties.Role);
         SemanticsAction role = (SemanticsAction) (roleValue == null ? null : roleValue);
         if (role != null && config.mergingSemantics && !list.isEmpty()) {
            list.add(this.createMergedChild(role, new CapturingLambda(role, 16)));
         }
         SemanticsPropertyKey contentDescription = SemanticsProperties.ContentDescription;
         if (props.contains(contentDescription) && !list.isEmpty() && config.mergingSemantics) {
            Object descriptionValue = props.get(contentDescription);
            List descriptions = (List) (descriptionValue == null ? null : descriptionValue);
            String description;
            if (descriptions != null) {
               description = (String) CollectionUtils.firstOrNull(descriptions);
            } else {
               description = null;
            }
            if (description != null) {
               list.add(0, this.createMergedChild(null, new CapturingLambda(description, 17)));
            }
         }
      }
      return list;
   }
}
