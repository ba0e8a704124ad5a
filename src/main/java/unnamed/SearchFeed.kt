package unnamed

import ru.renritec.app.model.feeditems.FeedItem

/**
 * A feed of the TV search results screen, written from its renderFeed: the rows ([items]) its
 * results feed shows.
 */
data class SearchFeed(val items: List<FeedItem>)
