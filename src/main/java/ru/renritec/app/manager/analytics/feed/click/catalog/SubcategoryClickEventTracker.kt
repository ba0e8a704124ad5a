package ru.renritec.app.manager.analytics.feed.click.catalog

import ru.renritec.app.model.feeditems.FeedItem
import unnamed.TvTab

/**
 * Analytics contract for subcategory clicks. The tab may be null.
 */
interface SubcategoryClickEventTracker {

    /**
     * Отправка события клика по подкатегории.
     *
     * @feedItem элемент фида
     * @tab таб подкатегории
     */
    fun onSubcategoryClick(feedItem: FeedItem, tab: TvTab?)
}
