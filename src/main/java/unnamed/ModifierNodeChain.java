/*
 * Serves three roles chosen by the constructor and recorded in kind, with the generic Object
 * fields reused differently by each role. Kind 1 keeps a doubly linked chain of ModifierNodes
 * between a HeadElement sentinel and a tail node, with their NodeCoordinators linked through p and
 * q. In that role applyDiff edits the chain from two element lists, createNode, detachNode and
 * updateNode do the per-node work, and attachCoordinators, syncCoordinators and invalidateInserted
 * relink and notify afterwards. Kind 2 wires a player host to stuck-detection helpers and a
 * handler on the host's looper. Kind 0 is a builder whose putMetadata and build assemble a
 * TransportEvent.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.platform.AndroidComposeView;

import java.util.HashMap;
import java.util.HashSet;

public final class ModifierNodeChain {
   /**
    * Set to 1, 2 or 0 by the three constructors; only toString reads it.
    */
   public final byte kind;
   /**
    * In kind 1, owner is the ComposeNode, sentinel the HeadElement, coordinator the innermost
    * coordinator, tail the outermost one, mainChain the first node walked by child links and head
    * the TailNode. In kind 0 the fields hold the TransportEvent properties that build reads.
    */
   public Object owner;
   public Object sentinel;
   public Object coordinator;
   public Object tail;
   public Object head;
   public Object mainChain;
   public Object updater;
   public Object listener;
   public Object invalidator;
   public Object diffState;

   public ModifierNodeChain(ComposeNode node) {
      super();
      this.kind = 1;
      this.owner = node;
      ModifierNode headNode = new HeadElement();
      // The sentinel's aggregate has every bit set (-1), so any kind mask tested against it
      // matches.
      headNode.aggregateChildKindSet = -1;
      this.sentinel = headNode;
      androidx.compose.ui.node.a innerCoordinator = new androidx.compose.ui.node.a(node);
      this.coordinator = innerCoordinator;
      this.tail = innerCoordinator;
      // The chain starts as just the inner coordinator's node R, which serves as both the first
      // node and the TailNode.
      this.mainChain = innerCoordinator.R;
      this.head = this.mainChain;
      this.updater = new ObjectArrayList2(new Combinable[16]);
   }

   public ModifierNodeChain(PlayerHost host, StuckListener stuckListener, HandlerFactory handlerFactory, int timeout, int interval) {
      super();
      this.kind = 2;
      this.owner = host;
      this.coordinator = stuckListener;
      this.tail = handlerFactory;
      this.head = new PeriodInfo();
      // The handler runs on the host's looper and calls back into this object through a
      // ChainCallback with selector 2.
      this.mainChain = handlerFactory.createHandler(host.looper, new ChainCallback(this, (byte)2));
      this.listener = new StuckPlayerDetector(this);
      this.invalidator = new StuckTimeoutTask(this, timeout);
      this.updater = new StuckIntervalTask(this, interval);
      this.diffState = new StuckPlayerWatchdog(this);
      // The listener is added to host.listeners last, after every other field is set, so any
      // callback it gets sees a fully built object.
      StuckPlayerListener playerListener = (StuckPlayerListener)(this.sentinel = new StuckPlayerListener(this));
      host.listeners.add(playerListener);
   }

   /**
    * Every field starts null; build reports which required ones are still missing.
    */
   public ModifierNodeChain() {
      super();
      this.kind = 0;
   }

   /**
    * Builds a node for element and splices it right after parent, returning it. A
    * ModifierNodeElement creates its own node; any other element is wrapped in a
    * CompatModifierNode whose kind set comes from the element. Example: P→C becomes P→N→C.
    */
   public static ModifierNode createNode(Element element, ModifierNode parent) {
      ModifierNode node;
      if (element instanceof ModifierNodeElement) {
         node = ((ModifierNodeElement)element).create();
         node.kindSet = NodeKinds.kindSetOfNode(node);
      } else {
         CompatModifierNode compatNode = new CompatModifierNode();
         compatNode.kindSet = NodeKinds.kindSetOfElement(element);
         compatNode.element = element;
         new HashSet<>();
         node = compatNode;
      }

      // create() must return a fresh node; one that is already attached is rejected.
      if (node.isAttached) {
         ErrorThrower.throwIllegalState("A ModifierNodeElement cannot return an already attached node from create() ");
      }

      // The node is only flagged here; its insertion invalidation happens later in
      // invalidateInserted, or directly in applyDiff when attaching at once.
      node.insertedAwaitingAttach = true;
      ModifierNode child = parent.child;
      if (child != null) {
         child.parent = node;
         node.child = child;
      }

      parent.child = node;
      node.parent = parent;
      return node;
   }

   /**
    * Runs the detach steps for an attached node, then unlinks it and returns its former parent,
    * which applyDiff keeps as its cursor. Example: P→N→C becomes P→C and P is returned.
    */
   public static ModifierNode detachNode(ModifierNode node) {
      boolean attached = node.isAttached;
      if (attached) {
         KindSetCache cache = NodeKinds.kindSetCache;
         if (!attached) {
            ErrorThrower.throwIllegalState("autoInvalidateRemovedNode called on unattached node");
         }

         // Invalidation with mode 2 runs while the node still counts as attached; markAsDetached
         // comes last.
         NodeKinds.autoInvalidateNode(node, -1, 2);
         node.runDetachLifecycle();
         node.markAsDetached();
      }

      ModifierNode child = node.child;
      ModifierNode parent = node.parent;
      if (child != null) {
         child.parent = parent;
         node.child = null;
      }

      if (parent != null) {
         parent.child = child;
         node.parent = null;
      }

      // A null check: a node with no parent throws NullPointerException here, after it has been
      // unlinked.
      parent.getClass();
      return parent;
   }

   /**
    * Moves node from previous to next. Two ModifierNodeElements update the node in place; a
    * CompatModifierNode gets its element swapped and its kind set recomputed; any other pairing
    * throws. In both successful cases an attached node is invalidated at once and an unattached
    * one is flagged for invalidateInserted.
    */
   public static void updateNode(Element previous, Element next, ModifierNode node) {
      if (previous instanceof ModifierNodeElement && next instanceof ModifierNodeElement) {
         ModifierNodeElement nextElement = (ModifierNodeElement)next;
         node.getClass();
         nextElement.update(node);
         if (node.isAttached) {
            NodeKinds.autoInvalidateUpdatedNode(node);
         } else {
            node.updatedAwaitingAttach = true;
         }
      } else if (node instanceof CompatModifierNode) {
         CompatModifierNode compatNode = (CompatModifierNode)node;
         boolean attached = compatNode.isAttached;
         if (attached) {
            if (!attached) {
               ErrorThrower.throwIllegalState("unInitializeModifier called on unattached node");
            }

            // For an attached compat node with kind bit 8, the owning AndroidComposeView's I() is
            // called before the element is replaced.
            if ((compatNode.kindSet & 8) != 0) {
               ((AndroidComposeView)BufferUtil.requireOwner(compatNode)).I();
            }
         }

         compatNode.element = next;
         compatNode.kindSet = NodeKinds.kindSetOfElement(next);
         // initializeModifier(false) reruns setup for the new element only while the node is
         // attached.
         if (compatNode.isAttached) {
            compatNode.initializeModifier(false);
         }

         if (node.isAttached) {
            NodeKinds.autoInvalidateUpdatedNode(node);
         } else {
            node.updatedAwaitingAttach = true;
         }
      } else {
         ErrorThrower.throwIllegalState("Unknown Modifier.Node type");
      }
   }

   /**
    * Adds one entry to the autoMetadata map held in invalidator; if that map was never set, it
    * fails through throwIllegalStateMessage instead of creating one.
    */
   public void putMetadata(String key, String value) {
      HashMap metadata = (HashMap)this.invalidator;
      if (metadata != null) {
         metadata.put(key, value);
      } else {
         MultiAdapter.throwIllegalStateMessage("Property \"autoMetadata\" has not been set");
      }
   }

   public TransportEvent build() {
      // Each missing required name is appended with a leading space. Example: with only
      // encodedPayload and uptimeMillis null the message is "Missing required properties:
      // encodedPayload uptimeMillis". coordinator, tail, sentinel, updater and diffState are
      // optional and passed through as they are.
      String missing = "";
      if ((String)this.owner == null) {
         missing = " transportName";
      }

      if ((EncodedPayload)this.head == null) {
         missing = missing.concat(" encodedPayload");
      }

      if ((Long)this.mainChain == null) {
         missing = missing.concat(" eventMillis");
      }

      if ((Long)this.listener == null) {
         missing = missing.concat(" uptimeMillis");
      }

      if ((HashMap)this.invalidator == null) {
         missing = missing.concat(" autoMetadata");
      }

      if (!missing.isEmpty()) {
         MultiAdapter.throwIllegalStateMessage("Missing required properties:".concat(missing));
         return null;
      } else {
         return new TransportEvent(
            (String)this.owner,
            (Integer)this.coordinator,
            (EncodedPayload)this.head,
            (Long)this.mainChain,
            (Long)this.listener,
            (HashMap)this.invalidator,
            (Integer)this.tail,
            (String)this.sentinel,
            (byte[])this.updater,
            (byte[])this.diffState
         );
      }
   }

   /**
    * applyDiff sets each node's aggregateChildKindSet to the OR of its own kind bits and those of
    * every node after it up to the tail.
    */
   public boolean hasKind(int mask) {
      return (((ModifierNode)this.mainChain).aggregateChildKindSet & mask) != 0;
   }

   /**
    * Gives nodeCoordinator to start's ancestors, walking parent links, until one has kind bit 2
    * (it keeps its own coordinator) or the walk reaches the sentinel. Reaching the sentinel makes
    * nodeCoordinator the outermost: q links it to the parent ComposeNode's inner coordinator, or
    * null at the root, and tail stores it.
    */
   public void attachCoordinators(ModifierNode start, NodeCoordinator nodeCoordinator) {
      ModifierNode node = start.parent;

      while (node != null) {
         if (node == (HeadElement)this.sentinel) {
            ComposeNode parentNode = ((ComposeNode)this.owner).parentNode();
            nodeCoordinator.q = parentNode != null ? (androidx.compose.ui.node.a)parentNode.nodes.coordinator : null;
            this.tail = nodeCoordinator;
            return;
         }

         if ((node.kindSet & 2) != 0) {
            return;
         }

         node.updateCoordinator(nodeCoordinator);
         node = node.parent;
      }
   }

   /**
    * Walks from mainChain to the end through child links. Each node's attach lifecycle runs, then
    * the invalidations that createNode and updateNode deferred are fired and both flags are
    * cleared.
    */
   public void invalidateInserted() {
      for (ModifierNode node = (ModifierNode)this.mainChain; node != null; node = node.child) {
         node.runAttachLifecycle();
         // Checked only after runAttachLifecycle, because an insertion invalidation requires the
         // node to be attached.
         if (node.insertedAwaitingAttach) {
            KindSetCache cache = NodeKinds.kindSetCache;
            if (!node.isAttached) {
               ErrorThrower.throwIllegalState("autoInvalidateInsertedNode called on unattached node");
            }

            NodeKinds.autoInvalidateNode(node, -1, 1);
         }

         if (node.updatedAwaitingAttach) {
            NodeKinds.autoInvalidateUpdatedNode(node);
         }

         node.insertedAwaitingAttach = false;
         node.updatedAwaitingAttach = false;
      }
   }

   /**
    * Edits the chain after node so it matches after, taking the elements of before as the current
    * state; both lists are compared only from offset on. A Myers-style middle-snake search finds
    * runs of equal items (diagonals). A walk then removes old nodes, creates new ones and updates
    * matched ones whose elements differ. With shouldAttach new nodes are attached and invalidated
    * at once; otherwise they are only flagged.
    */
   public void applyDiff(int offset, ObjectArrayList2 before, ObjectArrayList2 after, ModifierNode node, boolean shouldAttach) {
      // The PendingRequestQueue in diffState is reused across calls: lock is the cursor node,
      // nextId the offset, pendingRequests the before list, oldItems the after list and isFinished
      // the shouldAttach flag. areItemsTheSame(x, y) tests old index x against new index y.
      PendingRequestQueue differ = (PendingRequestQueue)this.diffState;
      if (differ == null) {
         differ = new PendingRequestQueue(0);
         differ.handler = this;
         differ.lock = node;
         differ.nextId = offset;
         differ.pendingRequests = before;
         differ.oldItems = after;
         differ.isFinished = shouldAttach;
         this.diffState = differ;
      } else {
         differ.lock = node;
         differ.nextId = offset;
         differ.pendingRequests = before;
         differ.oldItems = after;
         differ.isFinished = shouldAttach;
      }

      ModifierNodeChain chain = (ModifierNodeChain)differ.handler;
      int oldSize = before.size - offset;
      int newSize = after.size - offset;
      // Example: 3 old and 4 new items give (3+4+1)/2 = 4, so the diagonal stack holds 12 ints
      // (three per diagonal), the range stack 16 (four per range), and each k array 9 slots.
      int maxDistance = (oldSize + newSize + 1) / 2;
      IntStack diagonals = new IntStack(maxDistance * 3);
      IntStack ranges = new IntStack(maxDistance * 4);
      // The whole span starts as the one pending range: old 0..oldSize against new 0..newSize.
      ranges.pushRange(0, oldSize, 0, newSize);
      int length = maxDistance * 2 + 1;
      int[] forward = new int[length];
      int[] backward = new int[length];
      int[] snake = new int[5];

      // Split each pending range around a matching snake until no ranges are left
      while (true) {
         int rangeCount = ranges.size;
         if (rangeCount == 0) {
            break;
         }

         int[] rangeValues = ranges.values;
         // A range is popped in reverse push order: newEnd, newStart, oldEnd, then oldStart.
         int newEnd = rangeValues[ranges.size = rangeCount - 1];
         int newStart = rangeValues[ranges.size = rangeCount - 2];
         int oldEnd = rangeValues[ranges.size = rangeCount - 3];
         rangeCount -= 4;
         ranges.size = rangeCount;
         int oldStart = rangeValues[rangeCount];
         int oldRange = oldEnd - oldStart;
         int newRange = newEnd - newStart;
         // A range with no old or no new items is dropped without a search; its removals or
         // insertions come out of the gaps between diagonals in the walk below.
         if (oldRange >= 1 && newRange >= 1) {
            int maxD = (oldRange + newRange + 1) / 2;
            int center = length / 2;
            int first = center + 1;
            // forward and backward are indexed by center + k for diagonal k. Seeding slot center +
            // 1 makes the d = 0 step start from oldStart going forward and from oldEnd going
            // backward.
            forward[first] = oldStart;
            backward[first] = oldEnd;
            int d = 0;
            search:
            while (d < maxD) {
               int delta = oldRange - newRange;
               int abs = Math.abs(delta);
               int minK = -d;
               // With an odd size difference the paths can meet only during the forward pass, and
               // with an even one only during the backward pass, so each pass checks overlap in
               // its own case only.
               int checkForward = (abs & 1) == 1 ? 1 : 0;
               int k = minK;
               while (true) {
                  if (k <= d) {
                     int x;
                     int startX;
                     // The path reaches diagonal k either from k - 1 (one old item removed, x + 1)
                     // or from k + 1 (one new item inserted, x unchanged), whichever got further.
                     if (k != minK && (k == d || forward[k + 1 + center] <= forward[k - 1 + center])) {
                        startX = forward[k - 1 + center];
                        x = startX + 1;
                     } else {
                        startX = forward[k + 1 + center];
                        x = startX;
                     }

                     int y = x - oldStart + newStart - k;
                     // After an insertion step (x unchanged) with d above zero, the snake starts
                     // one row back in y.
                     int startY = y - ((d != 0 ? 1 : 0) & (x == startX ? 1 : 0));
                     for (; x < oldEnd && y < newEnd && differ.areItemsTheSame(x, y); x++, y++) {
                     }

                     // The furthest x reached on diagonal k after sliding over equal items.
                     forward[center + k] = x;
                     if (checkForward != 0) {
                        int backwardK = delta - k;
                        // An overlap with the backward path on the matching diagonal gives the
                        // middle snake; snake[4] = 0 records that it came from the forward pass.
                        if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[center + backwardK] <= x) {
                           snake[0] = startX;
                           snake[1] = startY;
                           snake[2] = x;
                           snake[3] = y;
                           snake[4] = 0;
                           break;
                        }
                     }

                     k += 2;
                     continue;
                  }

                  int checkBackward;
                  if ((delta & 1) == 0) {
                     checkBackward = 1;
                  } else {
                     checkBackward = 0;
                  }

                  int backK = minK;
                  while (true) {
                     if (backK <= d) {
                        int x;
                        int startX;
                        if (backK != minK && (backK == d || backward[backK + 1 + center] >= backward[backK - 1 + center])) {
                           startX = backward[backK - 1 + center];
                           x = startX - 1;
                        } else {
                           startX = backward[backK + 1 + center];
                           x = startX;
                        }

                        int y = newEnd - (oldEnd - x - backK);
                        int startY = y + ((d != 0 ? 1 : 0) & (x == startX ? 1 : 0));
                        for (; x > oldStart && y > newStart && differ.areItemsTheSame(x - 1, y - 1); x--, y--) {
                        }

                        backward[center + backK] = x;
                        if (checkBackward != 0) {
                           int forwardK = delta - backK;
                           if (forwardK >= minK && forwardK <= d && forward[center + forwardK] >= x) {
                              snake[0] = x;
                              snake[1] = y;
                              snake[2] = startX;
                              snake[3] = startY;
                              // 1 marks a backward-pass snake, whose extra insert or remove step
                              // lies at its far end.
                              snake[4] = 1;
                              break;
                           }
                        }

                        backK += 2;
                        continue;
                     }

                     d++;
                     continue search;
                  }

                  break;
               }

               // Only a snake with at least one matched item becomes a diagonal.
               if (Math.min(snake[2] - snake[0], snake[3] - snake[1]) > 0) {
                  int diagonalX = snake[0];
                  int diagonalY = snake[1];
                  int newDiff = snake[3] - diagonalY;
                  int diagonalSize = snake[2] - diagonalX;
                  // A snake whose x and y lengths differ still includes its single insert or
                  // remove step. Trimming to the shorter length and, for a forward snake only,
                  // moving the start one past that step leaves a pure match. Example: forward
                  // snake (2,3) to (4,6) becomes start (2,4), size 2.
                  if (newDiff != diagonalSize) {
                     diagonalSize = Math.min(diagonalSize, newDiff);
                     int reverse = snake[4];
                     int reversed = reverse != 0 ? 1 : 0;
                     int snakeEndY = snake[3];
                     int snakeStartY = snake[1];
                     int snakeEndX = snake[2];
                     int snakeStartX = snake[0];
                     diagonalY += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) ^ 1 | (reverse != 0 ? 1 : 0)) ^ 1;
                     diagonalX += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) | reversed) ^ 1;
                  }

                  diagonals.pushDiagonal(diagonalX, diagonalY, diagonalSize);
               }

               // The range splits into the part before the snake and the part after it, both go
               // back on the stack, and the search moves on to the next range.
               ranges.pushRange(oldStart, snake[0], newStart, snake[1]);
               ranges.pushRange(snake[2], oldEnd, snake[3], newEnd);
               break;
            }
         }
      }

      int diagonalCount = diagonals.size;
      if (diagonalCount % 3 != 0) {
         ErrorThrower.throwIllegalState("Array size not a multiple of 3");
      }

      // With one diagonal or none there is nothing to sort.
      if (diagonalCount > 3) {
         diagonals.sort(0, diagonalCount - 3);
      }

      // A zero-length closing diagonal at (oldSize, newSize) makes the walk also handle removals
      // and insertions after the last match.
      diagonals.pushDiagonal(oldSize, newSize, 0);
      int index = 0;
      int oldIndex = 0;
      int newIndex = 0;

      // Each triple is read as end x, end y and size; subtracting size gives where its matched run
      // starts. Old indexes before that start are removed, new indexes before it are inserted,
      // then the run itself is stepped through.
      while (index < diagonals.size) {
         int[] diagonalValues = diagonals.values;
         int diagonalX = diagonalValues[index];
         int diagonalSize = diagonalValues[index + 2];
         int removeEnd = diagonalX - diagonalSize;
         int insertEnd = diagonalValues[index + 1] - diagonalSize;
         index += 3;

         // Removal always takes the cursor's child; detachNode returns the cursor itself, so the
         // next old node moves up into its place.
         for (; oldIndex < removeEnd; oldIndex++) {
            ModifierNode child = ((ModifierNode)differ.lock).child;
            child.getClass();
            // A node with kind bit 2 owns a coordinator. Its outer (q) and inner (p) neighbours
            // are linked to each other to cut it out, and the nodes above the cursor are given the
            // inner one.
            if ((child.kindSet & 2) != 0) {
               NodeCoordinator childCoordinator = child.coordinator;
               childCoordinator.getClass();
               NodeCoordinator outer = childCoordinator.q;
               NodeCoordinator inner = childCoordinator.p;
               inner.getClass();
               if (outer != null) {
                  outer.p = inner;
               }

               inner.q = outer;
               chain.attachCoordinators((ModifierNode)differ.lock, inner);
            }

            differ.lock = detachNode(child);
         }

         // Each new node is created right after the cursor and becomes the new cursor, so
         // insertions come out in list order.
         for (; newIndex < insertEnd; newIndex++) {
            int elementIndex = differ.nextId + newIndex;
            ModifierNode current = (ModifierNode)differ.lock;
            ModifierNode inserted = createNode((Element)((ObjectArrayList2)differ.oldItems).elements[elementIndex], current);
            differ.lock = inserted;
            // Attaching at once: the node takes its child's coordinator or, if it is a measure
            // modifier, a new layout coordinator spliced in just outside the child's. It is then
            // marked attached, run through its attach lifecycle and invalidated.
            if (differ.isFinished) {
               ModifierNode child = inserted.child;
               child.getClass();
               NodeCoordinator childCoordinator = child.coordinator;
               childCoordinator.getClass();
               MeasureModifier measureModifier = BufferUtil.asMeasureModifier((ModifierNode)differ.lock);
               if (measureModifier != null) {
                  NodeCoordinator layoutCoordinator = new androidx.compose.ui.node.b((ComposeNode)chain.owner, measureModifier);
                  ((ModifierNode)differ.lock).updateCoordinator(layoutCoordinator);
                  chain.attachCoordinators((ModifierNode)differ.lock, layoutCoordinator);
                  layoutCoordinator.q = childCoordinator.q;
                  layoutCoordinator.p = childCoordinator;
                  childCoordinator.q = layoutCoordinator;
               } else {
                  ((ModifierNode)differ.lock).updateCoordinator(childCoordinator);
               }

               ((ModifierNode)differ.lock).markAsAttached();
               ((ModifierNode)differ.lock).runAttachLifecycle();
               ModifierNode attachedNode = (ModifierNode)differ.lock;
               KindSetCache cache = NodeKinds.kindSetCache;
               if (!attachedNode.isAttached) {
                  ErrorThrower.throwIllegalState("autoInvalidateInsertedNode called on unattached node");
               }

               NodeKinds.autoInvalidateNode(attachedNode, -1, 1);
            } else {
               inserted.insertedAwaitingAttach = true;
            }
         }

         // Matched items advance the cursor one node at a time; updateNode runs only when the old
         // and new elements are not equal.
         while (true) {
            int remaining = diagonalSize - 1;
            if (diagonalSize <= 0) {
               break;
            }

            ModifierNode next = ((ModifierNode)differ.lock).child;
            next.getClass();
            differ.lock = next;
            ObjectArrayList2 previousItems = (ObjectArrayList2)differ.pendingRequests;
            int base = differ.nextId;
            Element previous = (Element)previousItems.elements[base + oldIndex];
            Element updated = (Element)((ObjectArrayList2)differ.oldItems).elements[base + newIndex];
            if (!Objects2.areEqual(previous, updated)) {
               updateNode(previous, updated, (ModifierNode)differ.lock);
            }

            oldIndex++;
            newIndex++;
            diagonalSize = remaining;
         }
      }

      // aggregateChildKindSet is rebuilt from the tail upward, stopping at the sentinel. Example:
      // kind sets 8 and then 2 going up give aggregates 8 and 10.
      ModifierNode parent = ((TailNode)this.head).parent;
      int aggregate = 0;

      for (; parent != null && parent != (HeadElement)this.sentinel; parent = parent.parent) {
         aggregate |= parent.kindSet;
         parent.aggregateChildKindSet = aggregate;
      }
   }

   /**
    * Relinks coordinators from the inner one outward, walking from the TailNode's parent to the
    * top. Each measure-modifier node gets its own layout coordinator, reused or created, linked as
    * the new outer of the current one; other nodes share the current one. The outermost is then
    * linked to the parent node's inner coordinator and stored in tail.
    */
   public void syncCoordinators() {
      ComposeNode ownerNode = (ComposeNode)this.owner;
      NodeCoordinator current = (androidx.compose.ui.node.a)this.coordinator;

      for (ModifierNode node = ((TailNode)this.head).parent; node != null; node = node.parent) {
         MeasureModifier measureModifier = BufferUtil.asMeasureModifier(node);
         if (measureModifier != null) {
            NodeCoordinator existing = node.coordinator;
            androidx.compose.ui.node.b layoutCoordinator;
            if (existing != null) {
               layoutCoordinator = (androidx.compose.ui.node.b)existing;
               MeasureModifier previous = layoutCoordinator.R;
               // x1 hands the reused coordinator this node's modifier; if the one it held before
               // was not this node, its layer, if any, is invalidated.
               layoutCoordinator.x1(measureModifier);
               if (previous != node) {
                  NodeLayer layer = layoutCoordinator.L;
                  if (layer != null) {
                     ((GraphicsNodeLayer)layer).invalidate();
                  }
               }
            } else {
               layoutCoordinator = new androidx.compose.ui.node.b(ownerNode, measureModifier);
               node.updateCoordinator(layoutCoordinator);
            }

            current.q = layoutCoordinator;
            layoutCoordinator.p = current;
            current = layoutCoordinator;
         } else {
            node.updateCoordinator(current);
         }
      }

      ComposeNode parentNode = ownerNode.parentNode();
      current.q = parentNode != null ? (androidx.compose.ui.node.a)parentNode.nodes.coordinator : null;
      this.tail = current;
   }

   /**
    * Kind 1 prints the nodes from mainChain up to but excluding the TailNode, e.g. nodes A and B
    * give [A,B] and an empty chain gives []; other kinds use Object.toString.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 1: {
            StringBuilder builder = new StringBuilder("[");
            ModifierNode node = (ModifierNode)this.mainChain;
            TailNode tailNode = (TailNode)this.head;
            if (node != tailNode) {
               while (node != null && node != tailNode) {
                  builder.append(String.valueOf(node));
                  if (node.child == tailNode) {
                     builder.append("]");
                     break;
                  }

                  builder.append(",");
                  node = node.child;
               }
            } else {
               builder.append("]");
            }

            return builder.toString();
         }
         default:
            return super.toString();
      }
   }
}
