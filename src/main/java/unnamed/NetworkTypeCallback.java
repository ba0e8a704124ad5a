/*
 * Receives telephony display-info updates and reports each one to its NetworkTypeTracker as a
 * state code. Override types 3, 4 and 5 give 10, and every other type gives 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

    public final NetworkTypeTracker owner;

    public NetworkTypeCallback(NetworkTypeTracker owner) {
        this.owner = owner;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int state;
        int overrideNetworkType = info.getOverrideNetworkType();
        // 3, 4 и 5 — варианты сети 5G (NR)
        if (!(overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5)) {
            state = 5;
        } else {
            // 5 + 5 evaluates to 10.
            state = 5 + 5;
        }
        // setState is called on every update, even when the code equals the previous one.
        owner.setState(state);
    }
}
