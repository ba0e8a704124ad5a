/*
 * Checks that NetworkConnectivityProviderApi21 follows the connectivity broadcast, from connected
 * at registration to not connected once there is no active network.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider.NetworkState

@RunWith(RobolectricTestRunner::class)
class NetworkConnectivityProviderApi21Test {

    @Test
    fun connectivityBroadcastMovesStateBetweenConnectedAndNotConnected() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val provider = NetworkConnectivityProviderApi21(context)

        provider.register()
        // Right after register the state is Connected(true), taken from the active network
        // Robolectric provides by default.
        assertEquals(NetworkState.Connected(true), provider.observe().value)

        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        // Clearing the active network does nothing by itself; the CONNECTIVITY_ACTION broadcast is
        // what makes the provider read the new state.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast receiver runs on the main looper, so the looper is idled before the state
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NetworkState.NotConnected, provider.observe().value)

        provider.unregister()
    }
}
