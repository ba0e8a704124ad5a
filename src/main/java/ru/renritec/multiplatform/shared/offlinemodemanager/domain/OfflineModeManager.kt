/*
 * Builds an OfflineModeManager by resolving the Ktorfit instance for the current host and creating
 * the health-check data source over the given network client. It then passes that source to
 * OfflineModeManagerImpl with the app scope, the forced-offline flag supplier and a sampling
 * period.
 */
package ru.renritec.multiplatform.shared.offlinemodemanager.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor

import kotlinx.coroutines.CoroutineScope

import org.koin.mp.KoinPlatformTools

import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.data.local.createOfflineModeDataSource
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.implementation.OfflineModeManagerImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Менеджер работы в оффлайн режиме
 */
fun OfflineModeManager(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    applicationScope: CoroutineScope,
    offlineModeEnableProvider: () -> Boolean
): OfflineModeManager {
    val renritecHost = renritecHostProvider.renritecHost
    // Resolved from the global Koin context, so Koin must already be started with a
    // KtorfitProvider defined.
    val ktorfitProvider = KoinPlatformTools
        .defaultContext()
        .get()
        .get<KtorfitProvider>()
    // The cast throws ClassCastException unless the client also implements RequestExecutor.
    val dataSource = createOfflineModeDataSource(
        ktorfit = ktorfitProvider.getKtorfit(renritecHost),
        requestExecutor = networkClient as RequestExecutor
    )
    // samplePeriodMs is 10000 ms, that is 10 seconds.
    return OfflineModeManagerImpl(
        appScope = applicationScope,
        dataSource = dataSource,
        offlineModeForcedEnabled = offlineModeEnableProvider,
        samplePeriodMs = 10000
    )
}
