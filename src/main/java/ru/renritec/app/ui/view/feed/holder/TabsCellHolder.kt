/*
 * Implements TabsCellView by handing each TabsFeedItem straight to the wrapped TabsView through
 * setData. Passing any other view type makes construction fail with ClassCastException.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import ru.renritec.app.ui.view.TabsView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.app.model.feeditems.TabsFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.tv.tabs.TabsCellView

class TabsCellHolder(
    view: View
) : BaseResourceHolder(view), TabsCellView {
    private val tabsView: TabsView = view as TabsView

    override fun bind(feedItem: TabsFeedItem) {
        tabsView.setData(feedItem)
    }
}
