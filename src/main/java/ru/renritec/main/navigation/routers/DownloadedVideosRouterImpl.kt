package ru.renritec.main.navigation.routers

import android.util.Log
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.DownloadedVideosRouter as DownloadsRouter
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosFragment

/**
 * The downloads screens' routes over the phone root's command router (written from its callers: the
 * main screen's offline stub, the playlist screen, the tabs). The downloads screen takes no source;
 * the downloaded playlist screen is not part of the build and is reported in the log.
 */
class DownloadedVideosRouterImpl(private val rootRouter: NewRootActivityRouter) : DownloadsRouter {

    override fun toDownloadedVideosScreen(source: DownloadsRouter.DownloadsScreenSource) =
        rootRouter.pushFragment { DownloadedVideosFragment() }

    override fun toDownloadedPlaylistScreen(groupId: String, listId: String) {
        Log.w("DownloadedVideosRouter", "The downloaded playlist screen is not part of the build")
    }
}
