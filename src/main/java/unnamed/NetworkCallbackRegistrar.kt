/*
 * Reacts to lifecycle changes inside a trace section named after the state. On STARTING it
 * registers the network monitor's callback for a default NetworkRequest and publishes the
 * callback's current state. On STOPPING it unregisters that callback, and other states do nothing.
 */
package unnamed

import android.net.NetworkRequest
import android.os.Trace

internal class NetworkCallbackRegistrar {
    suspend operator fun invoke(state: LifecycleState) {
        beginTraceSection("trace_$state")
        when (state) {
            LifecycleState.STARTING -> {
                try {
                    NetworkMonitor.connectivityManager?.registerNetworkCallback(
                        NetworkRequest.Builder().build(),
                        NetworkMonitor.callback,
                    )
                } catch (e: Throwable) {
                }
                // This runs even when registration threw or the connectivity manager is null.
                NetworkMonitor.networkState.value = NetworkMonitor.callback.currentState()
            }

            LifecycleState.STOPPING -> {
                try {
                    NetworkMonitor.connectivityManager?.unregisterNetworkCallback(NetworkMonitor.callback)
                } catch (e: Throwable) {
                }
            }

            else -> {}
        }
        Trace.endSection()
    }
}
