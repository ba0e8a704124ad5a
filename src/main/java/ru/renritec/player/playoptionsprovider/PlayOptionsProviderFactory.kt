/*
 * Builds a PlayOptionsProvider by getting a KtorfitProvider from Koin's root scope, asking it for
 * a Ktorfit instance bound to the current RenriTec host, and creating the play options data source
 * from it with the given network client as request executor. The data source and the remaining
 * arguments are then wrapped in PlayOptionsProviderInternal.
 */
package ru.renritec.player.playoptionsprovider

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools

import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasupportprovider.MediaSupportProvider
import ru.renritec.player.playoptionsprovider.internal.PlayOptionsDataSource
import ru.renritec.player.playoptionsprovider.internal.PlayOptionsProviderInternal
import ru.renritec.player.playoptionsprovider.internal.createPlayOptionsDataSource

/**
 * Фабрика, создающая сервис с методами для получения контента по видео.
 *
 * @param renritecHostProvider Провайдер хостов RenriTec на разных тестовых средах.
 * @param appVersion Версия приложения.
 */
@Suppress("FunctionNaming")
fun PlayOptionsProvider(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    referer: String?,
    appVersion: String,
    mediaSupportProvider: MediaSupportProvider,
    client: String,
): PlayOptionsProvider {
    // The host is read only once, when the factory runs, and is passed to getKtorfit.
    val renritecHost = renritecHostProvider.renritecHost
    // Koin must already be started for the default context lookup to succeed, and networkClient
    // must also implement RequestExecutor, or the cast throws ClassCastException.
    val playOptionsDataSource: PlayOptionsDataSource = KoinPlatformTools
        .defaultContext()
        .get()
        .scopeRegistry.rootScope
        .get<KtorfitProvider>()
        .getKtorfit(host = renritecHost)
        .createPlayOptionsDataSource(requestExecutor = networkClient as RequestExecutor)
    // referer, appVersion, mediaSupportProvider and client are passed on unchanged.
    return PlayOptionsProviderInternal(
        dataSource = playOptionsDataSource,
        referer = referer,
        appVersion = appVersion,
        mediaSupportProvider = mediaSupportProvider,
        client = client,
    )
}
