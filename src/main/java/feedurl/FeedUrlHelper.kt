package feedurl

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.getAbsoluteUrl
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * A feed item's link as an absolute URL on the endpoint's base (written from the app analytics
 * logger's feed item click; the resolution is the core network's getAbsoluteUrl).
 */
object FeedUrlHelper {

    /**
     * The URL of the item's resource; null for items that carry no resource or whose link fails to
     * resolve.
     */
    fun resolveUrl(feedItem: FeedItem?, baseUrl: String): String? =
        (feedItem as? DefaultFeedItem)?.let { resolveUrlOf(it.resource, baseUrl) }

    fun resolveUrlOf(resource: RtResourceResult, baseUrl: String): String? =
        getAbsoluteUrl(resource, baseUrl)
}
