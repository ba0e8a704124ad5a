/*
 * On attach, shows the feed item's source title, or an empty string when the source or its title
 * is null.
 */
package ru.renritec.app.ui.adapter.feed.title

import java.util.HashMap

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class TitlePresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?)
    : BaseResourcePresenter<TitleView>(feedItem, instanceState) {
    override fun onAttachView(view: TitleView) {
        view.setTitle(feedItem.feedSource?.title?:"")
    }

}
