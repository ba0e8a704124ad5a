/*
 * On attach, gives a clickable header its title from the item's info title, lowercased and then
 * capitalized at the first letter in the default locale.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.headerClickable

import resource.ResourceView
import java.util.Locale
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import tvfeed.HeaderClickableFeedItem

class HeaderClickablePresenter(feedItem: HeaderClickableFeedItem) : BaseResourcePresenter<ResourceView>(feedItem) {

    override fun onAttachView(view: ResourceView) {
        // For example, "TOP CHANNELS" becomes "Top channels". A missing info or title gives an
        // empty string.
        val title = feedItem.info?.title?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()).orEmpty()
        view.setTitle(title)
    }
}
