package feedinfo

import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * A clicked feed item as the app analytics logger reads it (written from the logger's calls): the
 * item, the source it was shown under and its own name, each possibly missing.
 */
interface FeedItemInfo {
    fun getFeedItem(): FeedItem?
    fun getSource(): String?
    fun getFeedItemName(): String?
}
