// The channel a channel cell shows, read from its feed item's resource, and the cell's subscription state flow; written from its caller ChannelCellPresenter.
package ru.renritec.app.ui.adapter.feed.channel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscribableStatus
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A channel item's resource is the channel itself. */
fun DefaultFeedItem.channel(): ChannelCellModel = ChannelCellModel(resource)

class ChannelCellModel(private val resource: RtResourceResult) {
    /** The channel's video count; 0 when the resource has none. */
    fun subscriptions(): Long = resource.videosCount ?: 0L

    /** The channel's subscriber count; 0 when the resource has none. */
    fun subscribers(): Long = resource.subscribersCount ?: 0L

    fun title(): String = resource.getAuthorName()

    fun avatar(): String? = resource.getAvatar()

    fun official(): Boolean = resource.isOfficial ?: false

    /** The channel's subscription URL, which the subscription manager keys its state by. */
    fun uri(): String? = resource.subscriptionUrl

    fun id(): Int? = resource.author?.id
}

/**
 * The channel's subscription state, again on every change of the user's subscriptions; a repeated
 * state is not emitted twice.
 */
fun SubscriptionsManager.observe(subscriptionUrl: String): Flow<SubscribableStatus> =
    subscriptions.map { getSubscriptionStatus(subscriptionUrl) }.distinctUntilChanged()
