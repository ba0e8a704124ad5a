/*
 * Presenter for the search empty stub. It adds nothing to BaseResourcePresenter, so all of its
 * behaviour is inherited.
 */
package ru.renritec.rutubecore.ui.adapter.feed.search

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView as ResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

internal class SearchEmptyStubPresenter(feedItem: FeedItem) : BaseResourcePresenter<ResourceView>(feedItem)
