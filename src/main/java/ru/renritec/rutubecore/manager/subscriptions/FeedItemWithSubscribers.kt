/*
 * Lets a feed item say whether it supports subscriber-count updates and produce an updated item of
 * type T, or null.
 */
package ru.renritec.rutubecore.manager.subscriptions

import ru.renritec.core.ResourcesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem

interface FeedItemWithSubscribers<T : FeedItem> {
    val isSupportUpdateSubscribers: Boolean

    fun updateSubscribers(subscribersCount: Long, resourcesProvider: ResourcesProvider): T?
}
