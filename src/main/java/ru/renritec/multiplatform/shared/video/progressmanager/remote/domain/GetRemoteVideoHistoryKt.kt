/*
 * Builds a GetRemoteVideoHistory by wiring the network stack by hand: it reads the host, creates
 * the Ktorfit API for it, wraps the API in the remote repository and passes that, with the
 * authorization manager, to GetRemoteVideoHistoryImpl.
 */
@file:JvmName("GetRemoteVideoHistoryKt")

package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.VideoProgressRemoteApi
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.createVideoProgressRemoteApi
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository.VideoProgressRemoteRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun GetRemoteVideoHistory(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
    authorizationManager: AuthorizationManager,
): GetRemoteVideoHistory {
    // The host is read once at construction, so later host changes do not reach this instance.
    val host = hostProvider.renritecHost
    // Ktorfit comes from the global Koin context, so Koin must be started first; the client must
    // also implement RequestExecutor or the cast throws.
    val api: VideoProgressRemoteApi = createVideoProgressRemoteApi(
        KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(host),
        networkClient as RequestExecutor,
    )
    val repository = VideoProgressRemoteRepositoryImpl(api)
    return GetRemoteVideoHistoryImpl(
        repository,
        authorizationManager,
    )
}
