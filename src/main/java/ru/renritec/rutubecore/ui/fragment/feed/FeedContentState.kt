package ru.renritec.rutubecore.ui.fragment.feed

/**
 * What the feed screen shows (written from its callers, FeedView.switchTo and the feed fragment):
 * the list, the loader, nothing yet before the first load, or the empty stub.
 */
enum class FeedContentState {
    LIST, LOADING, PRELOADING, EMPTY
}
