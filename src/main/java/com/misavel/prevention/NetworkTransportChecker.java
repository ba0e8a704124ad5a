/*
 * Checks whether the device's active network carries a VPN transport, using the connectivity
 * manager looked up from the stored context.
 */
package com.misavel.prevention;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkTransportChecker {
    public final AppContext context;

    public NetworkTransportChecker(AppContext context) {
        this.context = context;
    }

    // Transport 4 is NetworkCapabilities.TRANSPORT_VPN
    public final boolean isVpnActive() {
        ConnectivityManager manager = SystemServices.INSTANCE.getConnectivityManager(this.context);
        // Without a connectivity manager or capabilities the answer is false, so a missing service
        // reads as no VPN.
        if (manager != null) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(4)) {
                return true;
            }
        }
        return false;
    }
}
