/*
 * Tracks connectivity as a NetworkState flow by acting as a ConnectivityManager network callback,
 * and probes a health endpoint when a network reports internet but is not validated. Callbacks
 * turn capabilities into a state through toState and publish it through updateState, which ignores
 * networks other than the active one. toState may launch measureHealth on the IO scope, and a
 * failed probe recomputes the active state on the main dispatcher. Each callback clears lastHealth
 * and cancels healthJob before publishing. androidWifiManager must be assigned before currentRssi
 * runs below API 29 or wifiManagerHolder is read; a null connectivityManager makes activeState
 * report NotConnected.
 */
package unnamed

import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.app.config.AppConfig
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider.NetworkState
import kotlin.LazyThreadSafetyMode

object NetworkMonitor2 : ConnectivityManager.NetworkCallback(), KoinComponent {
    var connectivityManager: ConnectivityManager? = null
    /**
     * Starts as NotConnected until a callback or a failed health probe publishes a state.
     */
    val currentState: MutableStateFlow<NetworkState> = MutableStateFlow(NetworkState.NotConnected)

    lateinit var androidWifiManager: AndroidWifiManager
    /**
     * Holds which network was last probed, when, and whether it succeeded; it limits probes to one
     * per minute per network.
     */
    var lastHealth: HealthSnapshot? = null
    var healthJob: Job? = null

    /**
     * SupervisorJob keeps one failed probe from cancelling the scope, so later probes can still
     * launch.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Resolved from Koin on first use only; the synchronized mode makes concurrent probes resolve
     * it once.
     */
    val configLazy: Lazy<AppConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppConfig>() }
    /**
     * Reads androidWifiManager on first access, so that field must be set before then.
     */
    val wifiManagerHolder: Lazy<WifiManager?> = lazy { androidWifiManager.wifiManager.value }

    fun updateState(network: Network?, state: NetworkState) {
        val currentNetwork = connectivityManager?.activeNetwork
        // Only the active network (or any network when none is active) may publish its state
        if (currentNetwork == null || currentNetwork == network) {
            currentState.value = state
        }
    }

    fun toState(network: Network?, capabilities: NetworkCapabilities?): NetworkState {
        if (capabilities == null) {
            return NetworkState.NotConnected
        }

        val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        val isMetered =
            // Only a Wi-Fi network without cellular transport asks the system whether it is metered
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            ) {
                // A failed or null query counts as unmetered; it asks about the active network,
                // which may differ from the network argument.
                runCatching { connectivityManager?.isActiveNetworkMetered }.getOrNull() ?: false
            } else {
                // Any other transport mix, such as cellular alone or Wi-Fi together with cellular,
                // is treated as metered.
                true
            }

        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // An unvalidated network with internet capability gets a health check,
        // at most once a minute for the same network.
        if (hasInternet && !isValidated && network != null) {
            // Networks are told apart by hash code, so HealthSnapshot stores only this integer.
            val networkKey = network.hashCode()
            val healthSnapshot = lastHealth
            val elapsed = SystemClock.elapsedRealtime()

            // For example, a probe of the same network stamped at 10_000 ms blocks new probes
            // until elapsedRealtime reaches 70_000 ms.
            if (healthSnapshot == null ||
                healthSnapshot.networkHash != networkKey ||
                (elapsed - healthSnapshot.checkedAt) >= 60_000L
            ) {
                // Make sure only the latest job is ever executing.
                healthJob?.cancel()
                healthJob = null
                healthJob = scope.launch {
                    measureHealth(networkKey)
                }
            }
        }

        // Reports usable internet when either capability is present, so an unvalidated network
        // with internet capability still counts as connected while its probe runs.
        return NetworkState.Connected(isVpn, isWifi, isCellular, isMetered, isValidated || hasInternet)
    }

    /**
     * Builds the active network's state from fresh capabilities, and a thrown query yields
     * NotConnected; because it passes no network, it never starts a health probe.
     */
    fun activeState(): NetworkState {
        val cm = connectivityManager
        val cap = runCatching { cm?.getNetworkCapabilities(cm.activeNetwork) }.getOrNull()
        return toState(null, cap)
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun currentRssi(): Int? {
        // Signed integer indicating signal strength
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the RSSI comes from the WifiInfo in the active network's transport info;
            // non-Wi-Fi transports give null.
            val info = (connectivityManager?.getNetworkCapabilities(connectivityManager?.activeNetwork))?.transportInfo as? WifiInfo

            if (info != null) {
                return info.rssi
            }
        } else {
            // Older releases read the connection info from the WifiManager instead.
            val info = androidWifiManager.wifiManager.value?.connectionInfo

            if (info != null) {
                return info.rssi
            }
        }
        // RSSI unavailable
        return null
    }

    /**
     * Probes health/live under the configured base URL; an unparsable base URL returns without
     * recording a snapshot.
     */
    suspend fun measureHealth(network: Int) {
        val baseUrl = configLazy.value.baseUrl.toHttpUrlOrNull() ?: return
        val url = baseUrl.newBuilder()
            .addPathSegments("health/live")
            .build()
        // Any exception thrown by the call counts as an unhealthy result, just like a non-success
        // response.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                get<OkHttpClient>().newCall(Request.Builder().url(url).build()).execute().use { it.isSuccessful }
            }
        }.getOrDefault(false)
        // Stamped after the request finishes, so the one-minute limit counts from the end of the
        // probe.
        lastHealth = HealthSnapshot(network, SystemClock.elapsedRealtime(), result)
        if (result) {
            return
        }
        // A failed probe writes the active state directly, bypassing updateState; since
        // activeState passes no network, this starts no further probe.
        withContext(Dispatchers.Main) {
            currentState.value = activeState()
        }
    }

    override fun onAvailable(network: Network) {
        // Clear health status and health job for the new network
        lastHealth = null
        healthJob?.cancel()
        healthJob = null
        // Publishes the active network's state rather than this network's, and updateState drops
        // it if another network is active.
        updateState(network, activeState())
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Clear health status and health job for the new connection parameters
        lastHealth = null
        healthJob?.cancel()
        healthJob = null
        updateState(network, toState(network, networkCapabilities))
    }

    override fun onLost(network: Network) {
        // Clear health status and health job
        lastHealth = null
        healthJob?.cancel()
        healthJob = null
        // Takes effect only when the lost network is the active one or no network is active.
        updateState(network, NetworkState.NotConnected)
    }
}
