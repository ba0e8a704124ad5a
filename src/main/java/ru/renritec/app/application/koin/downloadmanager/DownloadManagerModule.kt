/*
 * Defines a Koin module that wires up the VideoDownloadManager by hand inside one single
 * definition. Five dependencies come from the container, and the image repositories, use cases,
 * metadata repository and interactor are built locally without being registered, so no other
 * definition can resolve them. The steps follow the dependency chain: the repositories, then the
 * use cases, then the interactor, then the content-flow use case, and finally the manager the
 * block returns.
 */
package ru.renritec.app.application.koin.downloadmanager

import android.content.Context
import database.DriverFactory
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggleProvider
import ru.renritec.player.downloadmanager.data.datasource.VideoMetaDataDataSource
import ru.renritec.player.downloadmanager.data.repository.LocalImageRepositoryImpl
import ru.renritec.player.downloadmanager.data.repository.RemoteImageRepositoryImpl
import ru.renritec.player.downloadmanager.data.repository.VideoMetaDataRepositoryImpl
import ru.renritec.player.downloadmanager.domain.interactor.VideoMetaDataInteractorImpl
import ru.renritec.player.downloadmanager.domain.usecases.DownloadFeatureUseCase
import ru.renritec.player.downloadmanager.domain.usecases.GetDownloadContentWithMetaDataListAsFlowUseCase
import ru.renritec.player.downloadmanager.domain.usecases.ImageDeleteUseCase
import ru.renritec.player.downloadmanager.domain.usecases.ImageSaveUseCase
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager
import ru.renritec.player.downloadmanager.manager.factory.DefaultVideoDownloadManager

val videoDownloadManagerModule = module {
    single<VideoDownloadManager> {
        // Koin throws when any of these five types has no definition in a loaded module.
        val authorizationManager = get<AuthorizationManager>()
        val context = get<Context>()
        val driverFactory = get<DriverFactory>()
        val coroutineScope = get<CoroutineScope>()
        val featureToggleProvider = get<FeatureToggleProvider>()

        // Both image repositories are built from the same Context.
        val remoteImageRepository = RemoteImageRepositoryImpl(context = context)
        val localImageRepository = LocalImageRepositoryImpl(context = context)

        val imageSaveUseCase = ImageSaveUseCase(
            localImageRepository = localImageRepository,
            remoteImageRepository = remoteImageRepository
        )
        // Only the local repository is passed for deletion, while saving receives both
        // repositories.
        val imageDeleteUseCase = ImageDeleteUseCase(
            localImageRepository = localImageRepository
        )
        val downloadFeatureUseCase = DownloadFeatureUseCase(featureToggleProvider)

        // The data source is created here from the driver factory and is held only by this
        // repository, which also receives the shared coroutine scope.
        val videoMetaDataRepository = VideoMetaDataRepositoryImpl(
            dataSource = VideoMetaDataDataSource(driverFactory),
            coroutineScope = coroutineScope
        )

        // This single interactor instance goes to both the content-flow use case and the manager,
        // so both work over the same repository and image use cases.
        val videoMetaDataInteractor = VideoMetaDataInteractorImpl(
            imageSaveUseCase = imageSaveUseCase,
            deleteUseCase = imageDeleteUseCase,
            repository = videoMetaDataRepository,
            authorizationManager = authorizationManager
        )
        val getDownloadContentUseCase = GetDownloadContentWithMetaDataListAsFlowUseCase(
            videoMetaDataInteractor
        )
        // As the lambda's last expression, this object becomes the registered
        // VideoDownloadManager.
        DefaultVideoDownloadManager(
            getDownloadContentWithMetaDataFlowUseCase = getDownloadContentUseCase,
            downloadFeatureUseCase = downloadFeatureUseCase,
            videoMetaDataInteractor = videoMetaDataInteractor,
        )
    }
}
