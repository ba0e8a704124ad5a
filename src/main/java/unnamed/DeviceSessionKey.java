/*
 * A key that pairs a cast device, an optional extras bundle and a session handle, taken from a
 * MultiTypeHolder, with a random id made for each instance. Equality checks the device, the bundle
 * contents and that id, so two keys built separately compare unequal unless their random ids
 * collide.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

public final class DeviceSessionKey implements KeyHolder {
    public final CastDevice device;
    public final Bundle extras;
    public final SessionHandle session;
    public final String sessionId;

    public DeviceSessionKey(MultiTypeHolder multiTypeHolder) {
        // The holder's primary, secondary and tertiary slots must hold a CastDevice, a
        // SessionHandle and a Bundle or null; a wrong type throws ClassCastException.
        this.device = (CastDevice) multiTypeHolder.primary;
        this.session = (SessionHandle) multiTypeHolder.secondary;
        this.extras = (Bundle) multiTypeHolder.tertiary;
        this.sessionId = UUID.randomUUID().toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeviceSessionKey)) {
            return false;
        }
        DeviceSessionKey deviceSessionKey = (DeviceSessionKey) obj;
        if (!ScopeFactory.safeEquals(this.device, deviceSessionKey.device)) {
            return false;
        }
        Bundle bundle = this.extras;
        Bundle bundle2 = deviceSessionKey.extras;
        // Two null bundles count as a match, but a single null one fails.
        if (bundle == null || bundle2 == null) {
            if (bundle != bundle2) {
                return false;
            }
        } else if (bundle.size() != bundle2.size()) {
            return false;
        } else {
            Set<String> keySet = bundle.keySet();
            // When the sizes are equal, holding every key of the other bundle means the key sets
            // are identical, so only the values are left to compare.
            if (!keySet.containsAll(bundle2.keySet())) {
                return false;
            }
            for (String str : keySet) {
                if (!ScopeFactory.safeEquals(bundle.get(str), bundle2.get(str))) {
                    return false;
                }
            }
        }
        return ScopeFactory.safeEquals(this.sessionId, deviceSessionKey.sessionId);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.device, this.extras, 0, this.sessionId});
    }
}
