/*
 * Feed item holding a list of tabs, with an optional current tab, channel and catalog category.
 */
package ru.renritec.app.model.feeditems

import ru.renritec.app.RtApp
import ru.renritec.rutubecore.model.tab.Tab

class TabsFeedItem(val tabs: List<Tab>, val currentTabId:Long? = null, val channelId: Int? = null, val catalogCategoryId: String? = null):FeedItem(null, RtApp.component.cellStyleProvider.tabs(), null) {
    override fun uniqueId(): String? {
        return null
    }
}
