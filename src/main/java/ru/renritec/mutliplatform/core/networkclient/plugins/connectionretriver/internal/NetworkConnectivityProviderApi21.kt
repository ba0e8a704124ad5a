/*
 * Reports network connectivity through the older NetworkInfo API and pushes every change through
 * the dispatchState method inherited from the base provider. register subscribes a broadcast
 * receiver to connectivity-change broadcasts and then dispatches the current state at once, so
 * listeners get a value before any broadcast arrives. unregister detaches the same receiver. Each
 * broadcast merges the active network and the network carried in the intent into one state.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Parcelable
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

@SuppressLint("MissingPermission")
internal class NetworkConnectivityProviderApi21(
    private val context: Context,
) : BaseAndroidNetworkConnectivityProvider(
    context = context,
) {

    /**
     * Created lazily without synchronization and then reused, so register and unregister pass the
     * same receiver object, which unregisterReceiver requires.
     */
    private val connectivityReceiver by lazy(LazyThreadSafetyMode.NONE) {
        ConnectivityBroadcastReceiver()
    }

    override fun getNetworkState(): NetworkConnectivityProvider.NetworkState {
        val connectivityManager = connectivityManager
        // A missing manager or no active network gives NotConnected; otherwise Connected carries
        // whether that network is connected or connecting.
        val activeNetwork = connectivityManager?.activeNetworkInfo ?: return NetworkConnectivityProvider.NetworkState.NotConnected
        return NetworkConnectivityProvider.NetworkState.Connected(activeNetwork.isConnectedOrConnecting)
    }

    override fun register() {
        // Registration errors are swallowed, and the initial state is still dispatched afterwards.
        runCatching {
            context.registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
        // първый вызов
        dispatchState(getNetworkState())
    }

    override fun unregister() {
        // Unregistering a receiver that was never registered throws; runCatching ignores that.
        runCatching {
            context.unregisterReceiver(connectivityReceiver)
        }
    }

    private inner class ConnectivityBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectivityManager = connectivityManager
            val networkState: NetworkConnectivityProvider.NetworkState
            val activeNetworkInfo = connectivityManager?.activeNetworkInfo
            val receivedNetworkInfo = intent.getParcelableExtra<Parcelable>(ConnectivityManager.EXTRA_NETWORK_INFO) as? NetworkInfo

            // Example: if there is no active info and the intent's info is connecting, the result
            // is Connected(true); if both are present but neither is connecting, it is
            // Connected(false); if both are null, it is NotConnected.
            networkState = when {
                // ни одного прилетевшего инстанса нет
                activeNetworkInfo == null && receivedNetworkInfo == null -> {
                    NetworkConnectivityProvider.NetworkState.NotConnected
                }
                // хотя бы один показывает есть интернет и он connected
                (activeNetworkInfo?.isConnectedOrConnecting == true) || (receivedNetworkInfo?.isConnectedOrConnecting == true) -> {
                    NetworkConnectivityProvider.NetworkState.Connected(true)
                }
                // оба инстанса плохо
                else -> {
                    NetworkConnectivityProvider.NetworkState.Connected(false)
                }
            }
            dispatchState(networkState)
        }
    }
}
