/*
 * Extends the platform-neutral connectivity provider with explicit register and unregister calls
 * that start and stop tracking network state.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

interface AndroidNetworkConnectivityProvider : NetworkConnectivityProvider {
    /**
     * Начать отслеживание
     */
    fun register()

    /**
     * Закончить отслеживание
     */
    fun unregister()
}
