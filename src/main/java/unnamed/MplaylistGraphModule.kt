package unnamed

import org.koin.dsl.module
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.main.navigation.routers.CustomScreenRouterImpl
import ru.renritec.player.downloadmanager.domain.downloadchecks.DownloadChecksInteractor
import ru.renritec.player.downloadmanager.domain.downloadchecks.DownloadChecksInteractorImpl
import ru.renritec.player.downloadmanager.manager.PlayerIndexVideoDownloadManager
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager

/** What the phone's playlist page (PlaylistFragment) resolves that the start does not bind. */
val mplaylistGraphModule = module {
    // The playlist's info, author and offline info from the host (the first commit's player playlist API module).
    includes(ru.renritec.rutubecore.manager.playlist.api.di.playlistApiModule)
    // The playlist download's checks (the built implementation).
    factory<DownloadChecksInteractor> { DownloadChecksInteractorImpl() }
    // The custom screens' route over the phone root's router.
    factory<CustomScreenRouter> { CustomScreenRouterImpl(get()) }
    // The video download manager over the player's download index.
    single<VideoDownloadManager> { PlayerIndexVideoDownloadManager(get()) }
}
