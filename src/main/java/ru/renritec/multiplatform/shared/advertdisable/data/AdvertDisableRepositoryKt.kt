/*
 * Builds an AdvertDisableRepositoryImpl whose remote source Ktorfit creates against the Pangolin
 * host path, with the given network client executing the requests.
 */
package ru.renritec.multiplatform.shared.advertdisable.data

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun AdvertDisableRepository(
    networkClient: NetworkClient,
    renritecHostProvider: PangolinPathProvider,
): AdvertDisableRepository {
    val pangolinPathWithHost = renritecHostProvider.pangolinPathWithHost
    // KtorfitProvider is looked up in the global Koin context, so Koin must already be started
    // with it registered. The cast fails with ClassCastException if the NetworkClient does not
    // also implement RequestExecutor.
    return AdvertDisableRepositoryImpl(
        remoteDataSource = KoinPlatformTools.defaultContext().get()
            .get<KtorfitProvider>()
            .getKtorfit(pangolinPathWithHost)
            .createAdvertDisableDataRemoteSource(
                networkClient as RequestExecutor
            )
    )
}
