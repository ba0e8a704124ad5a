/*
 * Gives the provider object Robolectric's ConnectivityManager, then calls its network callbacks
 * directly, as the system would for a change of capabilities and for a loss. After each call the
 * test reads the provider's state flow. A Connected status is built from the capabilities, and
 * losing the same network turns the status back to Disconnected.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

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

/** The Android provider turns the active network's capabilities into a connection status, and its loss into Disconnected. */
@RunWith(RobolectricTestRunner::class)
class AndroidNetworkConnectivityProviderTest {

    @Test
    fun activeCellularNetworkIsConnectedAndMeteredUntilLost() {
        val context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The manager is assigned on the provider object from outside, so it must be set before
        // any callback is invoked.
        AndroidNetworkConnectivityProvider.connectivityManager = connectivityManager
        val network = connectivityManager.activeNetwork!!
        // The shadow builds capabilities with a cellular transport plus INTERNET and VALIDATED. No
        // Wi-Fi or VPN transport is added, which is why the expected status has isWiFi and isVpn
        // false and isValidated true.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        AndroidNetworkConnectivityProvider.onCapabilitiesChanged(network, capabilities)

        // No NOT_METERED capability was added to these capabilities, and the status must then
        // report the cellular network as metered.
        assertEquals(
            ConnectionProviders.ConnectionStatus.Connected(
                isVpn = false,
                isWiFi = false,
                isCellular = true,
                isMetered = true,
                isValidated = true,
            ),
            AndroidNetworkConnectivityProvider.getStateFlow().value,
        )

        // The loss of the network that was just reported must reset the flow to Disconnected,
        // whatever its previous capabilities were.
        AndroidNetworkConnectivityProvider.onLost(network)

        assertEquals(
            ConnectionProviders.ConnectionStatus.Disconnected,
            AndroidNetworkConnectivityProvider.getStateFlow().value,
        )
    }
}
