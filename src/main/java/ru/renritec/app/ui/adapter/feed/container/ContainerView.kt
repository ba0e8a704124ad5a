/*
 * Lets ContainerPresenter drive the container row's items, title mode, "more" link, background
 * image and scroll offset. The scrollX property both reads and restores the row's horizontal
 * position.
 */
package ru.renritec.app.ui.adapter.feed.container

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider

interface ContainerView : BaseResourceView {

    fun setItems(resources: List<FeedItem>, presenterPrivider: IPresenterListProvider)
    fun setTitle(name: String?)
    fun setMoreVisibility(visible: Boolean)
    fun setTitleVisibility(visible: Boolean)
    var scrollX: Int
    fun setBackgroundImage(imageUrl: String, isCardFilmsContainerFirstTab: Boolean)
    fun clearBackgroundImage(isCardFilmsContainerFirstTab: Boolean)
    fun setTitleImage(imageUrl: String)
}
