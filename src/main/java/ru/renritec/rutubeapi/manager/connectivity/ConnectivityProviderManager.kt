/*
 * Exposes device connectivity as a stream of NetworkState values from one process-wide instance.
 * getInstance builds the manager from the first ConnectivityManager it receives and returns that
 * same object afterwards, ignoring later arguments. startListening registers a callback that
 * pushes capability changes and network losses into the inherited relay, and stopListening removes
 * it. getNetworkState reads the active network directly, so it does not need the callback to be
 * registered. A null ConnectivityManager makes registration do nothing and makes getNetworkState
 * report not connected.
 */
package ru.renritec.rutubeapi.manager.connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import ru.renritec.rutubeapi.manager.connectivity.base.ConnectivityProviderBase
import singleton.SingletonHolderSingleMagic
import io.reactivex.plugins.RxJavaPlugins

class ConnectivityProviderManager private constructor(
    private val connectivityManager: ConnectivityManager?,
) : ConnectivityProviderBase() {

    companion object : SingletonHolderSingleMagic<ConnectivityProviderManager, ConnectivityManager?>(
        {
            ConnectivityProviderManager(it)
        }
    ) {
        // Double-checked creation; the creator is released once the instance exists.
        override fun getInstance(arg: ConnectivityManager?): ConnectivityProviderManager {
            // Lock-free fast path for the common case where the instance already exists.
            val existing = instance
            if (existing != null) {
                return existing
            }
            return synchronized(this) {
                // Checked again under the lock because another thread may have created the
                // instance after the first check.
                val current = instance
                if (current != null) {
                    current
                } else {
                    // The creator is still non-null here because it is cleared only after an
                    // instance has been stored.
                    val created = creator!!(arg)
                    instance = created
                    creator = null
                    created
                }
            }
        }
    }

    init {
        // Replaces the process-wide RxJava error handler with one that discards every error. This
        // runs once, when the singleton is first built.
        RxJavaPlugins.setErrorHandler { }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Every capability change emits a new Connected value, so subscribers can see repeated
            // Connected states for one network.
            relay.accept(NetworkState.ConnectedState.Connected(capabilities))
        }

        override fun onLost(network: Network) {
            // Emits NotConnected when any matched network is lost, even if another network is
            // still up.
            relay.accept(NetworkState.NotConnectedState)
        }
    }

    override fun startListening() {
        try {
            connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                networkCallback
            )
        } catch (e: RuntimeException) {
            // Registration failures are only printed, so the caller gets no signal that updates
            // will not arrive.
            e.printStackTrace()
        }

    }

    override fun stopListening() {
        try {
            // The platform throws if this callback was never registered, so calling stop before
            // start is caught here.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no active network, activeNetwork is null, capabilities come back null, and the result
     * is NotConnectedState.
     */
    @SuppressLint("NewApi")
    override fun getNetworkState(): NetworkState =
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.let(NetworkState.ConnectedState::Connected)
            ?: NetworkState.NotConnectedState
}
