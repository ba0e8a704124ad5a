package unnamed

import org.koin.dsl.module
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.main.feature.downloadedvideos.di.downloadedVideosModule
import ru.renritec.main.navigation.routers.DownloadedVideosRouterImpl

/** What the phone's downloaded-videos screen resolves that the started graph does not bind. */
val mdownloadsGraphModule = module {
    // The screen's view model and its analytics tracker, as the feature's module declares them.
    includes(downloadedVideosModule)
    // The downloads screens' routes over the phone root's router.
    factory<DownloadedVideosRouter> { DownloadedVideosRouterImpl(get()) }
}
