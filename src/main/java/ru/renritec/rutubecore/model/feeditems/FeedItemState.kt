package ru.renritec.rutubecore.model.feeditems

/**
 * The state of a [StatefulFeedItem] (written from the root presenter, which names only NORMAL).
 */
enum class FeedItemState {
    NORMAL,
}
