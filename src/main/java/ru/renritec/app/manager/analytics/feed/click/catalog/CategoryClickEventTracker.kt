package ru.renritec.app.manager.analytics.feed.click.catalog

import ru.renritec.app.model.feeditems.FeedItem

/**
 * Analytics contract for a click on a category shown as a feed item.
 */
interface CategoryClickEventTracker {

    /**
     * Отправка события клика по категории.
     *
     * @feedItem элемент фида
     */
    fun onCategoryClick(feedItem: FeedItem)
}
