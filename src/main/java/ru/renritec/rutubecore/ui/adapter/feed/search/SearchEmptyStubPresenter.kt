package ru.renritec.rutubecore.ui.adapter.feed.search

import resource.ResourceView
import feed.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter

/**
 * Adds nothing to the base presenter, because the stub shows fixed content.
 */
internal class SearchEmptyStubPresenter(feedItem: FeedItem) : BaseResourcePresenter<ResourceView>(feedItem)
