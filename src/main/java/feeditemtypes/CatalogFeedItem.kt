package feeditemtypes

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.model.feeditems.CategoryFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.InlineFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A catalog row (written from its callers): the tabs presenter builds one from a catalog tab's
 * source to open that tab's screen and tells catalog screens by it; it is the catalog category
 * item the root presenter opens like a tabs item and the feed list reads the subcategory of.
 */
class CatalogFeedItem(
    items: List<FeedItem>,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    override val subcategoryId: String?,
) : InlineFeedItem(items, feedSource, cellStyle), CategoryFeedItem
