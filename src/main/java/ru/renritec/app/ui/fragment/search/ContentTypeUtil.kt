/*
 * Builds a content-type string from four resource fields of a feed item by passing them, in order,
 * to ContentType.from.
 */
package ru.renritec.app.ui.fragment.search

import contenttype.ContentType

import feed.ResourceFeedItem

fun getContentType(feedItem: ResourceFeedItem): String {
    return ContentType.from(
        feedItem.resource.liveEventAnonce,
        feedItem.resource.livestream,
        feedItem.resource.isShorts,
        feedItem.resource.isVk,
    ).asString()
}
