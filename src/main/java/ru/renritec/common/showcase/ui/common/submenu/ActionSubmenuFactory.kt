/*
 * Declares one factory method that builds an ActionSubmenu for a video from its feed source,
 * author, screen and shelf position data and the cvfMore view. Only videoId, rootPresenter,
 * cvfMore and contentType are non-null; every other parameter accepts null.
 */
package ru.renritec.common.showcase.ui.common.submenu

import android.view.View
import ru.renritec.analytics.core.ContentType
import ru.renritec.rutubecore.manager.analytics.SourceFrom
import ru.renritec.common.showcase.ui.common.feed.ResourceRootPresenter
import ru.renritec.showcase.data.model.feed.RtFeedSource

interface ActionSubmenuFactory {

    fun createActionSubmenu(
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
    ): ActionSubmenu
}
