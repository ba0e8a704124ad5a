/*
 * Tracks connectivity through ConnectivityManager. getNetworkState reads the active network's
 * capabilities on demand, and register installs a callback that pushes capability changes, losses
 * and new networks into the shared state flow. Connected carries whether the network reports the
 * internet capability. No active network, or a failure of the service, yields NotConnected.
 * register also publishes a fresh snapshot at once, and unregister removes the same callback
 * instance.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

@SuppressLint("MissingPermission")
internal class NetworkConnectivityProviderApi23(context: Context) :
    BaseAndroidNetworkConnectivityProvider(context) {

    /**
     * Created on first use and then reused, so unregister removes the exact object that register
     * installed; NONE means the first access takes no lock.
     */
    private val networkCallback: NetworkCallbackObserver by lazy(LazyThreadSafetyMode.NONE) {
        NetworkCallbackObserver()
    }

    override fun getNetworkState(): NetworkConnectivityProvider.NetworkState {
        val capabilities = try {
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        } catch (throwable: Throwable) {
            // Failures of the connectivity service are treated as no network
            null
        }

        // Example: an active network with NET_CAPABILITY_INTERNET gives Connected(true), one
        // lacking it gives Connected(false), and no active network gives null capabilities and so
        // NotConnected.
        return capabilities?.let {
            NetworkConnectivityProvider.NetworkState.Connected(hasInternet(capabilities))
        } ?: NetworkConnectivityProvider.NetworkState.NotConnected
    }

    override fun register() {
        try {
            val request: NetworkRequest = NetworkRequest.Builder().build()

            connectivityManager?.registerNetworkCallback(
                request,
                networkCallback
            )
        } catch (throwable: Throwable) {
            // Registration failures are ignored
        }
        // Runs even when registration failed, so observers still get a current snapshot.
        dispatchState(getNetworkState())
    }

    override fun unregister() {
        try {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (throwable: Throwable) {
            // Unregistration failures are ignored
        }
    }

    private fun hasInternet(capabilities: NetworkCapabilities): Boolean {
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private inner class NetworkCallbackObserver : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            dispatchState(NetworkConnectivityProvider.NetworkState.Connected(hasInternet(capabilities)))
        }

        override fun onLost(network: Network) {
            dispatchState(NetworkConnectivityProvider.NetworkState.NotConnected)
        }

        override fun onAvailable(network: Network) {
            // Re-reads the active network rather than using the network passed in, so the
            // published state follows the system's active network.
            dispatchState(getNetworkState())
        }
    }
}
