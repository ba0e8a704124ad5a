/*
 * Reads a subscriber count and an author id from the two known feed item kinds, returning null for
 * any other kind, and turns a subscription event into a new count that is handed back to the
 * item's updateSubscribers.
 */
package ru.renritec.rutubecore.manager.subscriptions

import kotlin.math.max
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.model.FeedItemWithSubscribers
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.SubscriptionEvent
import ru.renritec.rutubecore.model.feeditems.UserMainHeaderFeedItem

fun FeedItem.getSubscribersCount(): Long? = when (this) {
    is UserMainHeaderFeedItem -> model.subscribersCount
    is DefaultFeedItem -> resource.subscribersCount ?: resource.`object`?.subscribersCount
    else -> null
}

fun FeedItem.getSubscriptionAuthorId(): Int? = when (this) {
    is UserMainHeaderFeedItem -> model.authorId
    is DefaultFeedItem -> resource.getAuthorId().takeIf { it != 0 } ?: resource.id?.toIntOrNull()
    else -> null
}

fun FeedItemWithSubscribers<FeedItem>.updateBySubscriptionEvent(
    resourcesProvider: ResourcesProvider,
    event: SubscriptionEvent
): FeedItem? = updateSubscribers(
    subscribersCount = event.updateSubscribers(oldSubscribers = (this as? FeedItem)?.getSubscribersCount()),
    resourcesProvider = resourcesProvider,
)

fun SubscriptionEvent.updateSubscribers(oldSubscribers: Long?): Long = when (this) {
    is SubscriptionEvent.SubscribersUpdated -> {
        // The event carries the absolute count, so the old value is ignored.
        subscribers
    }

    is SubscriptionEvent.SubscriptionChanged -> {
        // Subscribing adds one and unsubscribing removes one, never going below zero. For example,
        // an old count of 5 becomes 6 on subscribe, and a null old count becomes max(0, -1) = 0 on
        // unsubscribe.
        max(0L, (oldSubscribers ?: 0L) + (isSubscribed.takeIf { it }?.let { 1L } ?: -1L))
    }
}
