package unnamed;

import android.media.MediaRouter;

public final class RouteVolumeControl extends q68 {
    public final MediaRouter.RouteInfo routeInfo;

    public RouteVolumeControl(MediaRouter.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override // unnamed.q68
    public final void f(int i) {
        this.routeInfo.requestSetVolume(i);
    }

    @Override // unnamed.q68
    public final void i(int i) {
        this.routeInfo.requestUpdateVolume(i);
    }
}
