/*
 * Builds a Koin module that creates StartupStatusManager eagerly with the given version code. It
 * also binds NetworkConnectivityProvider to the resolved AndroidNetworkConnectivityProvider and
 * registers RemoteConfigManager as a singleton.
 */
package ru.renritec.startup

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.AndroidNetworkConnectivityProvider
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

fun remoteConfigManagerModule(currentVersionCode: Int) = module {
    // createdAtStart starts the startup-status computation when Koin starts, not on first
    // injection.
    single(createdAtStart = true) {
        StartupStatusManager(
            applicationScope = get(),
            appPrefs = get(),
            currentVersionCode = currentVersionCode
        )
    }
    // Resolves the interface by fetching the concrete provider, which must be declared in a loaded
    // module.
    single<NetworkConnectivityProvider> { get<AndroidNetworkConnectivityProvider>() }
    singleOf(::RemoteConfigManager)
}
