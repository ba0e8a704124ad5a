/*
 * Lists the feed kinds that FeedTypeResolver can assign to an item.
 */
package ru.renritec.app.manager.analytics.feed

enum class FeedType {
    CATALOG_CATEGORY,
    CATALOG_SUBCATEGORY,
    CHANNEL,
    PLAYLIST,
    VIDEO
}
