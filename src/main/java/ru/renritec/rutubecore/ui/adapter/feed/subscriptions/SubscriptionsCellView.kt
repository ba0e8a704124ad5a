/*
 * A subscriptions cell that shows a nullable title, a list of DefaultFeedItem resources and a
 * display mode from SubscriptionInfoFeedItem.CellMode.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptions

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider

interface SubscriptionsCellView : BaseResourceView {
    fun setTitle(name: String?)
    /**
     * The IPresenterListProvider arrives in the same call as the list; the interface does not keep
     * it as a property.
     */
    fun setItems(resources: List<DefaultFeedItem>, presenterPrivider: IPresenterListProvider)
    fun setMode(mode: SubscriptionInfoFeedItem.CellMode)
}
