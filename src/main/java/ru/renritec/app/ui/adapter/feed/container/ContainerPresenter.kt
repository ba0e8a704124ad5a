/*
 * Binds a container feed item to a ContainerView and acts as the presenter source for the
 * container's inner row. On attach it pushes the inner items, chooses the title mode and
 * background from the cell style and source extras, and restores the saved scroll offset. On
 * detach it records that offset.
 */
package ru.renritec.app.ui.adapter.feed.container

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.network.style.CellStyleImpl as CellStyle
import ru.renritec.app.network.style.CellStyleResolver
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider

class ContainerPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<ContainerView>(feedItem, instanceState), IPresenterListProvider {

    /**
     * Horizontal offset in pixels, starting at 0 and carried between detach and the next attach.
     */
    private var lastScroll: Int = 0

    override fun isBlack(): Boolean = parentPresenter?.isBlack ?: false

    override fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>? {
        // Builds a new presenter on every call, or returns null when the position is past the end
        // of innerFeedItems. The child presenter inherits this presenter's parent and root.
        return (feedItem as InlineFeedItem).innerFeedItems.getOrNull(position)?.let {
            CellStyleResolver.createPresenter(it, null)?.apply {
                parentPresenter = this@ContainerPresenter.parentPresenter
                rootPresenter = this@ContainerPresenter.rootPresenter
            }
        }
    }

    override fun onAttachView(view: ContainerView) {
        // This call comes first so that the holder has an adapter before its scroll offset is
        // restored at the end.
        view.setItems((feedItem as InlineFeedItem).innerFeedItems, this)

        val cellStyle = feedItem.cellStyle
        // These two styles hide both the title and the "more" link. Every other style gets a text
        // title, and its "more" visibility is left unchanged.
        if (cellStyle == CellStyle.CardFastLinkContainer ||
            cellStyle == CellStyle.TvShowPreviewContainer
        ) {
            view.setTitleVisibility(false)
            view.setMoreVisibility(false)
        } else {
            view.setTitle(feedItem.feedSource?.title)
        }
        val logo = (feedItem as? InlineFeedItem)?.feedSource?.extraParams?.logoPng
        val bg = (feedItem as? InlineFeedItem)?.feedSource?.extraParams?.bgPng
        // For the first-tab style, a logo replaces the text title because setTitleImage hides the
        // text.
        if (feedItem.cellStyle == CellStyle.CardFilmsContainerFirstTab && logo != null) {
            view.setTitleImage(logo)
        }
        val isCardFilmsContainerFirstTab = feedItem.cellStyle == CellStyle.CardFilmsContainerFirstTab
        if (bg != null) {
            view.setBackgroundImage(bg, isCardFilmsContainerFirstTab)
        } else {
            view.clearBackgroundImage(isCardFilmsContainerFirstTab)
        }
        // Restores the offset that onDetachView saved.
        view.scrollX = lastScroll
    }

    override fun onDetachView(view: ContainerView) {
        lastScroll = view.scrollX
    }
}
