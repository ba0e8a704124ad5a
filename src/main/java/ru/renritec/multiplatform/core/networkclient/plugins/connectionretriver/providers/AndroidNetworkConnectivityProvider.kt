/*
 * Keeps the device's connection status in a state flow, fed by ConnectivityManager network
 * callbacks that run only while the process lifecycle is resumed. Each callback turns the
 * network's capabilities into a status, and updateState keeps it only if it belongs to the active
 * network. When the system has not validated a network that reports internet capability, a
 * background HEAD request checks that the server is reachable. If that check fails, a Connected
 * status is marked not validated. connectivityManager must be assigned before subscribeToState, or
 * nothing is registered and every snapshot reads Disconnected.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import android.os.Trace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AndroidNetworkConnectivityProvider : ConnectivityManager.NetworkCallback(), ConnectionProviders {

    /**
     * Starts as Disconnected until the first callback or resume sets a real value.
     */
    private val state = MutableStateFlow<ConnectionProviders.ConnectionStatus>(
        ConnectionProviders.ConnectionStatus.Disconnected
    )

    /**
     * SupervisorJob keeps a failed validation coroutine from cancelling the scope, which also
     * hosts the shared network state flow.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    var connectivityManager: ConnectivityManager? = null
    /**
     * Result of the last fallback check, keyed by network hash and time; every network callback
     * clears it so a check can run again.
     */
    private var lastValidation: ValidationResult? = null
    private var fallbackJob: Job? = null

    private suspend fun validateConnection(networkId: Int) {
        val url = URL("https://videoservice.example/api/health/live")

        // Any exception, such as a timeout after 3 s or a DNS failure, becomes false. Redirects
        // are not followed, so a 3xx code counts as reachable and a 404 does not.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.requestMethod = "HEAD"
                connection.connectTimeout = 3_000
                connection.readTimeout = 3_000
                connection.instanceFollowRedirects = false
                val code = connection.responseCode
                code in 200..399
            }
        }.getOrNull() ?: false

        // Stored even on success, so stateFromCapabilities skips new checks for this network for
        // the next 60 s.
        lastValidation = ValidationResult(
            timestamp = SystemClock.elapsedRealtime(),
            networkId = networkId,
            isValid = result
        )

        // Only ever lowers isValidated, and only on a Connected status; a Disconnected status is
        // left as is.
        if (!result) {
            withContext(Dispatchers.Main) {
                val prev = state.value
                if (prev is ConnectionProviders.ConnectionStatus.Connected) {
                    state.value = prev.copy(isValidated = false)
                }
            }
        }
    }

    private fun updateState(
        network: Network?,
        newState: ConnectionProviders.ConnectionStatus,
    ) {
        // A callback for a network other than the active one is dropped; with no active network
        // any callback applies, so losing the last network sets Disconnected.
        val activeNetwork = connectivityManager?.activeNetwork
        // если активная сеть существует и это не наша — игнорируем
        if (activeNetwork != null && activeNetwork != network) return

        state.value = newState
    }

    private fun stateFromCapabilities(
        network: Network?,
        capabilities: android.net.NetworkCapabilities?,
    ): ConnectionProviders.ConnectionStatus {
        if (capabilities == null) return ConnectionProviders.ConnectionStatus.Disconnected

        val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val isWiFi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val isCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        // Cellular and every non-WiFi transport count as metered; for WiFi the manager is asked,
        // and a failure or null answer means not metered.
        val isMetered = when {
            isCellular -> true
            !isWiFi -> true
            else -> runCatching {
                connectivityManager?.isActiveNetworkMetered
            }.getOrNull() == true
        }

        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Starts optimistic: it becomes false only when the network lacks both VALIDATED and
        // INTERNET, otherwise it waits for the fallback check.
        var isValidated = true

        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (hasInternet) {
                // На всех API пробуем принудительную проверку
                if (network != null) {
                    val networkId = network.hashCode()
                    val cached = lastValidation
                    val now = SystemClock.elapsedRealtime()

                    // Нет свежей проверки для этой сети — перезапускаем фолбэк-проверку
                    if (cached == null
                        || cached.networkId != networkId
                        // 60 сек +- раз проверяем
                        || now - cached.timestamp >= 60_000
                    ) {
                        // Cancelling first leaves at most one check running.
                        fallbackJob?.cancel()
                        fallbackJob = null
                        fallbackJob = scope.launch { validateConnection(networkId) }
                    }
                }
            } else {
                isValidated = false
            }
        }

        return ConnectionProviders.ConnectionStatus.Connected(
            isVpn = isVpn,
            isWiFi = isWiFi,
            isCellular = isCellular,
            isMetered = isMetered,
            isValidated = isValidated
        )
    }

    override fun getStateFlow(): MutableStateFlow<ConnectionProviders.ConnectionStatus> = state

    override val networkState: NetworkConnectivityProvider.NetworkState
        get() = state.value.toNetworkState()

    /**
     * Created on first access and shared eagerly in scope, so from then on it mirrors state even
     * with no collectors.
     */
    override val networkStateAsStateFlow: StateFlow<NetworkConnectivityProvider.NetworkState> by lazy {
        state.map { it.toNetworkState() }
            .stateIn(scope, SharingStarted.Eagerly, state.value.toNetworkState())
    }

    /**
     * Returns at once if internet is already available, otherwise suspends until a state with
     * internet is emitted.
     */
    override suspend fun awaitInternet(): NetworkConnectivityProvider.NetworkState =
        networkStateAsStateFlow.first { it.hasInternet }

    override fun subscribeToState() {
        androidx.tracing.Trace.beginSection("AndroidNetworkConnectivityProvider_subscribeToState")
        val lifecycle = ProcessLifecycleOwner.Companion.get().lifecycle
        // STARTED unregisters and RESUMED registers, so callbacks are active only while resumed.
        // runCatching absorbs manager errors, such as unregistering a callback that was never
        // registered.
        lifecycle.currentStateFlow.onEach {
            androidx.tracing.Trace.beginSection("trace_${it}")
            when (it) {
                Lifecycle.State.STARTED -> {
                    runCatching {
                        connectivityManager?.unregisterNetworkCallback(AndroidNetworkConnectivityProvider)
                    }
                }

                Lifecycle.State.RESUMED -> {
                    runCatching {
                        connectivityManager?.registerNetworkCallback(
                            NetworkRequest.Builder().build(),
                            AndroidNetworkConnectivityProvider
                        )
                    }
                    // Reads a fresh snapshot so the state is current right after resuming.
                    state.value = AndroidNetworkConnectivityProvider.getNetworkState()
                }

                else -> {}
            }
            Trace.endSection()
        }.launchIn(lifecycle.coroutineScope)
        Trace.endSection()
    }

    override fun getNetworkState(): ConnectionProviders.ConnectionStatus {
        // A null manager or a thrown error yields null capabilities, which map to Disconnected.
        // Passing a null network means no fallback check starts from this path.
        val network = connectivityManager?.runCatching {
            getNetworkCapabilities(activeNetwork)
        }?.getOrNull()
        return stateFromCapabilities(null, network)
    }

    override fun onAvailable(network: Network) {
        lastValidation = null
        fallbackJob?.cancel()
        fallbackJob = null
        // Builds the status from a snapshot of the active network, not from the network passed in.
        updateState(network, getNetworkState())
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: android.net.NetworkCapabilities
    ) {
        lastValidation = null
        fallbackJob?.cancel()
        fallbackJob = null
        // Uses the delivered capabilities and network, so this path can start a fallback check.
        updateState(network, stateFromCapabilities(network, capabilities))
    }

    override fun onLost(network: Network) {
        lastValidation = null
        fallbackJob?.cancel()
        fallbackJob = null
        updateState(network, ConnectionProviders.ConnectionStatus.Disconnected)
    }
}
