/*
 * Defines the contract for channel subscriptions. It exposes observable state as flows, per-URL
 * status lookups and toggles with optional callbacks. Deprecated listener-based methods remain
 * alongside, pointing callers to the newer status and toggle calls.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscriptionsChangeListener
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.SubscriptionEvent

interface SubscriptionsManager {
    val subscriptions: StateFlow<List<Subscription>>

    /**
     * Unlike the StateFlows beside it, this plain Flow holds no current value that can be read at
     * once.
     */
    val subscriptionsCount: Flow<Int>

    val isSubscriptionsFetching: StateFlow<Boolean>

    val subscriptionEvent: Flow<SubscriptionEvent>

    /**
     * Returns a SubscribableStatus value with only val fields, so this result does not change
     * after the call.
     */
    fun getSubscriptionStatus(
        subscriptionUrl: String,
    ): SubscribableStatus

    /**
     * videoId and both callbacks default to null, so a caller may toggle with only the URL and
     * receive no outcome callback.
     */
    fun toggleSubscription(
        subscriptionUrl: String,
        videoId: String? = null,
        onSubscribed: (() -> Unit)? = null,
        onUnSubscribed: (() -> Unit)? = null,
        )

    /**
     * Both parameters are nullable, so callers may pass values that are absent.
     */
    fun updateSubscribersCount(
        authorId: Int?,
        subscribers: Long?,
    )

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    fun addListener(subscribable: ISubscribable)

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    fun removeListener(subscribable: ISubscribable)

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    fun addSubscriptionsChangeListener(listener: ISubscriptionsChangeListener)

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    fun removeSubscriptionsChangeListener(listener: ISubscriptionsChangeListener)

    @Deprecated("Use toggleSubscription")
    fun toggleSubscriptionLegacy(
        item: ISubscribable,
        onSubscribed: (() -> Unit)? = null,
        onUnSubscribed: (() -> Unit)? = null,
    )

    @Deprecated("Use toggleBell")
    fun toggleBellLegacy(
        item: ISubscribable,
        subscriptionType: SubscriptionType,
    )
}
