/*
 * Holds resources owned by a view model, either under a string key or in an unkeyed collection.
 * Both live in a CloseableTracker and are guarded by its lock. Adding a resource after the tracker
 * is cleared closes it at once instead of storing it. Clearing closes every stored resource and
 * then runs the onCleared hook that subclasses override.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableViewModel {
   private final CloseableTracker impl = new CloseableTracker();

   /**
    * The map is read under the lock. The result is cast unchecked to the caller's type, so a wrong
    * T fails only where the value is later used.
    */
   public final <T extends AutoCloseable> T getCloseable(String key) {
      if (this.impl != null) {
         AutoCloseable closeable;
         synchronized (this.impl.lock) {
            closeable = (AutoCloseable)this.impl.map.get(key);
         }

         return (T)closeable;
      } else {
         return null;
      }
   }

   /**
    * The cleared flag is set before closing, so any later add closes its resource immediately.
    * Keyed entries are closed but stay in the map, so getCloseable can still return them; only the
    * unkeyed collection is emptied. onCleared runs on every call, including a repeated one.
    */
   public final void clear$lifecycle_viewmodel_release() {
      if (this.impl != null && !this.impl.cleared) {
         this.impl.cleared = true;
         synchronized (this.impl.lock) {
            for (AutoCloseable closeable : (Collection<AutoCloseable>)this.impl.map.values()) {
               CloseableTracker.closeQuietly(closeable);
            }

            Iterator iterator = this.impl.closeables.iterator();
            while (iterator.hasNext()) {
               CloseableTracker.closeQuietly((AutoCloseable)iterator.next());
            }

            this.impl.closeables.clear();
         }
      }

      this.onCleared();
   }

   public void onCleared() {
   }

   public final void addCloseable(String key, AutoCloseable closeable) {
      if (this.impl != null) {
         if (this.impl.cleared) {
            CloseableTracker.closeQuietly(closeable);
            return;
         }

         AutoCloseable previous;
         // Only the map update is locked; the replaced value is closed after the lock is released.
         synchronized (this.impl.lock) {
            previous = (AutoCloseable)this.impl.map.put(key, closeable);
         }

         // A closeable replaced under the same key is closed
         CloseableTracker.closeQuietly(previous);
      }
   }

   public void addCloseable(AutoCloseable closeable) {
      if (this.impl != null) {
         if (this.impl.cleared) {
            CloseableTracker.closeQuietly(closeable);
            return;
         }

         synchronized (this.impl.lock) {
            this.impl.closeables.add(closeable);
         }
      }
   }

   /**
    * Stores into the same unkeyed collection as the AutoCloseable overload.
    */
   @Deprecated
   public void addCloseable(Closeable closeable) {
      if (this.impl != null) {
         if (this.impl.cleared) {
            CloseableTracker.closeQuietly(closeable);
            return;
         }

         synchronized (this.impl.lock) {
            this.impl.closeables.add(closeable);
         }
      }
   }
}
