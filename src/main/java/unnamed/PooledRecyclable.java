/*
 * Pooled object: obtain takes an instance from the shared POOL and marks it live, and recycle
 * hands it back.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PooledRecyclable {
   public static final ComponentHolder POOL = new ComponentHolder(new MultiPurposeHandler((byte)12));
   public Chainable chain;
   public final AtomicBoolean recycled = new AtomicBoolean();

   public static PooledRecyclable obtain() {
      PooledRecyclable pooled = (PooledRecyclable)POOL.fetchValueOrDefault();
      pooled.recycled.set(false);
      return pooled;
   }

   public final void recycle() {
      // compareAndSet lets only the first recycle after obtain clear chain and push the object
      // back, so repeated calls cannot add it to the pool twice.
      if (this.recycled.compareAndSet(false, true)) {
         this.chain = null;
         ((EntryPool)POOL.primary).pushEntry(this);
      }

   }
}
