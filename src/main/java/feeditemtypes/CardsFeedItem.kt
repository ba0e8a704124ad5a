package feeditemtypes

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A row of cards (written from its callers): the tabs presenter tells it, like a catalog row, from
 * the items whose source loads their own tabs.
 */
class CardsFeedItem(
    items: List<FeedItem>,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
) : InlineFeedItem(items, feedSource, cellStyle)
