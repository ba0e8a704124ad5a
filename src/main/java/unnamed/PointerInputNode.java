/*
 * Tracks which pointers have hit one pointer-input modifier node and runs each event's dispatch
 * cycle over that node and its child PointerInputNodes. dispatchAll keeps only changes for tracked
 * pointer ids and passes their positions through the node's coordinator. It then sets the event
 * type from hover state and stores the event in pendingChanges. dispatchMainPass and
 * dispatchFinalPass deliver that event to every PointerEventHandler in the node's delegate chain
 * in Initial, Main and Final passes, recursing into children. The final pass ends with
 * removeFinished and clears the per-event state, so dispatchAll must run first in each cycle.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputNode extends CompositeHandler {
   public final ComposeNodeBase node;
   /**
    * Set by dispatchAll to the coordinator of the last handler found in the node chain; its packed
    * size is passed to handlers, and dispatchFinalPass clears it.
    */
   public NodeCoordinator coordinator;
   /**
    * Pointer ids this node tracks; dispatchAll keeps only changes for these ids and drops ids
    * absent from the incoming changes.
    */
   public final PointerIdList pointerIds;
   /**
    * Converted changes for tracked pointers, keyed by pointer id; filled by dispatchAll and
    * cleared after the final pass, so an empty map means nothing to dispatch.
    */
   public final LongKeyedMap hitPointerChanges;
   /**
    * True when the last finished event had type 5; dispatchAll reads it to decide whether a type 4
    * event becomes type 3.
    */
   public boolean shouldDispatch;
   public boolean hovering;
   /**
    * The value hovering had when the previous event finished, compared with the new value to
    * detect a hover change.
    */
   public boolean wasHovering;
   /**
    * Event built by the latest dispatchAll, delivered by the passes and compared with the next
    * event to spot unchanged type 3 events.
    */
   public ListResult pendingChanges;

   public PointerInputNode(ComposeNodeBase node) {
      this.node = node;
      this.pointerIds = new PointerIdList((byte) 6);
      this.hitPointerChanges = new LongKeyedMap(2);
      // Both flags start true before any event has finished.
      this.hovering = true;
      this.shouldDispatch = true;
   }

   @Override
   public final boolean dispatchAll(LongKeyedMap changes, LayoutCoords parentCoordinates, PointerEventContext hitTestResult, boolean isInBounds) {
      // The superclass result feeds the unchanged-event check at the end, which can report
      // unchanged only when that result is false.
      boolean result = super.dispatchAll(changes, parentCoordinates, hitTestResult, isInBounds);
      ComposeNodeBase current = this.node;
      // A detached node returns true without touching the coordinator, the hit map or
      // pendingChanges.
      if (current.isAttached) {
         // Visit the node and its pointer-input delegates (kind bit 0x10) depth-first
         jr8 stack = null;
         while (current != null) {
            if (current instanceof PointerEventHandler) {
               // The last handler visited wins; if the chain has no handler, the previous
               // coordinator stays, and the hit path below is skipped only when it is null.
               this.coordinator = ComposeUtils3.coordinatorOf((PointerEventHandler) current);
            } else if ((current.kindSet & 0x10) != 0 && current instanceof nq3) {
               ComposeNodeBase delegate = ((nq3) current).p;
               int count = 0;
               for (; delegate != null; delegate = delegate.child) {
                  if ((delegate.kindSet & 0x10) != 0) {
                     // With exactly one matching delegate the loop continues straight into it; the
                     // stack is created only at a second match, and then the first match and every
                     // later one go to stack.c.
                     if (++count == 1) {
                        current = delegate;
                     } else {
                        if (stack == null) {
                           ComposeNodeBase[] nodes = new ComposeNodeBase[16];
                           stack = new jr8(nodes);
                        }
                        if (current != null) {
                           stack.c(current);
                           current = null;
                        }
                        stack.c(delegate);
                     }
                  }
               }
               if (count == 1) {
                  continue;
               }
            }
            // Reached after a handler, a non-delegating node, or a node with zero or several
            // matches; the next node comes from e0h.K(stack), and the loop ends when that yields
            // null.
            current = e0h.K(stack);
         }

         if (this.coordinator != null) {
            int changeCount = changes.size();
            PointerIdList pointerIds = this.pointerIds;
            LongKeyedMap hitPointerChanges = this.hitPointerChanges;
            for (int index = 0; index < changeCount; index++) {
               long pointerId = changes.keyAt(index);
               GestureState change = (GestureState) changes.valueAt(index);
               // Changes for pointers not in pointerIds are skipped, so only pointers this node
               // already tracks reach its handlers.
               if (pointerIds.contains(pointerId)) {
                  long previousPosition = change.getPreviousPosition();
                  long position = change.getPosition();
                  // Only changes whose packed positions are finite are kept
                  if (((previousPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L
                        && ((position & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                     ArrayList traces = new ArrayList<>(change.getHistorical().size());
                     List historical = change.getHistorical();
                     int historySize = historical.size();
                     for (int i = 0; i < historySize; i++) {
                        HistoricalPoint point = (HistoricalPoint) historical.get(i);
                        long pointPosition = point.getPosition();
                        // A historical point that fails the same test is dropped from the trace,
                        // rather than rejecting the whole change.
                        if (((pointPosition & 0x7fffffff7fffffffL) + 36028792732385279L & 0x8000000080000000L) == 0L) {
                           long uptime = point.getUptime();
                           long localPosition = this.coordinator.v(parentCoordinates, pointPosition);
                           float scale = point.getScale();
                           long rawPosition = point.getRawPosition();
                           long originalPosition = point.getOriginalPosition();
                           // Only the position goes through coordinator.v; uptime, scale, raw and
                           // original positions are copied unchanged.
                           traces.add(new HistoricalPoint(uptime, localPosition, scale, rawPosition, originalPosition));
                        }
                     }
                     long localPrevious = this.coordinator.v(parentCoordinates, previousPosition);
                     // Entries stay until dispatchFinalPass clears the map, and putting the same
                     // pointer id again replaces its earlier change.
                     hitPointerChanges.put(pointerId, GestureState.copyWithPositions(change, this.coordinator.v(parentCoordinates, position), localPrevious, traces));
                  }
               }
            }

            // No tracked pointer gave a usable change, so the node forgets all its ids, calls
            // children.h() and returns true without storing an event.
            if (hitPointerChanges.size() == 0) {
               pointerIds.clear();
               this.children.h();
               return true;
            }

            // Walks backwards so removeAt does not shift entries not yet checked; for example, ids
            // [1,2,3] with changes for 1 and 3 become [1,3].
            for (int i = pointerIds.size() - 1; -1 < i; i--) {
               if (changes.indexOfKey(pointerIds.get(i)) < 0) {
                  pointerIds.removeAt(i);
               }
            }

            // The event's change list follows the hit map's order, which is also the order the
            // unchanged check compares pairwise.
            ArrayList moving = new ArrayList<>(hitPointerChanges.size());
            int hitCount = hitPointerChanges.size();
            for (int i = 0; i < hitCount; i++) {
               moving.add(hitPointerChanges.valueAt(i));
            }

            ListResult list = new ListResult(moving, hitTestResult);
            GestureState enterExitChange = null;
            int movingCount = moving.size();
            // Only the first change whose pointer issues enter/exit drives the hover logic; if
            // none does, list.type is left untouched.
            for (int i = 0; i < movingCount; i++) {
               GestureState candidate = (GestureState) moving.get(i);
               if (hitTestResult.issuesEnterExit(candidate.getId())) {
                  enterExitChange = candidate;
                  break;
               }
            }

            label192: {
               if (enterExitChange != null) {
                  // Out of bounds clears hovering. In bounds, a non-hovering node starts hovering
                  // again only for a pressed or previously pressed pointer that isOutOfBounds does
                  // not reject against the coordinator's packed size.
                  if (!isInBounds) {
                     this.hovering = false;
                  } else if (!this.hovering && (enterExitChange.isPressed() || enterExitChange.wasPressed())) {
                     SizedPlaceable placeable = this.coordinator;
                     this.hovering = !PointerHitUtils.isOutOfBounds(enterExitChange, placeable.packedSize);
                  }

                  boolean hovering = this.hovering;
                  boolean wasHovering = this.wasHovering;
                  // A hover change rewrites type 3, 4 or 5 to 4 when now hovering and to 5 when
                  // not, then skips the rules below; for example, wasHovering false, hovering true
                  // and type 3 give 4.
                  if (hovering != wasHovering) {
                     int type = list.type;
                     if (type == 3 || type == 4 || type == 5) {
                        list.type = hovering ? 4 : 5;
                        break label192;
                     }
                  }

                  // With no hover change, type 4 becomes 3 if the node was already hovering and
                  // shouldDispatch is false, and type 5 becomes 3 while still hovering with the
                  // pointer pressed.
                  int type = list.type;
                  if (type == 4 && wasHovering && !this.shouldDispatch) {
                     list.type = 3;
                  } else if (type == 5 && hovering && enterExitChange.isPressed()) {
                     list.type = 3;
                  }
               }
            }

            boolean changed;
            label184: {
               // changed is false only when the superclass returned false, the type is 3, and the
               // previous event has the same count of changes at pairwise equal positions; for
               // example, previous A,B and current A,B give false, while A,C gives true.
               if (!result && list.type == 3) {
                  ListResult previous = this.pendingChanges;
                  if (previous != null) {
                     List previousChanges = previous.changes;
                     List currentChanges = list.changes;
                     if (previousChanges.size() == currentChanges.size()) {
                        int size = currentChanges.size();
                        int index = 0;

                        while (true) {
                           if (index >= size) {
                              changed = false;
                              break label184;
                           }

                           GestureState before = (GestureState) previousChanges.get(index);
                           GestureState after = (GestureState) currentChanges.get(index);
                           if (!HP.equalsPacked(before.getPosition(), after.getPosition())) {
                              break;
                           }

                           ++index;
                        }
                     }
                  }
               }

               changed = true;
            }

            // Stored even when unchanged, so the passes and the next comparison see this event.
            this.pendingChanges = list;
            return changed;
         }
      }

      return true;
   }

   @Override
   public final void removeFinished(PointerEventContext hitTestResult) {
      // Does nothing beyond the superclass until dispatchAll has stored a first event.
      super.removeFinished(hitTestResult);
      ListResult event = this.pendingChanges;
      if (event != null) {
         // Snapshots hovering before it is cleared below, so the next dispatchAll can detect a
         // hover change.
         this.wasHovering = this.hovering;
         List changes = event.changes;
         int size = changes.size();

         for (int i = 0; i < size; ++i) {
            GestureState change = (GestureState) changes.get(i);
            boolean pressed = change.isPressed();
            boolean issuesEnterExit = hitTestResult.issuesEnterExit(change.getId());
            boolean hovering = this.hovering;
            // Pressed pointers are kept. A released pointer is dropped when it does not issue
            // enter/exit or the node is not hovering; for example, released, issuing enter/exit
            // and hovering means it is kept.
            if (!pressed && !issuesEnterExit || !pressed && !hovering) {
               this.pointerIds.remove(change.getId());
            }
         }

         this.hovering = false;
         // Records whether the finished event had type 5, for dispatchAll's type 4 rule.
         this.shouldDispatch = event.type == 5;
      }
   }

   public final void resetState() {
      // Children are reset before this node's own handlers, and the handlers are found by the same
      // chain walk as in dispatchAll.
      jr8 childNodes = this.children;
      Object[] elements = childNodes.a;
      int size = childNodes.c;

      for (int i = 0; i < size; ++i) {
         ((PointerInputNode) elements[i]).resetState();
      }

      ComposeNodeBase current = this.node;
      jr8 stack = null;
      while (current != null) {
         if (current instanceof PointerEventHandler) {
            ((PointerEventHandler) current).resetState();
         } else if ((current.kindSet & 0x10) != 0 && current instanceof nq3) {
            ComposeNodeBase delegate = ((nq3) current).p;
            int count = 0;
            for (; delegate != null; delegate = delegate.child) {
               if ((delegate.kindSet & 0x10) != 0) {
                  if (++count == 1) {
                     current = delegate;
                  } else {
                     if (stack == null) {
                        stack = new jr8(new ComposeNodeBase[16]);
                     }
                     if (current != null) {
                        stack.c(current);
                        current = null;
                     }
                     stack.c(delegate);
                  }
               }
            }
            if (count == 1) {
               continue;
            }
         }
         current = e0h.K(stack);
      }
   }

   public final boolean dispatchFinalPass(PointerEventContext hitTestResult) {
      LongKeyedMap hitPointerChanges = this.hitPointerChanges;
      boolean anyDispatched = false;
      // The hit map is filled only while coordinator is non-null, and both are cleared together
      // below, so a non-empty map means the coordinator from dispatchAll is still set.
      if (hitPointerChanges.size() != 0) {
         ComposeNodeBase node = this.node;
         if (node.isAttached) {
            NodeCoordinator nodeCoordinator = node.coordinator;
            LayoutTreeNode layoutNode;
            boolean attached;
            // Both the node and its coordinator's layout node must be attached; otherwise nothing
            // is delivered, but the cleanup below still runs.
            if (nodeCoordinator != null && (layoutNode = nodeCoordinator.o) != null) {
               attached = layoutNode.isAttached();
            } else {
               attached = false;
            }

            if (attached) {
               ListResult event = this.pendingChanges;
               SizedPlaceable placeable = this.coordinator;
               long size = placeable.packedSize;
               ComposeNodeBase current = node;
               jr8 stack = null;
               while (current != null) {
                  // The Final pass reaches this node's handlers before its children, unlike Main,
                  // where children come first.
                  if (current instanceof PointerEventHandler) {
                     ((PointerEventHandler) current).onPointerEvent(event, EventPass.Final, size);
                  } else if ((current.kindSet & 0x10) != 0 && current instanceof nq3) {
                     ComposeNodeBase delegate = ((nq3) current).p;
                     int count = 0;
                     for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindSet & 0x10) != 0) {
                           if (++count == 1) {
                              current = delegate;
                           } else {
                              if (stack == null) {
                                 stack = new jr8(new ComposeNodeBase[16]);
                              }
                              if (current != null) {
                                 stack.c(current);
                                 current = null;
                              }
                              stack.c(delegate);
                           }
                        }
                     }
                     if (count == 1) {
                        continue;
                     }
                  }
                  current = e0h.K(stack);
               }

               // Attachment is read again after the handlers run, and children get their final
               // pass only if the node is still attached.
               if (node.isAttached) {
                  jr8 children = this.children;
                  Object[] elements = children.a;
                  int childCount = children.c;

                  for (int i = 0; i < childCount; ++i) {
                     ((PointerInputNode) elements[i]).dispatchFinalPass(hitTestResult);
                  }
               }

               anyDispatched = true;
            }
         }
      }

      // Runs on every path, including an empty map or a detached node, so hover and pointer
      // bookkeeping and the reset of the hit map and coordinator happen each cycle.
      this.removeFinished(hitTestResult);
      hitPointerChanges.clear();
      this.coordinator = null;
      return anyDispatched;
   }

   /**
    * For a parent P with one child C, the order is P Initial, C Initial, C Main, P Main, and the
    * later Final pass goes P then C; returns false when there is nothing to dispatch or the node
    * is detached.
    */
   public final boolean dispatchMainPass(PointerEventContext hitTestResult, boolean dispatchParent) {
      if (this.hitPointerChanges.size() == 0) {
         return false;
      }

      ComposeNodeBase node = this.node;
      if (node.isAttached) {
         NodeCoordinator nodeCoordinator = node.coordinator;
         LayoutTreeNode layoutNode;
         boolean attached;
         if (nodeCoordinator != null && (layoutNode = nodeCoordinator.o) != null) {
            attached = layoutNode.isAttached();
         } else {
            attached = false;
         }

         if (attached) {
            ListResult event = this.pendingChanges;
            SizedPlaceable placeable = this.coordinator;
            long size = placeable.packedSize;
            ComposeNodeBase current = node;
            jr8 stack = null;
            while (current != null) {
               if (current instanceof PointerEventHandler) {
                  ((PointerEventHandler) current).onPointerEvent(event, EventPass.Initial, size);
               } else if ((current.kindSet & 0x10) != 0 && current instanceof nq3) {
                  ComposeNodeBase delegate = ((nq3) current).p;
                  int count = 0;
                  for (; delegate != null; delegate = delegate.child) {
                     if ((delegate.kindSet & 0x10) != 0) {
                        if (++count == 1) {
                           current = delegate;
                        } else {
                           if (stack == null) {
                              stack = new jr8(new ComposeNodeBase[16]);
                           }
                           if (current != null) {
                              stack.c(current);
                              current = null;
                           }
                           stack.c(delegate);
                        }
                     }
                  }
                  if (count == 1) {
                     continue;
                  }
               }
               current = e0h.K(stack);
            }

            if (node.isAttached) {
               jr8 children = this.children;
               Object[] elements = children.a;
               int childCount = children.c;

               for (int i = 0; i < childCount; ++i) {
                  PointerInputNode child = (PointerInputNode) elements[i];
                  child.dispatchMainPass(hitTestResult, dispatchParent);
               }
            }

            // Attachment is read again before the Main pass, so a node detached in the meantime
            // gets no Main delivery but still returns true.
            if (node.isAttached) {
               ComposeNodeBase mainCurrent = node;
               jr8 mainStack = null;
               while (mainCurrent != null) {
                  if (mainCurrent instanceof PointerEventHandler) {
                     ((PointerEventHandler) mainCurrent).onPointerEvent(event, EventPass.Main, size);
                  } else if ((mainCurrent.kindSet & 0x10) != 0 && mainCurrent instanceof nq3) {
                     ComposeNodeBase delegate = ((nq3) mainCurrent).p;
                     int count = 0;
                     for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindSet & 0x10) != 0) {
                           if (++count == 1) {
                              mainCurrent = delegate;
                           } else {
                              if (mainStack == null) {
                                 mainStack = new jr8(new ComposeNodeBase[16]);
                              }
                              if (mainCurrent != null) {
                                 mainStack.c(mainCurrent);
                                 mainCurrent = null;
                              }
                              mainStack.c(delegate);
                           }
                        }
                     }
                     if (count == 1) {
                        continue;
                     }
                  }
                  mainCurrent = e0h.K(mainStack);
               }
            }

            return true;
         }
      }

      return false;
   }

   public final void cancelPointer(long pointerId, NodeList kind) {
      PointerIdList pointerIds = this.pointerIds;
      // The pointer is dropped here only if this node tracks it and is not in kind itself;
      // children are visited either way, so the whole subtree is searched.
      if (pointerIds.contains(pointerId) && kind.indexOf(this) < 0) {
         pointerIds.remove(pointerId);
         this.hitPointerChanges.remove(pointerId);
      }

      jr8 childNodes = this.children;
      Object[] elements = childNodes.a;
      int size = childNodes.c;

      for (int i = 0; i < size; ++i) {
         ((PointerInputNode) elements[i]).cancelPointer(pointerId, kind);
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Node(modifierNode=");
      builder.append(this.node);
      builder.append(", children=");
      builder.append(this.children);
      builder.append(", pointerIds=");
      builder.append(this.pointerIds);
      builder.append(')');
      return builder.toString();
   }
}
