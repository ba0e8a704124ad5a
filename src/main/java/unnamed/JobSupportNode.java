/*
 * Base for a node registered on an ActiveJob, whose dismiss takes the node off the job without
 * locks. It reads the job state in a loop. If the state is this node, a compare-and-swap replaces
 * it with JobStates.EMPTY; if it is a different node of this type, nothing is done. If the state
 * is a parent with a child list, this node is unlinked by marking its successor. The job field
 * must be set before dismiss or toString, since getJob throws on null.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobSupportNode extends CancellableNode implements Dismissible, JobParent {
   public ActiveJob job;

   @Override
   public final ListHead getChildList() {
      // Returning null means a node of this type never passes the child-list check in dismiss.
      return null;
   }

   @Override
   public final void dismiss() {
      ActiveJob job = this.getJob();

      // The loop repeats only when the CAS on the job state fails because the state changed; the
      // new state is then examined again.
      while (true) {
         Object state = job.getState();
         if (!(state instanceof JobSupportNode)) {
            if (state instanceof JobParent && ((JobParent)state).getChildList() != null) {
               // Unlink this node from the job's child list
               while (true) {
                  Object next = this.nextNode();
                  if (next instanceof ChildMarker) {
                     return;
                  }

                  // Unlinking stops when the successor is a ChildMarker or the node itself.
                  if (next == this) {
                     return;
                  }

                  CancellableNode nextNode = (CancellableNode)next;
                  Unsafe unsafe = UnsafeHolder.unsafe;
                  long nodeOffset = CancellableNode.NODE_OFFSET;
                  // The successor's marker is kept in its field at NODE_OFFSET and made on first
                  // need, so later attempts reuse it.
                  ChildMarker marker = (ChildMarker)unsafe.getObjectVolatile(nextNode, nodeOffset);
                  if (marker == null) {
                     marker = new ChildMarker(nextNode);
                     unsafe.putObjectVolatile(nextNode, nodeOffset, marker);
                  }

                  Unsafe casUnsafe;
                  long stateOffset;
                  do {
                     casUnsafe = UnsafeHolder.unsafe;
                     stateOffset = CancellableNode.STATE_OFFSET;
                     // Only the thread whose CAS swaps this node's link from next to the marker
                     // goes on to call removeNode on the successor; if the link changed meanwhile,
                     // the loop reloads next and retries.
                     if (casUnsafe.compareAndSwapObject(this, stateOffset, next, marker)) {
                        nextNode.removeNode();
                        return;
                     }
                  } while (casUnsafe.getObjectVolatile(this, stateOffset) == next);
               }
            }

            return;
         }

         if (state != this) {
            break;
         }

         Unsafe unsafe;
         long jobStateOffset;
         do {
            unsafe = UnsafeHolder.unsafe;
            jobStateOffset = ActiveJob.JOB_STATE_OFFSET;
            if (unsafe.compareAndSwapObject(job, jobStateOffset, state, JobStates.EMPTY)) {
               return;
            }
         } while (unsafe.getObjectVolatile(job, jobStateOffset) == state);
      }
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   public final ActiveJob getJob() {
      ActiveJob job = this.job;
      if (job == null) {
         Objects2.throwUninitialized("job");
         throw null;
      }

      return job;
   }

   public boolean isDispatchNeeded() {
      return false;
   }

   @Override
   public final String toString() {
      return new StringBuilder(this.getClass().getSimpleName()).append('@').append(AttributeUtils.identityHex(this)).append("[job@").append(AttributeUtils.identityHex(this.getJob())).append(']').toString();
   }

   public abstract void onCancelled(Throwable cause);
}
