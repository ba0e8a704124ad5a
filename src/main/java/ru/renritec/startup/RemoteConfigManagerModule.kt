package ru.renritec.startup

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.getInstance

fun remoteConfigManagerModule(currentVersionCode: Int) = module {
    // Eager creation starts resolving the launch status, and so rewrites the saved version, as
    // soon as Koin starts.
    single(createdAtStart = true) {
        StartupStatusManager(
            applicationScope = get(),
            appPrefs = get(),
            currentVersionCode = currentVersionCode
        )
    }
    single<NetworkConnectivityProvider> { NetworkConnectivityProvider.getInstance() }
    singleOf(::RemoteConfigManager)
}
