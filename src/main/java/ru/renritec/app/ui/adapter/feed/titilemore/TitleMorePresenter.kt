/*
 * On attach, puts the feed item's source title into the view, or an empty string when the source
 * or its title is null.
 */
package ru.renritec.app.ui.adapter.feed.titilemore

import java.util.HashMap

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class TitleMorePresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?)
    : BaseResourcePresenter<TitleMoreView>(feedItem, instanceState) {
    override fun onAttachView(view: TitleMoreView) {
        view.setTitle(feedItem.feedSource?.title ?: "")
    }

}
