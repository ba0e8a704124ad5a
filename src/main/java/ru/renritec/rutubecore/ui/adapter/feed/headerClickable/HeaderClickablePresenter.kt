/*
 * Presents the clickable feed header's title. On attach it shows the feed source title lowercased
 * and then capitalised, so "MY FEED" becomes "my feed" and then "My feed". A missing source or
 * title shows an empty string.
 */
package ru.renritec.rutubecore.ui.adapter.feed.headerClickable

import header.HeaderClickableView
import java.util.HashMap
import java.util.Locale
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItemWithTabId
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView

class HeaderClickablePresenter(
    feedItem: DecoratorFeedItemWithTabId,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter(
    feedItem,
    instanceState
) {

    override fun onAttachView(view: BaseResourceView) {
        // An attached view that does not implement HeaderClickableView makes this cast throw
        // ClassCastException.
        val v = (view as HeaderClickableView)
        val previousTitle = feedItem.feedSource?.title?.lowercase(Locale.getDefault())
        v.setTitle(previousTitle?.capitalize(Locale.getDefault()) ?: "")
    }
}
