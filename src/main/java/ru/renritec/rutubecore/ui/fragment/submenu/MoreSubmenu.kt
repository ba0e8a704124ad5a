/*
 * Action submenu for the video open in the player. Unlike the feed submenus, it takes an explicit
 * context, may have no anchor view, and forwards the current player video and playlist ids to the
 * base class. It shows itself when constructed and builds share links from a pepper and a video
 * URL.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import android.content.Context
import android.view.View
import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.common.showcase.utils.ShareVideoUtil
import ru.renritec.mainbottomsheet.submenu.SubmenuItem

class MoreSubmenu(
    private val rootPresenter: ResourceRootPresenter,
    currentPlayerVideoId: String,
    private val pepper: String?,
    view: View?,
    private val videoUrl: String?,
    sourceFrom: SourceFrom,
    screenSlug: String?,
    context: Context,
    position: Int?,
    private val videoId: String,
    playlistId: String?,
    authorId: String?,
    contentType: ContentType,
) : VideoActionSubmenu(
    rootPresenter = rootPresenter,
    videoId = videoId,
    authorId = authorId,
    sourceFrom = sourceFrom,
    screenSlug = screenSlug,
    context = context,
    view = view,
    position = position,
    currentPlayerVideoId = currentPlayerVideoId,
    playlistId = playlistId,
    contentType = contentType,
) {

    /**
     * This runs after this class's properties are set, so videoId is available when showSubmenu
     * asks for the items.
     */
    init {
        showSubmenu()
    }

    override fun getSubmenuItems(): List<SubmenuItem> {
        // Both branches list the same four actions, in the same order. They differ only in the
        // first item: "remove from watch later" when the video is already a favourite, and "add to
        // watch later" otherwise.
        return if (!favouritesManager.isVideoFavourite(videoId)) {
            mutableListOf(
                actionAddToWatchLater,
                actionDownload,
                actionShare,
                actionComplain,
            )
        } else {
            mutableListOf(
                actionRemoveFromWatchLater,
                actionDownload,
                actionShare,
                actionComplain,
            )
        }
    }

    override fun getShareUrl(): String {
        // Unlike the feed submenus, this link passes the pepper and the video URL, which may be
        // null, and sends no shorts flag.
        return ShareVideoUtil.createShareUrl(rootPresenter.renritecHost, videoId, pepper, videoUrl)
    }
}
