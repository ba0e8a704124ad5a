package feedcell

import ru.renritec.app.model.feeditems.DefaultFeedItem

/**
 * A TV feed cell that binds a video feed item (written from its one implementation, the TV video
 * cell holder, which binds the item's resource on every bind; the TV side's video feed item is
 * [DefaultFeedItem], as in the exit and search view models).
 */
interface FeedCell {
    fun bind(feedItem: DefaultFeedItem)
}
