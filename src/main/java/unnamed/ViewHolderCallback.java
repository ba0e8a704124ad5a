/*
 * Callback base over MediaRouter routes: the added, moved, removed and changed hooks default to
 * doing nothing, while every subclass must implement onBind, onUnbind and onRecycle.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouter;

public abstract class ViewHolderCallback {
   public void onItemAdded(MediaRouter holder, MediaRouter.RouteInfo item, int position, MediaRouter.RouteInfo newItem) {
   }

   public void onRangeMoved(MediaRouter.RouteInfo fromPosition, MediaRouter.RouteInfo toPosition, int itemCount) {
   }

   public void onItemRemoved(MediaRouter holder, MediaRouter.RouteInfo item, int position) {
   }

   public void onChanged(MediaRouter.RouteInfo position, MediaRouter.RouteInfo item) {
   }

   /**
    * Each abstract hook receives the router and the route it concerns.
    */
   public abstract void onBind(MediaRouter holder, MediaRouter.RouteInfo item);

   public abstract void onUnbind(MediaRouter holder, MediaRouter.RouteInfo item);

   public abstract void onRecycle(MediaRouter holder, MediaRouter.RouteInfo item);
}
