/*
 * Wraps a MediaRouter2 routing controller for one session, setting up two-way messaging when the
 * route supplies a messenger in its control hints, and handling volume changes. Each volume
 * request is kept in lastRequestedVolume, so repeated relative changes build on the last requested
 * value rather than the controller's reported one. Every change also re-posts volumeResetTask to
 * run one second later on the main thread.
 */
package unnamed;

import android.media.MediaRouter2;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

public final class RoutingControllerImpl extends MediaRouteController {
   public RouteControllerState state;
   public final AtomicInteger requestIdGenerator = new AtomicInteger(1);
   public final MediaRouter2.RoutingController routingController;
   public final Messenger clientMessenger;
   public final Handler mainHandler;
   public final SparseArray pendingRequests;
   public final String sessionId;
   public final Messenger serviceMessenger;
   /**
    * -1 means nothing requested yet, so updateVolume falls back to the controller's own volume.
    */
   public int lastRequestedVolume = -1;
   public final VolumeResetRunnable volumeResetTask = new VolumeResetRunnable(this, (byte)2);

   public RoutingControllerImpl(MediaRouter2.RoutingController controller, String id) {
      super();
      this.pendingRequests = new SparseArray();
      this.routingController = controller;
      this.sessionId = id;
      Bundle hints = controller.getControlHints();
      Messenger messenger;
      if(hints == null) {
         messenger = (Messenger)null;
      } else {
         messenger = (Messenger)hints.getParcelable("androidx.mediarouter.media.KEY_MESSENGER");
      }

      this.clientMessenger = messenger;
      // A local messenger for replies is created only when the route offers one; otherwise both
      // stay null.
      if(this.clientMessenger != null) {
         MessengerHandler handler = new MessengerHandler(this);
         messenger = new Messenger((Handler)handler);
      } else {
         messenger = (Messenger)null;
      }

      this.serviceMessenger = messenger;
      // Main-thread handler used to schedule volumeResetTask.
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void release() {
      this.routingController.release();
   }

   @Override
   public final void setVolume(int volume) {
      MediaRouter2.RoutingController controller = this.routingController;
      if(controller != null) {
         controller.setVolume(volume);
         this.lastRequestedVolume = volume;
         Handler handler = this.mainHandler;
         VolumeResetRunnable task = this.volumeResetTask;
         // Removing the queued task first means a burst of calls leaves one run, one second after
         // the last call.
         handler.removeCallbacks(task);
         handler.postDelayed(task, 1000L);
      }
   }

   @Override
   public final void updateVolume(int delta) {
      MediaRouter2.RoutingController controller = this.routingController;
      if(controller != null) {
         int volume;
         if(this.lastRequestedVolume < 0) {
            volume = controller.getVolume();
         } else {
            volume = this.lastRequestedVolume;
         }

         // Clamped to 0..max, e.g. last 8, delta +5, max 10 gives 10, and delta -12 gives 0.
         volume = Math.max(0, Math.min(volume + delta, this.routingController.getVolumeMax()));
         this.lastRequestedVolume = volume;
         this.routingController.setVolume(volume);
         Handler handler = this.mainHandler;
         VolumeResetRunnable task = this.volumeResetTask;
         handler.removeCallbacks(task);
         handler.postDelayed(task, 1000L);
      }
   }
}
