/*
 * An immutable record of one connected media controller: remote user info, two ints, a callback
 * and extras. Equality goes by the callback whenever either side has one. It falls back to
 * comparing the remote user info only when both callbacks are null.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ControllerInfo {
    public final androidx.media.MediaSessionManager.RemoteUserInfo a;
    public final int b;
    public final int c;
    public final l78 d;
    public final Bundle e;

    /**
     * The boolean flag is accepted but not stored, so it has no effect on equality or hashing.
     */
    public ControllerInfo(androidx.media.MediaSessionManager.RemoteUserInfo sessionInfo, int type, int mode, boolean flag, l78 callback, Bundle extras) {
        this.a = sessionInfo;
        this.b = type;
        this.c = mode;
        this.d = callback;
        this.e = extras;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ControllerInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ControllerInfo controllerInfo = (ControllerInfo) obj;
        l78 otherCallback = controllerInfo.d;
        if (this.d == null && otherCallback == null) {
            return this.a.equals(controllerInfo.a);
        }
        return Objects.equals(this.d, otherCallback);
    }

    public final int hashCode() {
        return Objects.hash(this.d, this.a);
    }

    public final String toString() {
        return "ControllerInfo {pkg=" + this.a.getPackageName() + ", uid=" + this.a.getUid() + "}";
    }
}
