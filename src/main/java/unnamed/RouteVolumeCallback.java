/*
 * Forwards framework MediaRouter volume requests to route controllers of the androidx global
 * router. Each callback maps the framework route to a RouteHolder, ignores routes with no mapping,
 * checks the calling thread, then looks up the controller for the holder's zone. Absolute requests
 * are clamped into range; relative ones pass through unless zero.
 */
package unnamed;

import android.media.MediaRouter;

public final class RouteVolumeCallback extends MediaRouter.VolumeCallback {
    @Override
    public final void onVolumeSetRequest(MediaRouter.RouteInfo info, int volume) {
        RouteHolder holder = MediaRouteMapper.fromRouteInfo(info);
        if (holder != null) {
            RouteVolumeInfo route = holder.zone;
            route.getClass();
            MediaRouterProvider.checkCallingThread();
            androidx.mediarouter.media.a globalRouter = MediaRouterProvider.getGlobalRouter();

            // Clamps into 0..volumeMax: with volumeMax 15, a request of 20 becomes 15 and -3
            // becomes 0.
            int volumeMax = Math.min(route.volumeMax, Math.max(0, volume));
            // Without a controller for the route, the request is dropped without notice.
            RouteController controller = globalRouter.e(route);
            if (controller != null) {
                controller.onSetVolume(volumeMax);
            }
        }
    }

    @Override
    public final void onVolumeUpdateRequest(MediaRouter.RouteInfo info, int volume) {
        RouteHolder holder = MediaRouteMapper.fromRouteInfo(info);
        if (holder != null) {
            RouteVolumeInfo route = holder.zone;
            route.getClass();
            MediaRouterProvider.checkCallingThread();

            // A zero delta does nothing and skips the router lookup; any other delta is forwarded
            // unclamped.
            if (volume != 0) {
                androidx.mediarouter.media.a globalRouter = MediaRouterProvider.getGlobalRouter();
                RouteController controller = globalRouter.e(route);
                if (controller != null) {
                    controller.onUpdateVolume(volume);
                }
            }
        }
    }
}
