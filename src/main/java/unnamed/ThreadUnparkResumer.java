/*
 * On D, wakes the waiter thread with LockSupport.unpark. The call is skipped when jh6.g holds for
 * the current thread and the waiter.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkResumer extends a1 {
   public final Thread waiter;
   public final xi4 callback;

   public ThreadUnparkResumer(z03 context, Thread waiter, xi4 callback) {
      super(context, true);
      this.waiter = waiter;
      this.callback = callback;
   }

   @Override
   public final void D(Object state) {
      Thread current = Thread.currentThread();
      Thread waiter = this.waiter;
      if (!jh6.g(current, waiter)) {
         LockSupport.unpark(waiter);
      }

   }
}
