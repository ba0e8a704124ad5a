/*
 * Adds nothing to BaseResourcePresenter for this cell and uses Any as its view type.
 */
package ru.renritec.rutubecore.ui.adapter.feed.noFavouriteCategories

import ru.renritec.rutubecore.model.feeditems.FeedItem

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class NoFavouriteCategoriesPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<Any>(feedItem)
