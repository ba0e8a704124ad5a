/*
 * Exposes network state as a stream and as a one-off snapshot; NotConnected always reports no
 * internet.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers

import kotlinx.coroutines.flow.Flow

interface NetworkConnectivityProvider {
    fun observe(): Flow<NetworkState>
    fun getNetworkState(): NetworkState

    sealed class NetworkState {
        object NotConnected: NetworkState()
        data class Connected(override val hasInternet: Boolean): NetworkState()

        /**
         * Defaults to false, which NotConnected inherits; only Connected overrides it.
         */
        open val hasInternet: Boolean = false
    }
}
