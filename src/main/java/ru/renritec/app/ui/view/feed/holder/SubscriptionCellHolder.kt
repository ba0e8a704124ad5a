/*
 * Passes a ResourceFeedItem to the SubscriptionView it wraps. A view of any other type makes the
 * field cast throw ClassCastException during construction.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.ui.view.SubscriptionView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import unnamed.ResourceFeedItem

class SubscriptionCellHolder(
    view: View
) : BaseResourceHolder(view) {
    private val subscriptionsView: SubscriptionView = view as SubscriptionView

    fun bind(feedItem: ResourceFeedItem) {
        subscriptionsView.setData(feedItem)
    }
}
