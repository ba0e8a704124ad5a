/*
 * Declares the commands a presenter sends to the root tabs screen: player size and fullscreen
 * changes, opening shorts, videos, playlists, upload, auth and phone binding screens, dialogs,
 * sharing and links. The presenter calls RootView$$State, which records each call as a command and
 * forwards it to every attached view, so an implementation receives each call either live or
 * replayed when it attaches. Only setTryAgainVisible and showTryLaterState keep their last value
 * for views that attach later; every other method is dropped once delivered.
 */
package ru.renritec.rutubecore.ui.activity.tabs

import dialog.FeedItemDialogData
import ru.renritec.rutubecore.model.feeditems.FeedItem
import handler.ResultHandler
import com.arellomobile.mvp.MvpView
import phonebinding.PhoneBindingSource
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.rutubecore.ui.fragment.tabs.CoreTabsFragment
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel
import ru.renritec.rutubecore.model.gallery.VideoItemGallery

interface RootView : MvpView {

    fun setAllowFullscreen(allowed: Boolean)

    fun goToShortsMode()

    fun exitFullscreen()

    fun setFullscreenMode(isFullscreen: Boolean)

    fun maximizePlayerScreen()

    fun showErrorDialog(header: String, text: String, quit: Boolean)

    fun setHiddenScreen(isHidden: Boolean)

    fun hidePlayer()

    /**
     * An override cannot redeclare these defaults, so tabParam null and fromCatalog false are
     * filled in where a caller omits them, before the state class records the command.
     */
    fun openTabsFragment(url: String, feedItem: FeedItem, tabParam: String? = null, fromCatalog: Boolean = false)

    fun openMainShorts(videoId: String)

    fun openShelfOnMainShorts(videoId: String)

    fun openUnknownShorts(videoId: String)

    fun openMinidramaShort(videoId: String)

    /**
     * With videoId left out, the state class stores null and forwards that null unchanged, both
     * live and on replay.
     */
    fun openChannelShorts(channelId: String, videoId: String? = null)

    fun openLinkWithApp(url: String)

    fun showShare(text: String)

    fun closePopFragment()

    fun resetScreens()

    fun showDialog(feedItem: FeedItemDialogData)

    fun showRootWarningDialog()

    fun onExternalIntent(url: String, isDeferred: Boolean)

    fun allowScreenSleep(allowed: Boolean)

    /**
     * The default true is filled in at the call site, so the recorded command always holds an
     * explicit value.
     */
    fun showVideo(videoId: String, isNeedStartAsSequenceOfCurrentPlaylist: Boolean = true)

    fun showPlaylist(playlistId: String, fromVideoId: String? = null, forceReload: Boolean = false)

    fun openStreamCreatingFragment()

    fun openLiveStreamingFragment(videoId: String)

    fun navigateToFeedScreen(fragment: CoreTabsFragment)

    fun openUploadVideoFragment(video: VideoItemGallery)

    fun openUploadVideoEdit(uploadingVideoStatusModel: UploadingVideoStatusModel)

    fun openAuth(
        aeSource: String? = null,
        eventElementLink: String? = null,
        skipNotification: Boolean = false,
        postAction: ResultHandler? = null,
    )

    /**
     * source has no default although it follows aeSource, so a caller that skips aeSource must
     * pass source by name, as the state class does when it forwards the call.
     */
    fun openPhoneBinding(
        aeSource: String? = null,
        source: PhoneBindingSource,
        postAction: ResultHandler? = null,
    )

    fun openUploadDeniedReason(deniedReasonArgs: DeniedReasonArgs)

    fun closeDraneVik()

    fun openDebugPanel()

    fun setTryAgainVisible(visible: Boolean)

    /**
     * The state of the requests the network executor holds to try later, with the offline mode and whether
     * downloaded videos are at hand (the presenter hands on each change of the three).
     */
    fun showTryLaterState(hasTryLaterRequests: Boolean, isOfflineMode: Boolean, hasDownloadedVideos: Boolean)

    fun openUrl(url: String)

    fun showPromoCodeInfoDialog(url: String)

    fun openSearch(query: String)

    fun showRalratix(url: String)

    fun minimizePlayer()

    fun maximizePlayer()

    fun animatePlayerOpen(resourceClickInfo: ResourceClickInfo)
}
