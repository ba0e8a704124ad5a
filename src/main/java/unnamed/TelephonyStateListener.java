/*
 * Receives telephony callbacks for signal strength, cell location, data connection state, service
 * state and display info, and forwards each to a ReflectionUtil handler. It keeps no state beyond
 * the reporter. It only receives events once registered through
 * TelephonyManager.registerTelephonyCallback, and callbacks run on the executor given at
 * registration.
 */
package unnamed;

import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class TelephonyStateListener extends TelephonyCallback implements

        TelephonyCallback.SignalStrengthsListener,
        TelephonyCallback.CellLocationListener,
        TelephonyCallback.DataConnectionStateListener,
        TelephonyCallback.ServiceStateListener,
        TelephonyCallback.DisplayInfoListener
{

    public final ReflectionUtil reporter;

    public TelephonyStateListener(ReflectionUtil reporter) {
        super();
        this.reporter = reporter;
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        reporter.handleCellLocationChanged(location);
    }

    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        // The state and the network type are passed through unchanged.
        reporter.handleDataConnectionStateChanged(state, networkType);
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Display info goes to a static handler, so this call does not use the reporter instance.
        ReflectionUtil.handleDisplayInfoChanged(info);
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        reporter.handleServiceStateChanged(serviceState);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength strength) {
        reporter.handleSignalStrengthsChanged(strength);
    }
}
