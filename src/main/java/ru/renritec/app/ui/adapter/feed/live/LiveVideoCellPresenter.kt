/*
 * Binds a live-video feed item to its cell view when the view attaches, and lets callers push a
 * newer title later. Only LiveVideoFeedItem items are bound. Each field is set only when it and
 * its parents are non-null, so missing data leaves the view's previous content in place.
 */
package ru.renritec.app.ui.adapter.feed.live

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveVideoFeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class LiveVideoCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?): BaseResourcePresenter<LiveVideoCellView>(feedItem, instanceState) {

    private val TAG by lazy { LiveVideoCellPresenter::class.java.simpleName }

    fun updateTitle(title: String?) {
        // A null title is ignored, so the view keeps the title it already shows.
        if (title == null) return
        view?.setTitle(title)
    }

    override fun onAttachView(view: LiveVideoCellView) {
        super.onAttachView(view)
        // Any other FeedItem type gets no title, details, thumbnail or live mark from this method.
        if (feedItem is LiveVideoFeedItem) {
            (feedItem as LiveVideoFeedItem).currentTitle?.let {
                view.setTitle(it)
            }
            feedItem.feedSource?.name?.let {
                view.setDetails(it)
            }
            (feedItem as LiveVideoFeedItem).description?.thumbnailUrl?.let {
                view.setImageUrl(it)
            }
            (feedItem as LiveVideoFeedItem).description?.isLivestream?.let {
                view.setLiveMarkVisibility(it)
            }
        }
    }
}
