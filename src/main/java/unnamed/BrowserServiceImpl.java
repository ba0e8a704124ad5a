/*
 * Works out which browser made the current request to a MediaBrowserServiceCompat. The path
 * depends on the service's f field at call time: null is reported as an illegal state, the object
 * held in c goes to the framework service, and any other connection returns its stored
 * browserInfo.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.service.media.MediaBrowserService;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class BrowserServiceImpl extends androidx.media3.session.legacy.b {
    public final MediaBrowserServiceCompat service;

    public BrowserServiceImpl(MediaBrowserServiceCompat service) {
        super(service);
        this.service = service;
    }

    @Override
    public final BrowserUserInfo a() {
        BrowserConnection root = this.service.f;
        if (root == null) {
            MultiAdapter.reportIllegalState(
                    "This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods"
            );
            return null;
        }
        // This is a reference comparison, so only the exact object in c asks super.b for
        // getCurrentBrowserInfo, wrapped in a new BrowserUserInfo on each call.
        if (root == this.service.c) {
            MediaBrowserService browserService = super.b;
            MediaSessionManager.RemoteUserInfo info = browserService.getCurrentBrowserInfo();
            return new BrowserUserInfo(info);
        }
        return root.browserInfo;
    }
}
