/*
 * Models connectivity as either NotConnectedState or one of two ConnectedState variants, one built
 * from NetworkCapabilities and one from the older NetworkInfo. Each variant fixes its hasInternet
 * flag when it is constructed.
 */
package ru.renritec.rutubeapi.manager.connectivity

import android.net.NetworkCapabilities
import android.net.NetworkInfo

public sealed class NetworkState {

    /**
     * NotConnectedState always gives false. A connected state gives the flag that was fixed at
     * construction.
     */
    public fun hasInternet(): Boolean {
        return this is ConnectedState && hasInternet
    }

    public object NotConnectedState : NetworkState()

    public sealed class ConnectedState(public val hasInternet: Boolean) : NetworkState() {

        /**
         * NET_CAPABILITY_INTERNET means the network is meant to reach the internet, not that this
         * has been validated.
         */
        public data class Connected(
            val capabilities: NetworkCapabilities
        ) : ConnectedState(
            hasInternet = capabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        )

        /**
         * Uses isConnectedOrConnecting, so a network that is still connecting already counts as
         * having internet.
         */
        @Suppress("DEPRECATION")
        public data class ConnectedLegacy(
            val networkInfo: NetworkInfo
        ) : ConnectedState(
            hasInternet = networkInfo.isConnectedOrConnecting
        )
    }
}
