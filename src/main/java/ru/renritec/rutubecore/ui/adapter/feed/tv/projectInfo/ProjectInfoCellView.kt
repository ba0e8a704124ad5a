package ru.renritec.rutubecore.ui.adapter.feed.tv.projectInfo

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.ProjectInfoFeedItem

interface ProjectInfoCellView : BaseResourceView {

    fun setItem(feedItem: ProjectInfoFeedItem)

}
