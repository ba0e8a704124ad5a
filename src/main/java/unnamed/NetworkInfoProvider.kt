/*
 * Gathers device and account details for callers: a session id loaded on a background dispatcher,
 * the current connection type with signal level and metered flag, and the user id from the first
 * auth token.
 */
package unnamed

import android.net.wifi.WifiManager
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl

class NetworkInfoProvider constructor(
    private val session: SessionHolder,
    private val authManager: Lazy<AuthManager>,
    private val remoteSource: MemoryInfoSource,
    private val connectivity: NetworkMonitor2,
    private val preferences: MetricsSource
) {
    private val osVersion: String = Build.VERSION.RELEASE

    /**
     * Runs SessionFetchTask on Dispatchers.Default; the cast throws ClassCastException unless
     * remoteSource is a MemoryInfoSourceImpl.
     */
    suspend fun fetchSession(): String = withContext(
        Dispatchers.Default,
        SessionFetchTask(remoteSource as MemoryInfoSourceImpl)
    ).sessionId()

    fun getNetworkState(): CompositeNetworkInfo {
        val state = connectivity.currentState()
        // Only a ConnectedState is split into Wi-Fi, cellular or unknown; any other state maps to
        // NO_CONNECTION.
        val networkType = when (state) {
            is ConnectedState -> when {
                state.isWifi -> NetworkType2.WIFI
                state.isCellular -> NetworkType2.CELLULAR
                else -> NetworkType2.UNKNOWN
            }
            else -> NetworkType2.NO_CONNECTION
        }
        val signalStrength = connectivity.currentRssi()?.let {
            // Throws if the Wi-Fi manager has not been initialised yet
            NetworkMonitor2.androidWifiManager
            // With 100 levels the result lies in 0..99, and signal strength stays null when no
            // RSSI is reported.
            WifiManager.calculateSignalLevel(it, 100)
        }
        // Metered is null whenever the state is not a ConnectedState.
        return CompositeNetworkInfo(
            networkType,
            signalStrength,
            (state as? ConnectedState)?.isMetered
        )
    }

    suspend fun fetchBalance(): Long? {
        // first() suspends until the token flow emits once; a null token yields null, and a
        // manager that is not AuthManagerImpl throws ClassCastException.
        return (authManager.value as AuthManagerImpl).authTokenFlow().first()?.userId
    }
}
