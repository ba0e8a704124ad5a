package ru.renritec.rutubecore.ui.fragment.submenu

import android.content.Context
import android.view.View
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.analytics.core.ContentType
import ru.renritec.common.navigation.routers.ComplaintRouter
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.common.showcase.ui.common.submenu.ActionSubmenu
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.submenu.AnalyticsActionSubmenu
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.rutubecore.manager.authoptions.AuthOptionsManager

/**
 * Base of the "more" menu of a video cell (written from its subclasses, the submenu factory, the
 * feed presenters and its Dagger members injector): a subclass picks the rows
 * ([getSubmenuItems]) and the share link ([getShareUrl]); [showSubmenu] shows them in the bottom
 * sheet of [SubmenuManager] and carries out the row the user picks. Its collaborators come from
 * Koin, as the feed presenters' do; the members injector may set the two managers again.
 */
abstract class VideoActionSubmenu(
    private val rootPresenter: ResourceRootPresenter,
    private val videoId: String,
    private val authorId: String? = null,
    private val sourceFrom: SourceFrom?,
    private val screenSlug: String?,
    protected val context: Context,
    private val view: View?,
    private val position: Int?,
    private val shelvePosition: Int? = null,
    private val shelveId: String? = null,
    private val currentPlayerVideoId: String? = null,
    private val playlistId: String? = null,
    private val contentType: ContentType,
) : ActionSubmenu, KoinComponent {

    lateinit var favouritesManager: FavouritesManager

    lateinit var authOptionsManager: AuthOptionsManager

    private val submenuManager: SubmenuManager = get()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        favouritesManager = get()
    }

    /** Tells this menu's picks from those of other menus shown through the same manager. */
    private val menuId = UUID.randomUUID().toString()

    /** What a row hands back when picked: the action, tagged with the menu that showed it. */
    private data class Pick(val menuId: String, val action: AnalyticsActionSubmenu) : Serializable

    private fun action(icon: Int, title: Int, action: AnalyticsActionSubmenu) =
        SubmenuItem.Action(icon, context.getString(title), Pick(menuId, action))

    val actionAddToWatchLater: SubmenuItem
        get() = action(R.drawable.ic_more_option_watch_later, R.string.submenu_add_to_watch_later, AnalyticsActionSubmenu.ADD_TO_WATCH_LATER)

    val actionRemoveFromWatchLater: SubmenuItem
        get() = action(R.drawable.ic_more_option_watch_later, R.string.submenu_remove_from_watch_later, AnalyticsActionSubmenu.REMOVE_FROM_WATCH_LATER)

    val actionDownload: SubmenuItem
        get() = action(R.drawable.ic_download, R.string.download_video, AnalyticsActionSubmenu.DOWNLOAD_VIDEO)

    val actionShare: SubmenuItem
        get() = action(R.drawable.ic_submenu_share, R.string.share, AnalyticsActionSubmenu.SHARE)

    val actionComplain: SubmenuItem
        get() = action(R.drawable.ic_submenu_complain, R.string.report_content, AnalyticsActionSubmenu.COMPLAIN_VIDEO)

    val actionRemoveFromHistory: SubmenuItem
        get() = action(R.drawable.ic_submenu_delete_from_history, R.string.submenu_remove_from_history, AnalyticsActionSubmenu.REMOVE_FROM_HISTORY)

    val actionRemoveFromLikedVideos: SubmenuItem
        get() = action(R.drawable.ic_submenu_delete_from_history, R.string.submenu_remove_from_liked_videos, AnalyticsActionSubmenu.REMOVE_FROM_LIKED_VIDEOS)

    abstract fun getSubmenuItems(): List<SubmenuItem>

    abstract fun getShareUrl(): String

    /** Shows the rows and carries out the next pick, if it is one of this menu's rows. */
    fun showSubmenu() {
        submenuManager.observeSelection({ result ->
            val pick = result as? Pick
            if (pick != null && pick.menuId == menuId) {
                onAction(pick.action)
            }
        }, scope)
        submenuManager.showSubmenu(Submenu(title = context.getString(R.string.submenu_actions), items = getSubmenuItems()))
    }

    private fun onAction(action: AnalyticsActionSubmenu) {
        getKoin().getOrNull<SubmenuAnalyticsTracker>()?.trackResult(
            analyticsActionSubmenu = action,
            videoId = videoId,
            authorId = authorId,
            position = position,
            shelvePosition = shelvePosition,
            shelveId = shelveId,
            playerCurrentVideoId = currentPlayerVideoId,
            playlistId = playlistId,
            contentType = contentType,
        )
        when (action) {
            AnalyticsActionSubmenu.ADD_TO_WATCH_LATER,
            AnalyticsActionSubmenu.REMOVE_FROM_WATCH_LATER -> favouritesManager.toggleFavourite(
                videoId = videoId,
                onError = { reason ->
                    // A guest is asked to sign in first.
                    if (reason == FavouritesManager.Reason.Unauthorized) rootPresenter.openAuth(null)
                },
            )
            AnalyticsActionSubmenu.SHARE -> rootPresenter.showShare(getShareUrl())
            AnalyticsActionSubmenu.COMPLAIN_VIDEO -> get<ComplaintRouter>().toComplaint(videoId, contentType.paramValue, false)
            AnalyticsActionSubmenu.REMOVE_FROM_HISTORY -> deleteFromHistory(position)
            AnalyticsActionSubmenu.REMOVE_FROM_LIKED_VIDEOS -> scope.launch { get<LikesRepository>().deleteLike(videoId) }
            // Saving a video offline needs its media item and description, which the player's
            // download controller takes; the cell's menu has neither.
            AnalyticsActionSubmenu.DOWNLOAD_VIDEO -> Unit
        }
    }

    open fun deleteFromHistory(position: Int?) {
        get<WatchHistoryManager>().deleteWatchedVideoById(videoId, position)
    }
}
