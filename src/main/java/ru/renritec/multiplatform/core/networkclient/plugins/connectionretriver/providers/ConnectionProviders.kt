package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A source of the device's connection status (written from its callers: the Android provider
 * object and the shorts feed's connection filters). It is the Android provider's side of
 * [NetworkConnectivityProvider] (NetworkConnectivityProvider.getInstance hands the object out as
 * one); [toNetworkState] gives a status in that interface's terms.
 */
interface ConnectionProviders : NetworkConnectivityProvider {

    fun getStateFlow(): MutableStateFlow<ConnectionStatus>

    override fun subscribeToState()

    fun getNetworkState(): ConnectionStatus

    sealed class ConnectionStatus {

        fun isConnected(): Boolean = this is Connected

        data class Connected(
            val isVpn: Boolean,
            val isWiFi: Boolean,
            val isCellular: Boolean,
            val isMetered: Boolean,
            val isValidated: Boolean,
        ) : ConnectionStatus()

        data object Disconnected : ConnectionStatus()
    }
}

/** The status as [NetworkConnectivityProvider] states it: a validated connection has internet. */
fun ConnectionProviders.ConnectionStatus.toNetworkState(): NetworkConnectivityProvider.NetworkState =
    when (this) {
        is ConnectionProviders.ConnectionStatus.Connected -> NetworkConnectivityProvider.NetworkState.Connected(
            hasVpn = isVpn,
            hasWifi = isWiFi,
            hasCellular = isCellular,
            isMetered = isMetered,
            hasInternet = isValidated,
        )
        ConnectionProviders.ConnectionStatus.Disconnected -> NetworkConnectivityProvider.NetworkState.NotConnected
    }
