/*
 * Holds three loosely typed slots whose meaning depends on the constructor: a feed grid, a
 * wake-lock manager with two handler executors, or a context with a name and options. In the grid
 * form, getOverlay looks up the grid's sibling FeedOverlayView once and caches it in workHandler.
 * In the handler form, updateState runs state tasks on the work handler. When not both flags are
 * true it also posts a one-second main-thread fallback that may release the manager's wake lock.
 * Each method casts the slots to what its constructor stored, so calling it on an instance built
 * another way throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.renritec.app.R;
import ru.renritec.app.ui.view.feed.FeedGridView;
import ru.renritec.app.ui.view.feed.FeedOverlayView;

public final class FeedOverlayHolder {
   public final Object context;
   public Object workHandler;
   public final Object mainHandler;
   public boolean overlayAttached;
   public boolean active;

   public FeedOverlayHolder(FeedGridView feedGrid) {
      this.context = feedGrid;
      this.mainHandler = new ArrayList(2);
   }

   public FeedOverlayHolder(Context context, Looper workLooper) {
      // This manager is what the updateState fallback locks on, and its value is the wake lock
      // that fallback releases.
      this.context = new SessionManager3(context.getApplicationContext(), (byte)22);
      // With a null callback, each posted Runnable runs itself on the work looper.
      this.workHandler = new HandlerExecutor(new Handler(workLooper, (Handler.Callback)null));
      Looper mainLooper = Looper.getMainLooper();
      this.mainHandler = new HandlerExecutor(new Handler(mainLooper, (Handler.Callback)null));
   }

   public FeedOverlayView getOverlay() {
      FeedOverlayView attachedOverlay = null;
      FeedGridView feedGrid = (FeedGridView)this.context;

      // Once overlayAttached is set, the lookup is never retried, so a null result is cached for
      // good.
      if (!this.overlayAttached) {
         this.overlayAttached = true;
         ViewParent parent = feedGrid.getParent();
         View overlayHost;
         // A null parent or a non-View parent fails the instanceof check, and no overlay is
         // searched.
         if (parent instanceof View) {
            overlayHost = (View)parent;
         } else {
            overlayHost = null;
         }

         if (overlayHost != null) {
            FeedOverlayView overlay = (FeedOverlayView)overlayHost.findViewById(R.id.feed_overlay);
            if (overlay != null) {
               // The overlay is linked back to this grid before it is cached.
               overlay.setFeedView(feedGrid);
               attachedOverlay = overlay;
            }
         }

         // the overlay is looked up once and kept from then on
         this.workHandler = attachedOverlay;
      }

      // Returns null when the parent held no view with the feed_overlay id.
      return (FeedOverlayView)this.workHandler;
   }

   public void updateState(final boolean overlayVisible, final boolean feedVisible) {
      final HandlerExecutor handler = (HandlerExecutor)this.workHandler;
      // With both flags true only the plain task runs, and no fallback is posted.
      if (overlayVisible && feedVisible) {
         handler.execute(new UpdateStateTask(this, overlayVisible, feedVisible));
      } else {
         // a delayed fallback is posted on the main thread while the state change runs on the work handler
         final AtomicBoolean isRunning = new AtomicBoolean(true);
         final HandlerExecutor mainHandler = (HandlerExecutor)this.mainHandler;
         Runnable timeoutRunnable = () -> {
            SessionManager3 manager = (SessionManager3) this.context;
            // The release runs on a new thread, and only if the flag is still set; the thread
            // checks it again under the manager's lock. A null wake lock is ignored.
            if (isRunning.get()) {
               new Thread(() -> {
                  synchronized (manager) {
                     if (isRunning.get()) {
                        android.os.PowerManager.WakeLock wakeLock = (android.os.PowerManager.WakeLock) manager.value;
                        if (wakeLock != null) {
                           wakeLock.release();
                        }
                     }
                  }
               }, "ExoPlayer:WakeLockManager").start();
            }
         };
         // The fallback fires after 1000 ms whether or not the guarded task has finished; it acts
         // only if isRunning is still true by then.
         mainHandler.handler.postDelayed(timeoutRunnable, 1000L);
         // The guarded task shares isRunning with the fallback, so the two see the same flag.
         handler.execute(new GuardedUpdateStateTask(this, isRunning, overlayVisible, feedVisible));
      }
   }

   public void setActive(boolean isActive) {
      // An unchanged value does nothing, so repeated calls post no extra tasks.
      if (this.active != isActive) {
         this.active = isActive;
         if (this.overlayAttached) {
            // overlayVisible is always true here, so becoming active takes the plain path and
            // becoming inactive takes the fallback path.
            this.updateState(true, isActive);
         }
      }
   }

   public FeedOverlayHolder(Context context, String name, ClientOptions options, boolean enabled, boolean active) {
      // getClass on each argument throws NullPointerException for null, which serves as a null
      // check.
      context.getClass();
      options.getClass();
      this.context = context;
      // In this form the name sits in the workHandler slot and the options in the mainHandler
      // slot.
      this.workHandler = name;
      this.mainHandler = options;
      this.overlayAttached = enabled;
      this.active = active;
   }
}
