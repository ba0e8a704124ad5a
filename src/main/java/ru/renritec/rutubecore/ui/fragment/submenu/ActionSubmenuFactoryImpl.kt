/*
 * Picks which video action submenu to build for a feed item, based on the type of the item's feed
 * source. Watch-history and liked-videos feeds get their own submenus. Every other type, and a
 * null source, falls back to the playlist submenu. Each chosen submenu shows itself when it is
 * constructed, so calling the factory is enough to display it.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import android.view.View
import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.common.showcase.ui.common.submenu.ActionSubmenuFactory
import ru.renritec.showcase.data.model.feed.RtFeedSource

class ActionSubmenuFactoryImpl : ActionSubmenuFactory {

    override fun createActionSubmenu(
        feedSource: RtFeedSource?,
        rootPresenter: ResourceRootPresenter,
        videoId: String,
        author: String?,
        authorId: String?,
        sourceFrom: SourceFrom?,
        cvfMore: View,
        screenSlug: String?,
        position: Int?,
        shelveId: String?,
        contentType: ContentType,
        shelvePosition: Int?,
        index: Int?,
    ): VideoActionSubmenu {
        // A null feedSource makes feedSource?.type null, which lands in the else branch.
        return when (feedSource?.type) {
            RtFeedSource.ItemType.WatchHistory -> {
                WatchHistoryPlaylistSubmenu(
                    rootPresenter = rootPresenter,
                    videoId = videoId,
                    sourceFrom = sourceFrom,
                    view = cvfMore,
                    screenSlug = screenSlug,
                    position = position,
                    shelveId = shelveId,
                    shelvePosition = shelvePosition,
                    contentType = contentType,
                )
            }

            RtFeedSource.ItemType.LikedVideos -> {
                LikedVideosSubmenu(
                    rootPresenter = rootPresenter,
                    videoId = videoId,
                    sourceFrom = sourceFrom,
                    view = cvfMore,
                    screenSlug = screenSlug,
                    position = position,
                    shelveId = shelveId,
                    shelvePosition = shelvePosition,
                    contentType = contentType,
                )
            }

            else -> {
                // Unlike the other two branches, this one passes authorId and takes its position
                // from index rather than position. For example, with position = 3 and index = 0,
                // the playlist submenu receives 0.
                PlaylistSubmenu(
                    rootPresenter = rootPresenter,
                    videoId = videoId,
                    authorId = authorId,
                    sourceFrom = sourceFrom,
                    view = cvfMore,
                    screenSlug = screenSlug,
                    position = index,
                    shelveId = shelveId,
                    shelvePosition = shelvePosition,
                    contentType = contentType,
                )
            }
        }
    }
}
