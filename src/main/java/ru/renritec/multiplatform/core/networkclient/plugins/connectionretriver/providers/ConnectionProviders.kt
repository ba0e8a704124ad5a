package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A source of the device's connection status (written from its callers: the Android provider
 * object and the shorts feed's connection filters).
 */
interface ConnectionProviders {

    fun getStateFlow(): MutableStateFlow<ConnectionStatus>

    fun subscribeToState()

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
