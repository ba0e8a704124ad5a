/*
 * Delivers a u95 result in one of two ways, chosen by kind. Kind 0 hands it to a qb6. Any other
 * kind passes it to every nu2 queued in v95.d under the target string key.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultCallback5 implements nu2 {
   public final byte kind;
   public final Object target;

   public ResultCallback5(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object o) {
      switch(this.kind) {
      case 0: {
         u95 result = (u95)o;
         // A null result becomes u95(-3), so K never receives null.
         u95 delivered = result == null ? new u95(-3) : result;
         ((qb6)this.target).K(delivered);
         return;
      }
      default: {
         u95 result = (u95)o;
         Object lock = v95.c;
         ArrayList replies;
         synchronized(lock) {
            d4d pending = v95.d;
            replies = (ArrayList)pending.get((String)this.target);
            if (replies == null) {
               return;
            }

            // The list is removed while the lock is held, so a second result for the same key
            // finds nothing and returns. The callbacks then run outside the lock.
            pending.remove((String)this.target);
         }

         // Deliver the result to every callback waiting on this request.
         for (int i = 0; i < replies.size(); i++) {
            ((nu2)replies.get(i)).accept(result);
         }
         return;
      }
      }
   }
}
