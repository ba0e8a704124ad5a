/*
 * Drives a coroutine-backed loop from Android lifecycle events. ON_CREATE launches a
 * RecomposerRunner in the scope with StartMode.UNDISPATCHED; ON_START opens the latch in
 * continuationHolder, resuming its waiters, then unpauses the ResourceCache and resumes the
 * awaiter it hands back; ON_STOP pauses it again and ON_DESTROY cancels it. The paused flag and
 * awaiter are handled under coroutine.stateLock, the latch lists under latch.lock.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import java.util.ArrayList;

public final class LifecycleEventHandler implements EventListener8 {
   public final CoroutineScopeHolder scope;
   public final MutexGuardedContext continuationHolder;
   public final ResourceCache coroutine;
   public final kotlin.jvm.internal.Ref.ObjectRef dispatcher;

   public LifecycleEventHandler(CoroutineScopeHolder scope, MutexGuardedContext continuationHolder, ResourceCache coroutine, kotlin.jvm.internal.Ref.ObjectRef dispatcher) {
      this.scope = scope;
      this.continuationHolder = continuationHolder;
      this.coroutine = coroutine;
      this.dispatcher = dispatcher;
   }

   @Override
   public final void onEvent(LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
      // Kept outside the lock so the continuation is resumed only after stateLock is released.
      PendingContinuation pending = null;
      switch (event) {
         case ON_CREATE:
            CoroutineLauncher.launch(this.scope, null, StartMode.UNDISPATCHED, new RecomposerRunner(this.dispatcher, this.coroutine, owner, this, null), 1);
            return;
         case ON_START:
            {
               MutexGuardedContext holder = this.continuationHolder;
               // A null holder skips the latch; the coroutine is still unpaused.
               if (holder != null) {
                  Latch latch = holder.latch;
                  synchronized (latch.lock) {
                     boolean open;
                     // Java monitors are reentrant, so taking latch.lock again here does not
                     // block.
                     synchronized (latch.lock) {
                        open = latch.isOpen;
                     }
                     if (!open) {
                        // Swap the waiter lists, open the latch and resume everyone that was waiting.
                        ArrayList waiters = (ArrayList) latch.awaiters;
                        latch.awaiters = (ArrayList) latch.spare;
                        latch.spare = waiters;
                        latch.isOpen = true;
                        int size = waiters.size();
                        for (int i = 0; i < size; i++) {
                           ((FrameAwaiter) waiters.get(i)).resumeWith(Unit.INSTANCE);
                        }
                        // The emptied list becomes the spare for the next swap.
                        waiters.clear();
                     }
                  }
               }
               ResourceCache coroutine = this.coroutine;
               synchronized (coroutine.stateLock) {
                  if (coroutine.paused) {
                     coroutine.paused = false;
                     pending = coroutine.takeAwaiter();
                  }
               }
               if (pending != null) {
                  Unit unit = Unit.INSTANCE;
                  ((ResumableContinuation) pending).resumeWith(unit);
               }
               break;
            }
         case ON_STOP:
            {
               ResourceCache coroutine = this.coroutine;
               synchronized (coroutine.stateLock) {
                  // Only raises the flag; ON_START clears it and resumes any awaiter.
                  coroutine.paused = true;
               }
               return;
            }
         case ON_DESTROY:
            this.coroutine.cancel();
            return;
         case ON_PAUSE:
         case ON_RESUME:
         // These events are ignored.
         case ON_ANY:
            break;
         default:
            Branches.unreachable();
            return;
      }
   }
}
