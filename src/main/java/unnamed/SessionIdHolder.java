/*
 * Pairs a string id with a holder for a media-metrics LogSessionId. The holder exists only on API
 * 31 and newer, where its target starts as LOG_SESSION_ID_NONE. PRELOAD is a shared instance whose
 * id is "preload".
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

import java.util.Objects;

public final class SessionIdHolder {
    public static final SessionIdHolder PRELOAD;
    public final String id;
    public final ProxyHolder logSessionHolder;

    static {
        new SessionIdHolder("");
        PRELOAD = new SessionIdHolder("preload");
    }

    public SessionIdHolder(final String id) {
        this.id = id;
        ProxyHolder obj;
        // Below API 31 the holder stays null, since LogSessionId does not exist there.
        if (Build.VERSION.SDK_INT >= 31) {
            obj = new ProxyHolder((byte) 8, false);
            obj.target = LogSessionId.LOG_SESSION_ID_NONE;
        } else {
            obj = null;
        }
        this.logSessionHolder = obj;
    }

    public final synchronized LogSessionId getLogSessionId() {
        final ProxyHolder logSessionHolder = this.logSessionHolder;
        // Below API 31 this throws NullPointerException, so callers must check the API level
        // first.
        Objects.requireNonNull(logSessionHolder);
        return (LogSessionId) logSessionHolder.target;
    }
}
