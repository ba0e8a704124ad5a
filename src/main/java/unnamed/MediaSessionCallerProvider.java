/*
 * Builds a CallerInfo describing whoever currently controls the media session, from its package
 * name, pid and uid.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSessionManager;
import android.text.TextUtils;

public class MediaSessionCallerProvider extends CallerProviderBase {
    public MediaSessionCallerProvider(Context context) {
        super(context);
    }

    @Override
    public final CallerInfo getCallerInfo() {
        MediaSessionManager.RemoteUserInfo currentControllerInfo = this.mediaSession.getCurrentControllerInfo();
        CallerInfo callerInfo = new CallerInfo();
        String packageName = currentControllerInfo.getPackageName();
        // A null package name is passed to io.sentry.f.b and the call yields null instead of a
        // CallerInfo.
        if (packageName == null) {
            io.sentry.f.b("package shouldn't be null");
            return null;
        } else if (TextUtils.isEmpty(packageName)) {
            // An empty name goes to MultiAdapter.throwIllegalArgumentMessage; if that call
            // returns, null is returned.
            MultiAdapter.throwIllegalArgumentMessage("packageName should be nonempty");
            return null;
        } else {
            callerInfo.impl = new CallerInfoImpl(currentControllerInfo.getPackageName(), currentControllerInfo.getPid(), currentControllerInfo.getUid());
            return callerInfo;
        }
    }

    /**
     * Nothing is held per caller, so releasing does nothing.
     */
    @Override
    public final void releaseCallerInfo(CallerInfo callerInfo) {
    }
}
