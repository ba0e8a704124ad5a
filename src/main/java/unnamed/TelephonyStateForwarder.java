/*
 * PhoneStateListener that passes each telephony callback straight to a TelephonyMonitor without
 * filtering or changing it.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyDisplayInfo;

public final class TelephonyStateForwarder extends PhoneStateListener {
    /**
     * Receives every forwarded event except display info.
     */
    public final TelephonyMonitor handler;

    public TelephonyStateForwarder(TelephonyMonitor handler) {
        this.handler = handler;
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        this.handler.onCellLocation(location);
    }

    @Override
    public final void onDataConnectionStateChanged(int i, int i2) {
        // Forwards the data connection state and network type in the framework's order.
        this.handler.onDataConnectionState(i, i2);
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Display info goes to a static TelephonyMonitor method, so it does not pass through the
        // held handler instance.
        TelephonyMonitor.onDisplayInfo(info);
    }

    @Override
    public final void onServiceStateChanged(ServiceState state) {
        this.handler.onServiceState(state);
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        this.handler.onSignalStrengths(signalStrength);
    }
}
