/*
 * Tracks network connectivity through the NetworkInfo API and publishes changes to the inherited
 * relay. getNetworkState returns a one-off snapshot. startListening registers a broadcast receiver
 * for connectivity-change intents, and its handler picks a NetworkState and passes it to the relay
 * until stopListening unregisters it. Instances come only through the companion, which hands the
 * private constructor to SingletonHolder.
 */
package ru.renritec.rutubeapi.manager.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import ru.renritec.rutubeapi.manager.connectivity.base.ConnectivityProviderBase
import ru.renritec.rutubeapi.utils.SingletonHolder

class ConnectivityProviderLegacyManager private constructor(private val context: Context) : ConnectivityProviderBase() {

    private val TAG by lazy { ConnectivityProviderLegacyManager::class.java.simpleName }
    /**
     * Null when the service lookup does not yield a ConnectivityManager. Every read then falls
     * through to the not-connected path or to the intent-only path.
     */
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    override fun getNetworkState(): NetworkState {
        // Any non-null active NetworkInfo counts as connected here, even one that is disconnected;
        // only its absence yields NotConnectedState.
        return connectivityManager?.activeNetworkInfo?.let {
            NetworkState.ConnectedState.ConnectedLegacy(it)
        }
            ?: NetworkState.NotConnectedState
    }

    override fun startListening() {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun stopListening() {
        // Unregistering a receiver that was never registered throws, so that case is logged and
        // stopListening without startListening does not crash.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val activeNetwork = connectivityManager?.activeNetworkInfo
            val intentNetwork = intent.getParcelableExtra<NetworkInfo>(
                ConnectivityManager.EXTRA_NETWORK_INFO
            )

            when {
                // First choice is the active network, when it is connected or connecting.
                activeNetwork?.isConnectedOrConnecting == true -> {
                    relay.accept(NetworkState.ConnectedState.ConnectedLegacy(activeNetwork))
                }
                // Reached only when the active network is not connecting. A differing flag
                // therefore means the intent network is connected or connecting, so it is
                // preferred.
                activeNetwork != null && intentNetwork != null &&
                    activeNetwork.isConnectedOrConnecting != intentNetwork.isConnectedOrConnecting -> {
                    relay.accept(NetworkState.ConnectedState.ConnectedLegacy(intentNetwork))
                }
                // Otherwise the handler wraps whichever info exists, active first. The throw
                // cannot fire because this branch requires at least one of them to be non-null.
                activeNetwork != null || intentNetwork != null -> {
                    relay.accept(
                        NetworkState.ConnectedState.ConnectedLegacy(activeNetwork ?: intentNetwork ?: throw NullPointerException())
                    )
                }
                else -> {
                    // Neither the manager nor the intent supplied any NetworkInfo.
                    relay.accept(NetworkState.NotConnectedState)
                }
            }
        }
    }

    companion object : SingletonHolder<ConnectivityProviderLegacyManager, Context>(::ConnectivityProviderLegacyManager) {
        /**
         * Delegates to the holder unchanged, fixing the argument type to Context.
         */
        override fun getInstance(arg: Context): ConnectivityProviderLegacyManager = super.getInstance(arg)
    }
}
