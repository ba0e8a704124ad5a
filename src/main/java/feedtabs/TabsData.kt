// The tab strip of a feed (the channel, its tabs and the selected tab); written from its callers TabsView and PlaylistFragment.
package feedtabs

import ru.renritec.app.RtApp
import ru.renritec.app.model.feeditems.FeedItem
import unnamed.TvTab

data class TabsData(
    val channelId: Int? = null,
    val tabs: List<TvTab>? = null,
    val selectedTabId: Long? = null
) : FeedItem(null, RtApp.component.cellStyleProvider.tabs(), null) {
    /**
     * Id is always null, as for the other tab strip item (TabsFeedItem).
     */
    override fun uniqueId(): String? {
        return null
    }

    companion object {
        /** No channel, no tabs and no selection. */
        @JvmStatic
        val DEFAULT: TabsData by lazy { TabsData() }
    }
}
