/*
 * Runnable that delivers one event from a Pair to the forwarder's listener: kind 0 calls
 * notifyPrimary and every other kind calls notifySecondary. The Pair's first and second values are
 * cast, so they must hold an Integer and a PeriodId.
 */
package unnamed;

import android.util.Pair;

public final class PairTask implements Runnable {
   public final byte kind;
   public final EventListenerForwarder forwarder;
   public final Pair args;

   public PairTask(EventListenerForwarder forwarder, Pair args, byte kind) {
      this.kind = kind;
      this.forwarder = forwarder;
      this.args = args;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Pair args = this.args;
      EventListenerForwarder forwarder = this.forwarder;
      switch (kind) {
         case 0:
            forwarder.eventDispatcher.listener.notifyPrimary((Integer) args.first, (PeriodId) args.second);
            return;
         default:
            forwarder.eventDispatcher.listener.notifySecondary((Integer) args.first, (PeriodId) args.second);
            return;
      }
   }
}
