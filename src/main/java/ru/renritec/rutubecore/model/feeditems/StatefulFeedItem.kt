package ru.renritec.rutubecore.model.feeditems

/**
 * An item with a state (written from the root presenter, its caller): a click does something only
 * in the [FeedItemState.NORMAL] state.
 */
interface StatefulFeedItem {
    val state: FeedItemState
}
