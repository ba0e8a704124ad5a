/*
 * Wraps another provider and ties its callback registration to activity visibility: each activity
 * start registers the inner provider and each stop unregisters it. State reads pass straight
 * through to the inner provider. The wrapper subscribes itself to activity callbacks when it is
 * constructed. Explicit register and unregister also forward to the inner provider, but first
 * throw once isReleased is true.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.flow.Flow
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.LifecycleAwareNetworkConnectivityProvider
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

internal class LifecycleAwareNetworkConnectivityProviderImpl(
    private val application: Application,
    private val networkConnectivityProvider: AndroidNetworkConnectivityProvider
) : LifecycleAwareNetworkConnectivityProvider, ActivitiesLifecycleObserver {
    /**
     * Subscription happens in init, so callbacks start as soon as the object exists; an activity
     * that started earlier produces no onActivityStarted here.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private var isReleased: Boolean = false

    override fun observe(): Flow<NetworkConnectivityProvider.NetworkState> {
        return networkConnectivityProvider.observe()
    }

    override fun getNetworkState(): NetworkConnectivityProvider.NetworkState = networkConnectivityProvider.getNetworkState()

    override fun register() {
        throwIfReleased()
        networkConnectivityProvider.register()
    }

    override fun unregister() {
        throwIfReleased()
        networkConnectivityProvider.unregister()
    }

    /**
     * Fires for every activity, so with two activities the inner register runs twice and
     * unregister runs on each stop, not once per app.
     */
    override fun onActivityStarted(activity: Activity) {
        networkConnectivityProvider.register()
    }

    override fun onActivityStopped(activity: Activity) {
        networkConnectivityProvider.unregister()
    }

    private fun throwIfReleased() {
        if (isReleased) {
            throw IllegalStateException("LifecycleAwareNetworkConnectivityProvider is released")
        }
    }
}
