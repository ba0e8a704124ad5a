package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadVideoAndNotificationListenerController
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadVideoController
import ru.renritec.main.feature.videooffline.downloadcontroller.DownloadVideoControllerImpl
import ru.renritec.main.feature.videooffline.downloadcontroller.OnDownloadNotificationListener
import ru.renritec.main.feature.videooffline.metadatainteractor.domain.VideoMetaDataInteractor
import ru.renritec.main.feature.videooffline.metadatainteractor.domain.VideoMetaDataInteractorImpl
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain.ImageDeleteUseCase
import ru.renritec.miltiplatform.shared.video.offline.imageusecase.domain.ImageSaveUseCase
import ru.renritec.mutliplatform.shared.video.offline.videometadata.di.videoMetaDataModule

/** What the offline download controller (the video's "Download" button) resolves that the started graph does not bind. */
val downloadctlGraphModule = module {
    // The downloaded videos' metadata store (its SQLite data source over the app's driver factory).
    includes(videoMetaDataModule)
    // The metadata interactor: the video's images kept on the device, then its metadata under the signed-in user.
    factory<VideoMetaDataInteractor> {
        VideoMetaDataInteractorImpl(ImageDeleteUseCase(androidContext()), ImageSaveUseCase(androidContext()), get(), get())
    }
    // One controller for each screen that asks; it starts downloads through the app's download service (media3 index).
    factory {
        DownloadVideoControllerImpl(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate), get(), get())
    } binds arrayOf(DownloadVideoController::class, DownloadVideoAndNotificationListenerController::class, OnDownloadNotificationListener::class)
}
