/*
 * Pairs a platform media route with its string id; connection is mutable and null until assigned.
 */
package unnamed;

import android.media.MediaRouter;

public final class MediaRouteDevice {
    public MediaRouteDevice(MediaRouter.RouteInfo routeInfo, String id) {
        this.routeInfo = routeInfo;
        this.routeId = id;
    }
    public final MediaRouter.RouteInfo routeInfo;
    public final String routeId;
    public SessionCallback connection;
}
