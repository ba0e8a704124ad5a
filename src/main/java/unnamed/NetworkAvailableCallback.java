/*
 * Connectivity callback that runs an action when a network becomes available, then unregisters
 * itself from the monitor's ConnectivityManager and cancels the monitor's scope.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import kotlinx.coroutines.CoroutineScopeKt;

public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {
    public final TaggedThunk  onAvailableAction;
    public final NetworkMonitor waitState;

    public NetworkAvailableCallback(TaggedThunk  onAvailableAction, NetworkMonitor waitState) {
        super();
        this.onAvailableAction = onAvailableAction;
        this.waitState = waitState;
    }

    @Override
    public final void onAvailable(final Network network) {
        // Throws NullPointerException on a null network, before the action runs.
        network.getClass();
        this.onAvailableAction.invoke();

        // One notification is enough: stop listening and cancel the waiting scope
        NetworkMonitor ref = this.waitState;

        ref.connectivityManager.unregisterNetworkCallback(this);
        CoroutineScopeKt.cancel(ref.scope, null);
    }

    @Override
    public final void onLost(final Network network) {
        // Losing a network is ignored apart from the same null check.
        network.getClass();

    }
}
