/*
 * Calls NetworkMonitor2's callback methods by hand with Robolectric network capabilities. A
 * cellular network with internet and validation is published through currentState as Connected,
 * with hasCellular, hasInternet and isMetered set. onLost then publishes NotConnected.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider.NetworkState

/** The network callback publishes the active network's transports as Connected, and its loss as NotConnected. */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitor2Test {

    @Test
    fun activeCellularNetworkIsConnectedAndMeteredUntilLost() {
        val context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The manager is handed to the monitor through a settable field before any callback runs.
        NetworkMonitor2.connectivityManager = connectivityManager
        // Robolectric's ConnectivityManager reports a default active network, which serves as the
        // network for both callbacks.
        val network = connectivityManager.activeNetwork!!
        // Built empty, so only the transport and the capabilities added below are present.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // No NOT_METERED capability is added, and the expected state reports the network as
        // metered.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // The callback is called directly, not through a registered NetworkCallback.
        NetworkMonitor2.onCapabilitiesChanged(network, capabilities)

        // No VPN or Wi-Fi transport was added, so those flags are expected to be false.
        assertEquals(
            NetworkState.Connected(
                hasVpn = false,
                hasWifi = false,
                hasCellular = true,
                isMetered = true,
                hasInternet = true,
            ),
            NetworkMonitor2.currentState.value,
        )

        NetworkMonitor2.onLost(network)

        // NotConnected is a single value, compared by equality after the loss.
        assertEquals(NetworkState.NotConnected, NetworkMonitor2.currentState.value)
    }
}
