/*
 * Keeps the latest network state in a state flow: subclasses write it through dispatchState and
 * callers read it through observe. It also fetches the system ConnectivityManager for subclasses
 * to use, and this can be null.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

internal abstract class BaseAndroidNetworkConnectivityProvider(
    context: Context
) : AndroidNetworkConnectivityProvider {

    private val connectivityState = MutableStateFlow(getNetworkState())
    protected val connectivityManager: ConnectivityManager? =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    /**
     * Returns the same flow instance on every call; a write equal to the current value emits
     * nothing to collectors.
     */
    override fun observe(): MutableStateFlow<NetworkConnectivityProvider.NetworkState> = connectivityState

    protected fun dispatchState(status: NetworkConnectivityProvider.NetworkState) {
        connectivityState.value = status
    }
}
