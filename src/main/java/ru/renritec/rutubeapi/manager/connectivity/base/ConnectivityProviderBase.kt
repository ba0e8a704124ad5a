/*
 * Owns the relay of network states and maps the public register and unregister calls onto the
 * subclass start and stop hooks. The companion resolves the system ConnectivityManager from a
 * Context and passes it to the ConnectivityProviderManager singleton.
 */
package ru.renritec.rutubeapi.manager.connectivity.base

import android.content.Context
import android.net.ConnectivityManager
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.renritec.rutubeapi.manager.connectivity.ConnectivityProviderManager
import ru.renritec.rutubeapi.manager.connectivity.NetworkState

abstract class ConnectivityProviderBase : IConnectivityProvider {

    companion object {
        fun getInstance(
            context: Context
        ): IConnectivityProvider {
            return ConnectivityProviderManager.getInstance(
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            )
        }
    }

    /**
     * Replays the latest state to each new subscriber. It holds nothing until the first callback
     * event arrives.
     */
    protected val relay = BehaviorRelay.create<NetworkState>()

    abstract fun startListening()

    abstract fun stopListening()

    override fun registerCallback() {
        startListening()
    }

    override fun toObservable(): Observable<NetworkState> =
        relay.hide()

    override fun unregisterCallback() {
        stopListening()
    }
}
