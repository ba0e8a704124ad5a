/*
 * Builds the action menu for a video in the watch history on top of VideoActionSubmenu, which
 * supplies the action items, favouritesManager and the history handling. Building the object calls
 * showSubmenu. The overrides give the item list, the share link and the history position.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import android.view.View

import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.common.showcase.utils.ShareVideoUtil
import ru.renritec.mainbottomsheet.submenu.SubmenuItem

internal class WatchHistoryPlaylistSubmenu(
    private val rootPresenter: ResourceRootPresenter,
    private val videoId: String,
    sourceFrom: SourceFrom?,
    view: View,
    screenSlug: String?,
    private val position: Int?,
    shelvePosition: Int?,
    shelveId: String?,
    private val contentType: ContentType,
) : VideoActionSubmenu(
    rootPresenter = rootPresenter,
    videoId = videoId,
    sourceFrom = sourceFrom,
    screenSlug = screenSlug,
    context = view.context,
    view = view,
    position = position,
    shelvePosition = shelvePosition,
    shelveId = shelveId,
    contentType = contentType
) {
    /**
     * Runs after the superclass constructor, when videoId, position and contentType are already
     * assigned.
     */
    init {
        showSubmenu()
    }

    override fun getSubmenuItems(): List<SubmenuItem> {
        return buildList {
            // Only one watch-later action appears: add when the video is not a favourite, remove
            // when it is. Download, remove from history, share and complain always follow in that
            // order.
            if (!favouritesManager.isVideoFavourite(videoId)) {
                this.add(actionAddToWatchLater)
            } else {
                this.add(actionRemoveFromWatchLater)
            }
            this.add(actionDownload)
            this.add(actionRemoveFromHistory)
            this.add(actionShare)
            this.add(actionComplain)
        }
    }

    /**
     * The link uses the presenter's host and videoId as the hash, and is a shorts link only for
     * ContentType.SHORTS.
     */
    override fun getShareUrl(): String {
        return ShareVideoUtil.createShareUrl(
            host = rootPresenter.renritecHost,
            videoHash = videoId,
            isShortsLink = contentType == ContentType.SHORTS
        )
    }

    /**
     * The argument is ignored, so the position given to the constructor is always the one passed
     * on.
     */
    override fun deleteFromHistory(position: Int?) {
        super.deleteFromHistory(this.position)
    }
}
