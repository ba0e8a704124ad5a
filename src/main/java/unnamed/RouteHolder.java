/*
 * Pairs a RouteVolumeInfo with a MediaRouter user route; both are fixed at construction.
 */
package unnamed;

import android.media.MediaRouter;

public final class RouteHolder {
   public final RouteVolumeInfo zone;
   public final MediaRouter.UserRouteInfo routeInfo;

   public RouteHolder(RouteVolumeInfo zone, MediaRouter.UserRouteInfo routeInfo) {
      this.zone = zone;
      this.routeInfo = routeInfo;
   }
}
