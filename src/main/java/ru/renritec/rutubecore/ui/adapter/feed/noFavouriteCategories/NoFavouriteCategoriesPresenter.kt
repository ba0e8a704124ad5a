package ru.renritec.rutubecore.ui.adapter.feed.noFavouriteCategories

import feed.FeedItem

import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter

/**
 * Adds nothing to BaseResourcePresenter, and its view type is left as Any.
 */
class NoFavouriteCategoriesPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<Any>(feedItem)
