package ru.renritec.rutubeapi.manager.connectivity.base

import io.reactivex.Observable
import ru.renritec.rutubeapi.manager.connectivity.NetworkState

/**
 * Reports the device's network state (written from its implementations and callers): listening
 * starts with registerCallback and stops with unregisterCallback; toObservable emits each state.
 */
interface IConnectivityProvider {
    fun registerCallback()

    fun unregisterCallback()

    fun toObservable(): Observable<NetworkState>

    fun getNetworkState(): NetworkState
}
