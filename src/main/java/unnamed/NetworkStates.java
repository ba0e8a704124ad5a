/*
 * Reads the connectivity manager once and reduces the active network to four flags: connected,
 * validated for internet, metered and not roaming. These are packed into a
 * NetworkCapabilitiesState.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStates {
    public static final int NO_NETWORK_TYPE;

    public static final NetworkCapabilitiesState readNetworkState(ConnectivityManager manager) {
        manager.getClass();
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        boolean connected;
        // With no active network the result is not connected, and below it is also treated as
        // roaming, so notRoaming is false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connected = true;
        } else {
            connected = false;
        }

        boolean validated;
        try {
            NetworkCapabilities capabilities = CompatHelpers.getNetworkCapabilities(manager, NetworkCompat.getActiveNetworkCompat(manager));
            if (capabilities != null) {
                validated = CompatHelpers.hasInternet(capabilities);
            } else {
                validated = false;
            }
        } catch (SecurityException e) {
            Logger3.getInstance().getClass();
            validated = false;
        }

        boolean metered = UiHelpers5.isNetworkMetered(manager);
        boolean notRoaming;
        if (activeNetworkInfo != null && !activeNetworkInfo.isRoaming()) {
            notRoaming = true;
        } else {
            notRoaming = false;
        }

        return new NetworkCapabilitiesState(connected, validated, metered, notRoaming);
    }

    static {
        // NO_NETWORK_TYPE is fixed at 0, and the static block also builds a work name from the
        // NetworkStateTracker tag.
        NO_NETWORK_TYPE = 0;
        Logger3.buildWorkName("NetworkStateTracker");
    }
}
