/*
 * Session holder subclass whose only change is createMediaSession, which passes the same context,
 * tag and bundle on to MediaSessionFactory.create.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionBridge extends MediaSessionHolder {
    public MediaSessionBridge(Context context, String tag, Bundle bundle) {
        super(context, tag, bundle);
    }

    @Override
    public final MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        return MediaSessionFactory.create(context, tag, bundle);
    }
}
