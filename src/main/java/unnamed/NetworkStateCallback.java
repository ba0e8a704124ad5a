/*
 * Mirrors network reachability into a shared flag. The platform's connectivity callbacks set it to
 * true when a network becomes available and to false when one is lost. Both callbacks cast the
 * stored scope to ObservableValue.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback
{

    public final ConfigurableScope state;

    @Override
    public final void onAvailable(Network network)
    {
        ObservableValue value = (ObservableValue)state;
        value.setValue(Boolean.valueOf(true));
    }

    @Override
    public final void onLost(Network network)
    {
        ObservableValue value = (ObservableValue)state;
        value.setValue(Boolean.valueOf(false));
    }

    public NetworkStateCallback(ConfigurableScope state)
    {
        super();
        this.state = state;
    }
}
