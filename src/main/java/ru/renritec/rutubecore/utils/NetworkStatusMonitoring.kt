/*
 * Records a text log of network connectivity events for later reading. startMonitoring registers
 * one NetworkCallbackObserver with the ConnectivityManager. Each callback the system delivers
 * calls writeLog, which appends to the shared monitoringLogs buffer the event name, its parameters
 * and the current Wi-Fi state. getMonitoringLogs reads that buffer and clearMonitoringLogs empties
 * it. release unregisters the callback and then clears, so the log only grows between
 * startMonitoring and stopMonitoring.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager

import androidx.core.content.ContextCompat

import kotlin.LazyThreadSafetyMode

class NetworkStatusMonitoring(context: Context) {

    /**
     * Either manager can be null when the service is unavailable. Every use goes through ?., so a
     * missing service makes registration a no-op and sends the Wi-Fi state to its else branch.
     */
    private val wifiManager =
        ContextCompat.getSystemService(context, WifiManager::class.java)

    private val connectivityManager =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    /**
     * Entries are appended from system-delivered callbacks, while the log may be read or cleared
     * from the caller's thread. StringBuffer synchronizes each single call.
     */
    private val monitoringLogs = StringBuffer()
    /**
     * The same instance must be passed to register and unregister, so it is created once, on first
     * use. The NONE mode does no locking around that first creation.
     */
    private val networkCallback by lazy(LazyThreadSafetyMode.NONE) { NetworkCallbackObserver() }

    fun startMonitoring() {
        // Any exception from building the request or registering is swallowed, so a failed start
        // leaves the log empty and reports no error.
        runCatching {
            // The builder has no added criteria, so the callback receives whatever networks this
            // default request matches.
            val networkRequest = NetworkRequest
                .Builder()
                .build()
            connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    fun stopMonitoring() {
        // Any exception from unregistering is swallowed, so a failing stop returns quietly.
        runCatching {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }

    fun getMonitoringLogs(): String {
        return monitoringLogs.toString()
    }

    fun clearMonitoringLogs() {
        // Empties the buffer in place. The callback stays registered, so new events keep
        // accumulating after a clear.
        monitoringLogs.setLength(0)
    }

    fun release() {
        // Unregistering before clearing keeps a late callback from appending between the two
        // steps.
        stopMonitoring()
        clearMonitoringLogs()
    }

    /**
     * Each entry is the method line, then one line per item of additionalInfo, then a dashed
     * separator, and every line ends with a space and a newline. For example, onLost with Wi-Fi
     * enabled writes "onLost \nwifi_status=enabled \n" followed by the separator.
     */
    private fun writeLog(method: String, additionalInfo: Array<String>) {
        monitoringLogs.append("$method \n")
        additionalInfo.forEach {
            monitoringLogs.append("$it \n")
        }
        monitoringLogs.append("--------------------------------- \n")
    }

    private fun buildParam(key: String, value: String): String {
        return "$key=$value"
    }

    private fun getWifiConnectionStatusParam(): String {
        // A null wifiManager gives a null state, which falls into else and yields
        // "wifi_status=indefinite_state:null". Any unlisted integer is embedded the same way.
        return when (val state = wifiManager?.wifiState) {
            WifiManager.WIFI_STATE_DISABLED -> buildParam("wifi_status", "disable")
            WifiManager.WIFI_STATE_DISABLING -> buildParam("wifi_status", "disabling")
            WifiManager.WIFI_STATE_ENABLING -> buildParam("wifi_status", "enabling")
            WifiManager.WIFI_STATE_ENABLED -> buildParam("wifi_status", "enabled")
            WifiManager.WIFI_STATE_UNKNOWN -> buildParam("wifi_status", "unknown")
            else -> buildParam("wifi_status", "indefinite_state:$state")
        }
    }

    private companion object

    /**
     * Inner so that each override can call the outer writeLog and read the Wi-Fi state. Every
     * event writes one entry. Where the callback has its own argument (capabilities, link
     * properties, max_ms_to_live or blocked), that argument is logged before the Wi-Fi state.
     */
    private inner class NetworkCallbackObserver : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            writeLog(
                "onAvailable",
                arrayOf(getWifiConnectionStatusParam())
            )
        }

        override fun onLost(network: Network) {
            writeLog(
                "onLost",
                arrayOf(getWifiConnectionStatusParam())
            )
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            writeLog(
                "onCapabilitiesChanged",
                arrayOf(
                    buildParam("capabilities", networkCapabilities.toString()),
                    getWifiConnectionStatusParam()
                )
            )
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            writeLog(
                "onLosing",
                arrayOf(
                    buildParam("max_ms_to_live", maxMsToLive.toString()),
                    getWifiConnectionStatusParam()
                )
            )
        }

        override fun onUnavailable() {
            super.onUnavailable()
            writeLog(
                "onUnavailable",
                arrayOf(getWifiConnectionStatusParam())
            )
        }

        override fun onLinkPropertiesChanged(
            network: Network,
            linkProperties: LinkProperties
        ) {
            super.onLinkPropertiesChanged(network, linkProperties)
            writeLog(
                "onLinkPropertiesChanged",
                arrayOf(
                    buildParam("link_properties", linkProperties.toString()),
                    getWifiConnectionStatusParam()
                )
            )
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
            writeLog(
                "onBlockedStatusChanged",
                arrayOf(
                    buildParam("blocked", blocked.toString()),
                    getWifiConnectionStatusParam()
                )
            )
        }
    }
}
