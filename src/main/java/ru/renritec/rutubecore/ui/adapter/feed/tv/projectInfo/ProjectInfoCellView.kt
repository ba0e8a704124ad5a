/*
 * A TV project info cell that takes a ProjectInfoFeedItem through its only method, setItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.projectInfo

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.ProjectInfoFeedItem

interface ProjectInfoCellView : BaseResourceView {

    fun setItem(feedItem: ProjectInfoFeedItem)

}
