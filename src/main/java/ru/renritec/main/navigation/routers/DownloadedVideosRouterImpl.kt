package ru.renritec.main.navigation.routers

import androidx.core.os.bundleOf
import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.routers.DownloadedVideosRouter as DownloadsRouter
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosFragment
import ru.renritec.main.feature.downloadedvideos.playlist.DownloadedPlaylistFragment
import ru.renritec.main.feature.downloadedvideos.playlist.DownloadedPlaylistViewModel

/**
 * The downloads screens' routes over the phone root's command router (written from its callers: the
 * main screen's offline stub, the playlist screen, the tabs). The downloads screen takes no source;
 * the downloaded playlist's page takes the playlist's id (its videos' downloads are keyed by it).
 */
class DownloadedVideosRouterImpl(private val rootRouter: NewRootActivityRouter) : DownloadsRouter {

    override fun toDownloadedVideosScreen(source: DownloadsRouter.DownloadsScreenSource) =
        rootRouter.pushFragment { DownloadedVideosFragment() }

    override fun toDownloadedPlaylistScreen(groupId: String, listId: String) =
        rootRouter.pushFragment {
            DownloadedPlaylistFragment().apply { arguments = bundleOf(DownloadedPlaylistViewModel.ARG_LIST_ID to listId) }
        }
}
