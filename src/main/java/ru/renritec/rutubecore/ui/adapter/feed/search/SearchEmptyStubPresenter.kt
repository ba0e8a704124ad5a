package ru.renritec.rutubecore.ui.adapter.feed.search

import resource.ResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter

/**
 * Adds nothing to the base presenter, because the stub shows fixed content.
 */
internal class SearchEmptyStubPresenter(feedItem: FeedItem) : BaseResourcePresenter<ResourceView>(feedItem)
