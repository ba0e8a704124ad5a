/*
 * One listener class with three behaviours chosen by kind. Kind 0, on removal, drops the
 * transition from the owner group's running children; when none remain it notifies listeners, sets
 * ended and notifies again. Kind 1 starts the group on the first child start and counts
 * pendingCount down on each stop, ending the group at zero. Kind 2 runs the owner's animators when
 * a transition stops. Kinds 1 and 2 detach from each transition that stops, and other kinds ignore
 * every event.
 */
package unnamed;

public final class StateListenerAdapter extends TransitionListenerBase {
   public final byte kind;
   public TransitionNode owner;

   public StateListenerAdapter() {
      super();
      // This form leaves owner null, so owner must be assigned before kind 1 events arrive.
      this.kind = 1;
   }

   public StateListenerAdapter(TransitionNode owner, byte kind) {
      super();
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void onRemoved(TransitionNode transition) {
      switch(this.kind) {
      case 0:
         TransitionGroup group = (TransitionGroup)this.owner;
         group.runningChildren.remove(transition);
         if (!group.hasRunningChildren()) {
            group.notifyListeners(group, StateHandler.BRD_ZERO, false);
            group.ended = true;
            group.notifyListeners(group, StateHandler.ARD_BYTE_2, false);
         }
         break;
      default:
         break;
      }
   }

   @Override
   public void onStopped(TransitionNode transition) {
      switch(this.kind) {
      case 1:
         TransitionGroup group = (TransitionGroup)this.owner;
         --group.pendingCount;
         if (group.pendingCount == 0) {
            group.started = false;
            group.end();
         }

         transition.removeListener(this);
         break;
      case 2:
         this.owner.runAnimators();
         transition.removeListener(this);
         break;
      default:
         break;
      }
   }

   @Override
   public void onStarted(TransitionNode transition) {
      switch(this.kind) {
      case 1:
         TransitionGroup group = (TransitionGroup)this.owner;
         // The started flag makes only the first child start start the group; onStopped clears it
         // when the count reaches zero.
         if (!group.started) {
            group.start();
            group.started = true;
         }
         break;
      default:
         break;
      }
   }
}
