/*
 * Assembles a GetRemoteVideoProgress from its dependencies using the same host, Ktorfit and
 * repository wiring as the history factory, and also hands the feature provider and authorization
 * manager to GetRemoteVideoProgressImpl.
 */
@file:JvmName("GetRemoteVideoProgressKt")

package ru.renritec.multiplatform.shared.video.progressmanager.remote.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.VideoProgressRemoteApi
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.createVideoProgressRemoteApi
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository.VideoProgressRemoteRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun GetRemoteVideoProgress(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
    featureProvider: CoreFeatureProvider,
    authorizationManager: AuthorizationManager,
): GetRemoteVideoProgress {
    // Each call to this factory builds its own API and repository, reading the host at build time.
    val host = hostProvider.renritecHost
    // Construction needs a started default Koin context holding a KtorfitProvider, and a
    // NetworkClient that is also a RequestExecutor; otherwise it throws.
    val api: VideoProgressRemoteApi = createVideoProgressRemoteApi(
        KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(host),
        networkClient as RequestExecutor,
    )
    val repository = VideoProgressRemoteRepositoryImpl(api)
    return GetRemoteVideoProgressImpl(
        repository,
        featureProvider,
        authorizationManager,
    )
}
