package feeditemtypes

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A feed item that links to a sub-tab of the same screen (written from its callers): a click on it
 * makes the tabs presenter switch to the tab with [tabId].
 */
class SubTabLinkItem(
    val tabId: Long,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
) : FeedItem(feedSource, cellStyle) {
    override fun uniqueId(): String = tabId.toString()
}
