/*
 * Runnable that starts ad loading for an AdLoadState on its controller's coroutine scope, with the
 * variant byte choosing between two routines. Variant 0 launches StartAdsLoadTask unless the
 * controller is released. Any other variant reads the "v" query parameter from the request URI and
 * launches LoadAdsWithVersionTask with it. That variant instead hands the controller's empty
 * result to the listener when the controller is released or the parameter is absent.
 */
package unnamed;

import android.net.Uri;

public final class DispatchRunnable2 implements Runnable {
    public final byte variant;
    public final AdLoadState state;
    public final AdLoadListener listener;

    public DispatchRunnable2(AdLoadState adLoadState, AdLoadListener adLoadListener, byte variant) {
        this.variant = variant;
        this.state = adLoadState;
        this.listener = adLoadListener;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                {
                    AdLoadState state = this.state;
                    AdLoadListener listener = this.listener;
                    AdsPlaybackController controller = state.controller;
                    // When the controller is released, this variant does nothing and never calls
                    // the listener, unlike the other branch.
                    if (!controller.released) {
                        CoroutineLauncher.launch(controller.scope, null, null, new StartAdsLoadTask(controller, state, listener, null), 3);
                    }
                    return;
                }
            default:
                {
                    AdLoadState state = this.state;
                    AdLoadListener listener = this.listener;
                    AdsPlaybackController controller = state.controller;
                    AdTagRequest request = state.request;
                    if (controller.released) {
                        AdsLog.logger();
                        listener.onLoaded(controller.emptyResult);
                    } else {
                        Uri uri = request.uri;
                        String version;
                        // A failure while reading the URI is logged and treated like a missing
                        // parameter, so the listener still gets the empty result instead of an
                        // exception leaving run.
                        try {
                            version = uri.getQueryParameter("v");
                        } catch (Throwable e) {
                            AdsLog.logger();
                            version = null;
                        }
                        if (version == null) {
                            AdsLog.logger();
                            listener.onLoaded(controller.emptyResult);
                        } else {
                            CoroutineLauncher.launch(controller.scope, null, null, new LoadAdsWithVersionTask(controller, version, state, listener, null), 3);
                        }
                    }
                    return;
                }
        }
    }
}
