/*
 * Assembles a SerialContentManagerImpl together with its whole object graph inside one factory
 * call. Four dependencies come from the Koin scope. The REST client, remote data source,
 * repository, validator and four use cases are constructed here rather than resolved. Data flows
 * from the remote data source into the repository, and that single repository feeds both the
 * validator and GetSerialContentUseCase. Only the network client and the host reach the REST
 * client configuration.
 */
package ru.renritec.player.main.di

import de.jensklingenberg.ktorfit.internal.b_2
import kotlin.jvm.internal.Lambda
import mediacontent.MediaContentInfoValidator
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import restclient.RestClientFactory
import ru.renritec.multiplatform.core.networkclient.utils.PangolinPathProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentClientConfig
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManagerImpl
import ru.renritec.multiplatform.shared.video.serialcontent.data.SerialContentRepository
import ru.renritec.multiplatform.shared.video.serialcontent.data.source.SerialContentRemoteDataSource
import ru.renritec.multiplatform.shared.video.serialcontent.domain.AutoUpdateLocalProgressUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.FindSeasonByVideoIdUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.GetSerialContentUseCase
import ru.renritec.multiplatform.shared.video.serialcontent.domain.IsSerialContentContainsVideoUseCase

/**
 * Follows Koin's two-argument definition shape of scope plus instance parameters. The parameters
 * are never read.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault16 : Lambda<SerialContentManagerImpl>(2), Function2<Scope, InstanceParams, SerialContentManagerImpl> {
    /**
     * Needs NetworkClient, RenritecHostProvider, PangolinPathProvider and VideoProgressManager. The
     * same NetworkClient instance must also be a b_2, or the cast below throws while the manager
     * is being built.
     */
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): SerialContentManagerImpl {
        // Lookups run in the order of these four lines, so a missing binding stops construction at
        // the first one that fails.
        val networkClient = scope.get(NetworkClient::class, null, null) as NetworkClient
        val renritecHostProvider = scope.get(RenritecHostProvider::class, null, null) as RenritecHostProvider
        val pangolinPathProvider = scope.get(PangolinPathProvider::class, null, null) as PangolinPathProvider
        val videoProgressManager = scope.get(VideoProgressManager::class, null, null) as VideoProgressManager
        // getHost() is called once, at build time. Its result goes into the config together with
        // the same network client instance that is used below.
        val restClient = RestClientFactory.create(
            SerialContentClientConfig(renritecHostProvider.getHost(), networkClient),
        )
        // The network client also serves as the request executor of the remote data source.
        val serialContentRemoteDataSource = SerialContentRemoteDataSource(restClient, networkClient as b_2)
        // The repository wraps the one remote data source built above. The same repository
        // instance is then shared by the validator and GetSerialContentUseCase.
        val serialContentRepository = SerialContentRepository(serialContentRemoteDataSource)
        // The validator needs both the path provider from the scope and the repository, so it must
        // be created after the repository.
        val mediaContentInfoValidator = MediaContentInfoValidator(pangolinPathProvider, serialContentRepository)
        // FindSeasonByVideoIdUseCase and IsSerialContentContainsVideoUseCase take no dependencies,
        // so their position among these lines is free.
        val findSeasonByVideoIdUseCase = FindSeasonByVideoIdUseCase()
        val getSerialContentUseCase = GetSerialContentUseCase(serialContentRepository, mediaContentInfoValidator)
        // This is the only use case given the VideoProgressManager taken from the scope.
        val autoUpdateLocalProgressUseCase = AutoUpdateLocalProgressUseCase(videoProgressManager)
        val isSerialContentContainsVideoUseCase = IsSerialContentContainsVideoUseCase()
        // The four use cases are passed positionally in the manager's constructor order: get
        // content, find season, auto-update progress, contains video.
        return SerialContentManagerImpl(
            getSerialContentUseCase,
            findSeasonByVideoIdUseCase,
            autoUpdateLocalProgressUseCase,
            isSerialContentContainsVideoUseCase,
        )
    }
}
