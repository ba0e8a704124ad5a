/*
 * Builds the video upload repository for dependency injection. It takes the URL provider, the host
 * provider and the upload manager from the Koin scope. It then wires two Ktorfit-created services,
 * one for uploads and one for upload status, into a data source and a remote source.
 * VideosRepositoryImpl combines those two sources with the upload manager.
 */
package ru.renritec.app.application.koin.upload

import de.jensklingenberg.ktorfit.internal.b_2
import kotlin.jvm.functions.Function2
import ktorfit.KtorfitFactory
import network.UrlProvider
import org.koin.core.scope.Scope
import params.InstanceParams
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.rutubecore.data.VideoUploadDataSource
import ru.renritec.rutubecore.data.VideoUploadRemoteSource
import ru.renritec.rutubecore.data.VideoUploadService
import ru.renritec.rutubecore.data.VideoUploadStatusService
import ru.renritec.rutubecore.data.VideosRepositoryImpl
import upload.UploadVideoManager

/**
 * Instance parameters are ignored, and each call builds new services, calling getHost() once for
 * each of them. The same UrlProvider serves as each service's client and, cast to b_2, as each
 * source's second argument. If the bound instance is not a b_2, the cast throws
 * ClassCastException.
 */
internal val uploadVideosRepositoryFactory: Function2<Scope, InstanceParams, Any> = { scope, _ ->
    val networkClient = scope.get<UrlProvider>()
    val hostProvider = scope.get<HostProvider>()
    val uploadVideoManager = scope.get<UploadVideoManager>()

    VideosRepositoryImpl(
        uploadVideoManager,
        VideoUploadDataSource(
            KtorfitFactory.create(
                VideoUploadService(
                    hostProvider.getHost(),
                    networkClient
                )
            ),
            networkClient as b_2,
        ),
        VideoUploadRemoteSource(
            KtorfitFactory.create(
                VideoUploadStatusService(
                    hostProvider.getHost(),
                    networkClient
                )
            ),
            networkClient as b_2,
        ),
    )
}
