/*
 * Startup component that points the NetworkMonitor2 singleton at platform services. It stores a
 * TaggedHolder3 built from the application context, failing fast if that is null, and the system
 * ConnectivityManager, then sets an initial currentState value; ProcessLifecycleInitializer is
 * declared as a prerequisite.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ProcessLifecycleInitializer
import java.util.Objects
import unnamed.ComponentInitializer
import unnamed.NetworkMonitor2
import unnamed.TaggedHolder3

internal class NetworkConnectivityProviderInitializer : ComponentInitializer {
    override fun create(context: Context) = NetworkMonitor2.apply {
        androidWifiManager = TaggedHolder3(Objects.requireNonNull(context.applicationContext))
        connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        currentState.set(null, currentState())
    }

    override fun dependencies() = listOf(ProcessLifecycleInitializer::class.java)
}
