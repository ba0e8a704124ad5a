/*
 * Runnable that sets a shared AtomicBoolean to true when run. Both kind branches do the same
 * thing, so the kind does not change the effect, and repeated runs leave the flag true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetterRunnable implements Runnable {
   public final byte kind;
   public final AtomicBoolean flag;

   public FlagSetterRunnable(AtomicBoolean flag, byte kind) {
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      AtomicBoolean flag = this.flag;
      switch(kind) {
      case 0:
         flag.set(true);
         return;
      default:
         flag.set(true);
      }
   }
}
