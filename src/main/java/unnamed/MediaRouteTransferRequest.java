/*
 * A single pending switch of a media router from its current route to a new one. The constructor
 * records the router's current route as oldRoute and posts a VolumeResetRunnable to run after 15
 * seconds. applyTransfer later notifies the old route's controllers, installs the new route and
 * callback on the router, and posts a transition message, while cancel drops the request and
 * notifies only its own callback. The router is held through a WeakReference, so the request does
 * not keep it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class MediaRouteTransferRequest {
    public final WeakReference routerRef;
    public final q68 callback;
    public final boolean forceSelect;
    public final RouteVolumeInfo oldRoute;
    public final RouteVolumeInfo fallbackRoute;
    public final ArrayList routeMembers;
    /**
     * cancelled is set by applyTransfer and finished by cancel; once either is true, both methods
     * return at once, so a request takes effect at most once.
     */
    public boolean cancelled = false;
    public boolean finished = false;
    public final RouteVolumeInfo newRoute;
    public final int requestId;

    public MediaRouteTransferRequest(androidx.mediarouter.media.a router, RouteVolumeInfo routeVolumeInfo, q68 controller, int i, boolean z, RouteVolumeInfo fallback, Collection collection) {
        this.routerRef = new WeakReference(router);
        this.newRoute = routeVolumeInfo;
        this.callback = controller;
        this.requestId = i;
        this.forceSelect = z;
        this.oldRoute = router.d;
        this.fallbackRoute = fallback;
        // The members are copied, so later changes to the caller's collection do not reach the
        // request; null stays null and skips the member refresh at the end of applyTransfer.
        this.routeMembers = collection == null ? null : new ArrayList(collection);
        router.a.postDelayed(new VolumeResetRunnable(this, (byte) 3), 15000L);
    }

    public final void cancel() {
        if (this.cancelled || this.finished) {
            return;
        }
        this.finished = true;
        q68 controller = this.callback;
        if (controller != null) {
            controller.h(0);
            controller.d();
        }
    }

    public final void applyTransfer() {
        TabListUpdater tabListUpdater;
        MediaRouterProvider.verifyThread();
        if (this.cancelled || this.finished) {
            return;
        }
        WeakReference weakReference = this.routerRef;
        androidx.mediarouter.media.a router = (androidx.mediarouter.media.a) weakReference.get();
        // The request applies only while the router is still reachable and its f still refers to
        // this request; a collected router or a newer request turns the call into cancel.
        if (router == null || router.f != this) {
            cancel();
            return;
        }
        this.cancelled = true;
        router.f = null;
        androidx.mediarouter.media.a previousRouter = (androidx.mediarouter.media.a) weakReference.get();
        RouteVolumeInfo routeVolumeInfo = this.oldRoute;
        int i = this.requestId;
        if (previousRouter != null) {
            HashMap hashMap = previousRouter.b;
            // The old controllers are notified only if the router still holds the route captured
            // at construction; if its d has changed since, nothing is sent for the old route.
            if (previousRouter.d == routeVolumeInfo) {
                Handler handler = previousRouter.a;
                Message obtainMessage = handler.obtainMessage(263, routeVolumeInfo);
                obtainMessage.arg1 = i;
                obtainMessage.sendToTarget();
                q68 controller = previousRouter.e;
                if (controller != null) {
                    controller.h(i);
                    previousRouter.e.d();
                }
                // Every controller in the map gets the same h(requestId) and d() calls as e, and
                // then the map is emptied so none is notified twice.
                if (!hashMap.isEmpty()) {
                    Iterator iterator = hashMap.values().iterator();
                    while (iterator.hasNext()) {
                        q68 controller2 = (q68) iterator.next();
                        controller2.h(i);
                        controller2.d();
                    }
                    hashMap.clear();
                }
                previousRouter.e = null;
            }
        }
        androidx.mediarouter.media.a targetRouter = (androidx.mediarouter.media.a) weakReference.get();
        if (targetRouter != null) {
            RouteVolumeInfo routeVolumeInfo2 = this.newRoute;
            targetRouter.d = routeVolumeInfo2;
            targetRouter.e = this.callback;
            Handler handler2 = targetRouter.a;
            boolean z = this.forceSelect;
            RouteVolumeInfo routeVolumeInfo3 = this.fallbackRoute;
            // With no fallback, the transition starts at oldRoute and is sent as message 262; with
            // a fallback, it starts at fallbackRoute and is sent as 264. Both carry the request id
            // in arg1 and the forceSelect flag.
            if (routeVolumeInfo3 == null) {
                handler2.getClass();
                Message selectMessage = handler2.obtainMessage(262, new RouteTransition(routeVolumeInfo, routeVolumeInfo2, z));
                selectMessage.arg1 = i;
                selectMessage.sendToTarget();
            } else {
                handler2.getClass();
                Message fallbackMessage = handler2.obtainMessage(264, new RouteTransition(routeVolumeInfo3, routeVolumeInfo2, z));
                fallbackMessage.arg1 = i;
                fallbackMessage.sendToTarget();
            }
            targetRouter.b.clear();
            targetRouter.h();
            targetRouter.l();
            ArrayList arrayList = this.routeMembers;
            if (arrayList != null) {
                RouteVolumeInfo current = targetRouter.d;
                current.getClass();
                // The member refresh applies only when the newly installed route is a
                // TabListUpdater; other route types ignore the member list.
                if (current instanceof TabListUpdater) {
                    tabListUpdater = (TabListUpdater) current;
                } else {
                    tabListUpdater = null;
                }
                if (tabListUpdater != null) {
                    tabListUpdater.refreshItems(arrayList);
                }
            }
        }
    }
}
