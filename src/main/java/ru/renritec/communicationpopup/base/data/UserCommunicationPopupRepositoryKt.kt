/*
 * Builds a UserCommunicationPopupRepository. It gets the Ktorfit instance for the renritec host
 * from a KtorfitProvider resolved in Koin, creates the API client on top of the given network
 * client, and hands everything to UserCommunicationPopupRepositoryImpl.
 */
@file:JvmName("UserCommunicationPopupRepositoryKt")

package ru.renritec.communicationpopup.base.data

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

fun UserCommunicationPopupRepository(
    version: String,
    platform: String,
    idProvider: IInstallUUIDProvider,
    hostProvider: RenritecHostProvider,
    networkClient: NetworkClient,
    authorizationManager: AuthorizationManager,
    pangolinPathProvider: PangolinPathProvider,
): UserCommunicationPopupRepository {
    val renritecHost = hostProvider.renritecHost
    // Resolved from the root scope of the global Koin context, so Koin must be started with a
    // KtorfitProvider registered, or get throws.
    val ktorfitProvider = KoinPlatformTools.defaultContext().get().scopeRegistry.rootScope
        .get<KtorfitProvider>()

    val ktorfit = ktorfitProvider.getKtorfit(renritecHost)

    // networkClient must implement RequestExecutor, or this cast throws ClassCastException.
    val apiClient = ktorfit.createUserCommunicationPopupApi(networkClient as RequestExecutor)

    return UserCommunicationPopupRepositoryImpl(
        apiClient,
        version,
        platform,
        idProvider,
        authorizationManager,
        pangolinPathProvider,
    )
}
