/*
 * Default action submenu for a video in a playlist or any other feed not handled separately. It
 * offers watch-later, download, share and complain actions. It shows itself on construction and
 * builds share links that take the shorts content type into account.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import android.view.View
import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.common.showcase.utils.ShareVideoUtil
import ru.renritec.mainbottomsheet.submenu.SubmenuItem

class PlaylistSubmenu(
    private val rootPresenter: ResourceRootPresenter,
    private val videoId: String,
    authorId: String?,
    sourceFrom: SourceFrom?,
    view: View,
    screenSlug: String?,
    position: Int?,
    shelvePosition: Int? = null,
    shelveId: String?,
    private val contentType: ContentType
) : VideoActionSubmenu(
    rootPresenter = rootPresenter,
    videoId = videoId,
    authorId = authorId,
    sourceFrom = sourceFrom,
    screenSlug = screenSlug,
    context = view.context,
    view = view,
    position = position,
    shelvePosition = shelvePosition,
    shelveId = shelveId,
    contentType = contentType,
) {

    /**
     * This runs after this class's properties are assigned, so videoId is set by the time the
     * items are built.
     */
    init {
        showSubmenu()
    }

    override fun getSubmenuItems(): List<SubmenuItem> {
        // The first item depends on favourite status: an already favourite video gets "remove from
        // watch later", any other gets "add to watch later". Download, share and complain always
        // follow in that order.
        return buildList {
            if (!favouritesManager.isVideoFavourite(videoId)) {
                add(actionAddToWatchLater)
            } else {
                add(actionRemoveFromWatchLater)
            }
            add(actionDownload)
            add(actionShare)
            add(actionComplain)
        }
    }

    override fun getShareUrl(): String {
        // No pepper or video URL is passed. The final flag is true only for SHORTS content.
        return ShareVideoUtil.createShareUrl(rootPresenter.renritecHost, videoId, null, null, contentType == ContentType.SHORTS)
    }
}
