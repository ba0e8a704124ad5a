/*
 * An abstract Compose state object that carries a bit set of flags in an AtomicInteger, which
 * several threads can test and set without locks.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicFlagHolder implements androidx.compose.runtime.snapshots.StateObject {
   public final AtomicInteger flags = new AtomicInteger(0);

   public final boolean hasFlag(int flag) {
      boolean set;
      if((flag & this.flags.get()) != 0) {
         set = true;
      } else {
         set = false;
      }

      return set;
   }

   /**
    * Sets bits with a compare-and-set loop that retries whenever another thread changed the value
    * in between. It returns early as soon as any bit of flag is already present.
    */
   public final void addFlag(int flag) {
      AtomicInteger current;
      int value;
      do {
         current = this.flags;
         value = current.get();
         if((flag & value) != 0) {
            return;
         }
      } while(!current.compareAndSet(value, flag | value));

   }
}
