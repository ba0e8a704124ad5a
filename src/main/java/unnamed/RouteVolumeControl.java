/*
 * Forwards volume commands from an androidx media route controller to a framework MediaRouter
 * route: onSetVolume passes an absolute level to requestSetVolume, and onUpdateVolume passes a
 * relative step to requestUpdateVolume.
 */
package unnamed;

import android.media.MediaRouter;
import androidx.mediarouter.media.MediaRouteProvider;

public final class RouteVolumeControl extends MediaRouteProvider.RouteController {
    public final MediaRouter.RouteInfo routeInfo;

    public RouteVolumeControl(MediaRouter.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override // androidx.mediarouter.media.MediaRouteProvider.RouteController
    public final void onSetVolume(int i) {
        this.routeInfo.requestSetVolume(i);
    }

    @Override // androidx.mediarouter.media.MediaRouteProvider.RouteController
    public final void onUpdateVolume(int i) {
        this.routeInfo.requestUpdateVolume(i);
    }
}
