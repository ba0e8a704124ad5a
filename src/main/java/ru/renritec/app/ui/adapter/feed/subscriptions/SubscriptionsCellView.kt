/*
 * Declares what a subscriptions cell presenter can ask of its view: the list of items, the display
 * mode and the title. noNeedForRegistrationButton defaults to false.
 */
package ru.renritec.app.ui.adapter.feed.subscriptions

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.SubscriptionInfoFeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider

interface SubscriptionsCellView : BaseResourceView {
    fun setItems(resources: List<DefaultFeedItem>, presenterPrivider: IPresenterListProvider)
    fun setMode(mode: SubscriptionInfoFeedItem.CellMode, noNeedForRegistrationButton: Boolean = false)
    fun setTitle(name: String?)
}
