/*
 * Legacy session token built from a ComponentName and a uid, with the package name taken from the
 * component. equals compares only the component, and hashCode mixes it with fixed constants, so
 * tokens differing only in uid are equal. toBundle writes the fields under short base-36 keys, and
 * most getters return fixed values.
 */
package unnamed;

import android.content.ComponentName;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public final class SessionToken implements TokenInfo {
    public static final String KEY_COMPONENT_NAME;
    public static final String KEY_EXTRAS;
    public static final String KEY_EXTRA_BUNDLE;
    public static final String KEY_PACKAGE_NAME;
    public static final String KEY_TYPE;
    public static final String KEY_UID;
    public final ComponentName componentName;
    public final String packageName;
    public final int uid;

    static {
        String str = androidx.media3.common.util.Util.DEVICE_DEBUG_INFO;
        // Radix 36 turns 0 to 5 into the one-character keys "0" to "5".
        KEY_EXTRAS = Integer.toString(0, 36);
        KEY_UID = Integer.toString(1, 36);
        KEY_TYPE = Integer.toString(2, 36);
        KEY_COMPONENT_NAME = Integer.toString(3, 36);
        KEY_PACKAGE_NAME = Integer.toString(4, 36);
        KEY_EXTRA_BUNDLE = Integer.toString(5, 36);
    }

    public SessionToken(ComponentName componentName, int uid) {
        String packageName = componentName.getPackageName();
        Bundle bundle = Bundle.EMPTY;
        // Requires a non-empty package name, except on the one device maker and SDK level checked
        // here.
        Assert.checkState((Build.MANUFACTURER.equals("samsung") && Build.VERSION.SDK_INT == 36) || !TextUtils.isEmpty(packageName));
        this.uid = uid;
        this.componentName = componentName;
        this.packageName = packageName;
    }

    @Override
    public final int getUid() {
        return this.uid;
    }

    @Override
    public final ComponentName getComponentName() {
        return this.componentName;
    }

    @Override
    public final String getClassName() {
        return this.componentName.getClassName();
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final Bundle getExtras() {
        // Each call returns a new empty Bundle, so callers may modify it.
        return new Bundle(Bundle.EMPTY);
    }

    @Override
    public final int getType() {
        // Reports 2, while toBundle and hashCode use the separate constant 101.
        return 2;
    }

    @Override
    public final boolean isLegacy() {
        return true;
    }

    @Override
    public final MediaSession.Token getMediaSessionToken() {
        return null;
    }

    @Override
    public final Object getSessionObject() {
        return null;
    }

    @Override
    public final int getTokenType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(101, this.componentName, null);
    }

    @Override
    public final boolean equals(Object obj) {
        return !(obj instanceof SessionToken) ? false : this.componentName.equals(((SessionToken) obj).componentName);
    }

    @Override
    public final String toString() {
        // Shows only the uid, although equality ignores it.
        return StringBuilders.appendAndClose(new StringBuilder("SessionToken {legacy, uid="), this.uid, "}");
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // KEY_EXTRAS gets null and KEY_EXTRA_BUNDLE an empty bundle; the uid, type 101, component
        // and package fill the other keys.
        bundle.putBundle(KEY_EXTRAS, (Bundle) null);
        bundle.putInt(KEY_UID, this.uid);
        bundle.putInt(KEY_TYPE, 101);
        bundle.putParcelable(KEY_COMPONENT_NAME, this.componentName);
        bundle.putString(KEY_PACKAGE_NAME, this.packageName);
        bundle.putBundle(KEY_EXTRA_BUNDLE, Bundle.EMPTY);
        return bundle;
    }
}
