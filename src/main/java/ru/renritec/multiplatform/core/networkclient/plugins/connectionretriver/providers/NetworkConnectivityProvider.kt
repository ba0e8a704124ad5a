/*
 * Describes a source of network connectivity state, read as a current value or a StateFlow, plus a
 * suspending call that waits for internet.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

import kotlinx.coroutines.flow.StateFlow

interface NetworkConnectivityProvider {
    val networkState: NetworkState
    val networkStateAsStateFlow: StateFlow<NetworkState>
    fun subscribeToState()
    suspend fun awaitInternet(): NetworkState

    sealed class NetworkState {

        /**
         * These defaults apply to NotConnected, so it always reads as metered and without
         * internet; Connected sets both from its arguments.
         */
        open val isMetered: Boolean = true
        open val hasInternet: Boolean = false

        data class Connected(
            val hasVpn: Boolean,
            val hasWifi: Boolean,
            val hasCellular: Boolean,
            override val isMetered: Boolean,
            override val hasInternet: Boolean,
        ) : NetworkState()

        data object NotConnected : NetworkState()
    }


    companion object
}
