/*
 * Network callback that turns capability changes and network loss into NetworkCapabilitiesState
 * updates for its owner. From SDK 28 a capability change is read from the capabilities passed in.
 * On older versions, and on every loss, the state is read again from the owner's connectivity
 * manager.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

public final class NetworkStateCallback2 extends ConnectivityManager.NetworkCallback {

    public final NetworkStateOwner owner;

    public NetworkStateCallback2(NetworkStateOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // Calling getClass throws NullPointerException if either argument is null.
        network.getClass();
        capabilities.getClass();
        // remnants of stripped logging
        WorkLog log = WorkLog.get();
        int logTag = NetworkStates.logTag;
        capabilities.toString();
        log.getClass();
        NetworkCapabilitiesState state;
        if (Build.VERSION.SDK_INT >= 28) {
            boolean hasInternet = capabilities.hasCapability(12);
            boolean validated = capabilities.hasCapability(16);
            // The metered flag is true when the tested capability is absent.
            boolean metered = !capabilities.hasCapability(11);
            boolean notRoaming = capabilities.hasCapability(18);
            state = new NetworkCapabilitiesState(hasInternet, validated, metered, notRoaming);
        } else {
            state = NetworkStates.read(owner.connectivity);
        }
        owner.update(state);
    }

    @Override
    public final void onLost(Network network) {
        network.getClass();
        WorkLog log = WorkLog.get();
        int logTag = NetworkStates.logTag;
        log.getClass();
        owner.update(NetworkStates.read(owner.connectivity));
    }
}
