/*
 * Keeps one process-wide network state value and notifies registered listeners when it changes.
 * getInstance creates the single monitor on first use. The constructor then queues a start-up task
 * on its own executor. getState and setState guard the state with a private lock, while
 * notifications run outside that lock on each listener's own executor.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class NetworkStateMonitor {
   public static NetworkStateMonitor instance;
   public boolean initialized;
   public final Executor executor;
   public final CopyOnWriteArrayList listeners;
   public final Object lock;
   public int state;

   public NetworkStateMonitor(Context context) {
      this.executor = MapUtils.createExecutor();
      this.listeners = new CopyOnWriteArrayList();
      this.lock = new Object();
      this.state = 0;
      this.executor.execute(new androidx.media3.common.util.a(this, context, (byte)0));
   }

   /**
    * Only the first caller's context is used. Later calls return the existing monitor and ignore
    * their argument.
    */
   public static synchronized NetworkStateMonitor getInstance(Context context) {
      NetworkStateMonitor monitor = instance;
      if (monitor == null) {
         monitor = new NetworkStateMonitor(context);
         instance = monitor;
      }
      return monitor;
   }

   public final int getState() {
      synchronized(this.lock) {
         return this.state;
      }
   }

   public final void setState(int newState) {
      CopyOnWriteArrayList listeners = this.listeners;
      Iterator<NetworkListener> it = listeners.iterator();

      // drop listeners whose referent has been collected
      while(it.hasNext()) {
         NetworkListener listener = it.next();
         if (listener.listenerRef.get() == null) {
            listeners.remove(listener);
         }
      }

      synchronized(this.lock) {
         // Example: state starts at 0 and initialized is false, so the first setState(0) still
         // notifies. A second setState(0) returns here.
         if (this.initialized && this.state == newState) {
            return;
         }

         this.initialized = true;
         this.state = newState;
         // The CopyOnWriteArrayList iterator is a snapshot. Listeners added after this point are
         // not notified of this change.
         it = this.listeners.iterator();
      }

      while(it.hasNext()) {
         NetworkListener listener = it.next();
         // Each listener receives its notification on its own executor, so a slow listener does
         // not hold the lock or delay the others.
         listener.executor.execute(new ActionRunnable2(listener, (byte)10));
      }

   }
}
