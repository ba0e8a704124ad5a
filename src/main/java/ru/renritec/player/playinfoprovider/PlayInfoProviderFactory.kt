/*
 * Builds a PlayInfoProvider by creating a Ktorfit play-info data source for the host taken from
 * renritecHostProvider and wrapping it in the internal implementation.
 */
package ru.renritec.player.playinfoprovider

import de.jensklingenberg.ktorfit.internal.RequestExecutor

import org.koin.mp.KoinPlatformTools

import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.playinfoprovider.internal.PlayInfoProviderInternal
import ru.renritec.player.playinfoprovider.internal.createPlayInfoDataSource

fun PlayInfoProvider(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
): PlayInfoProvider {
    val renritecHost = renritecHostProvider.renritecHost
    // KtorfitProvider comes from the default Koin context, so Koin must already be started with it
    // registered, otherwise this lookup throws.
    val source = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>()
        .getKtorfit(renritecHost)
        .createPlayInfoDataSource(networkClient as RequestExecutor)
    return PlayInfoProviderInternal(source)
}
