/*
 * A subscription inline cell gets a whole SubscriptionInlineFeedItem and, separately, a boolean
 * selection flag; neither setter has to come before the other.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptionInline

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.SubscriptionInlineFeedItem

interface SubscriptionInlineCellView : BaseResourceView {

    fun setItemSelection(isUnselected: Boolean)

    fun setItem(feedItem: SubscriptionInlineFeedItem)

}
