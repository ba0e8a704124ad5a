/*
 * Holds the signed-in user's subscriptions in a state flow and subscribes, unsubscribes and
 * switches all-notifications through the repository. The init coroutine fetches once if a user is
 * already signed in, then empties the list and refetches on every app user change. In-flight work
 * lives in the subscribing, unsubscribing and bellChanging sets; getSubscriptionStatus combines
 * them with the list, and notifyListeners pushes the result to the legacy ISubscribable listeners
 * after each change. The sets are plain collections with no locking; the coroutines that change
 * them run on Dispatchers.Main.immediate.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.factory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.subscriptions.ChannelNotificationSubscriptionsAnalyticsTracker
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscribableStatus
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManagerTracker
import ru.renritec.multiplatform.shared.managers.subscriptions.api.SubscriptionsRepository
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.SubscriptionsPaginator
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscribable
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscriptionsChangeListener
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.SubscriptionEvent
import ru.renritec.multiplatform.shared.managers.subscriptions.utils.getUserIdFromSubscriptionUrl
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState

/**
 * Keeps the signed-in user's subscriptions (all pages loaded at sign-in and on each user change) and toggles them
 * through the repository; the legacy listeners of a subscription URL get its state on every change.
 */
internal class SubscriptionsManagerImpl(
    private val authorizationManager: AuthorizationManager,
    private val subscriptionsPaginator: SubscriptionsPaginator,
    private val repository: SubscriptionsRepository,
    private val tracker: SubscriptionsManagerTracker?,
    private val channelNotificationTracker: ChannelNotificationSubscriptionsAnalyticsTracker?,
) : SubscriptionsManager {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; Main.immediate runs
     * launched code at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mutableSubscriptions = MutableStateFlow<List<Subscription>>(emptyList())
    private val mutableFetching = MutableStateFlow(false)
    /**
     * With 16 buffered slots, tryEmit in updateSubscribersCount succeeds without suspending until
     * 16 events wait for a lagging collector; there is no replay, so an event sent while nobody
     * collects is not seen later.
     */
    private val events = MutableSharedFlow<SubscriptionEvent>(extraBufferCapacity = 16)
    /**
     * URLs with a subscribe call in flight; together with unsubscribing it blocks a second toggle
     * of the same URL.
     */
    private val subscribing = mutableSetOf<String>()
    private val unsubscribing = mutableSetOf<String>()
    /**
     * URLs whose all-notifications switch is in flight; also reported as
     * isOnAllNotificationsSubscribing.
     */
    private val bellChanging = mutableSetOf<String>()
    private val listeners = mutableSetOf<ISubscribable>()
    private val changeListeners = mutableSetOf<ISubscriptionsChangeListener>()

    override val subscriptions: StateFlow<List<Subscription>> = mutableSubscriptions.asStateFlow()
    override val subscriptionsCount: Flow<Int> = subscriptions.map { it.size }
    override val isSubscriptionsFetching: StateFlow<Boolean> = mutableFetching.asStateFlow()
    /**
     * The mutable flow itself, exposed only as Flow.
     */
    override val subscriptionEvent: Flow<SubscriptionEvent> = events

    init {
        scope.launch {
            // Initial fetch for a user already signed in when the manager is built; later changes
            // come from onAppUserChanged.
            if (authorizationManager.isLoggedInSuspend()) fetchSubscriptions()
            authorizationManager.onAppUserChanged.collect { user ->
                setSubscriptions(emptyList())
                // On sign-out the list stays empty; a new user gets a fresh fetch.
                if (user != null) fetchSubscriptions()
            }
        }
    }

    private suspend fun fetchSubscriptions() {
        // While fetching, every listener shows LOADING, because notifyListeners(null) reaches all
        // URLs.
        mutableFetching.value = true
        notifyListeners(null)
        subscriptionsPaginator.clear()
        // A failed load leaves the list unchanged, which after a user change is empty.
        subscriptionsPaginator.loadNext().onSuccess { setSubscriptions(it) }
        // Fetching ends and all listeners are refreshed whether or not the load succeeded.
        mutableFetching.value = false
        notifyListeners(null)
    }

    /**
     * Linear search by URL; every piece of subscription state in this class is keyed by the
     * subscription URL.
     */
    private fun find(subscriptionUrl: String) = mutableSubscriptions.value.find { it.subscriptionUrl == subscriptionUrl }

    /**
     * Every replacement of the list goes through here so change listeners get the new count;
     * toList copies the set so a listener may remove itself during the loop.
     */
    private fun setSubscriptions(list: List<Subscription>) {
        mutableSubscriptions.value = list
        changeListeners.toList().forEach { it.onSubscriptionsChanged(list.size) }
    }

    /** Hands the current state to the listeners of the URL, or of every URL when it is null. */
    private fun notifyListeners(subscriptionUrl: String?) {
        // Each listener's status is looked up by its own URL; the copy lets setState callbacks add
        // or remove listeners.
        listeners.toList().filter { subscriptionUrl == null || it.getSubscribeUrl() == subscriptionUrl }.forEach { item ->
            val status = getSubscriptionStatus(item.getSubscribeUrl())
            item.setState(
                when {
                    // LOADING wins over the subscribed flag, so during a fetch or an in-flight
                    // toggle the old state is not shown.
                    mutableFetching.value || status.isSubscribing || status.isUnsubscribing -> SubscribableState.LOADING
                    status.isSubscribe -> SubscribableState.SUBSCRIBED
                    else -> SubscribableState.UNSUBSCRIBED
                }
            )
            // The bell is set only when a stored subscription carries a type; otherwise the
            // listener's bell is left as it is.
            status.subscriptionType?.let(item::setBellState)
        }
    }

    /**
     * isSubscribe is membership in the current list, so it flips only after the repository call
     * succeeds and the list is replaced.
     */
    override fun getSubscriptionStatus(subscriptionUrl: String): SubscribableStatus {
        val subscription = find(subscriptionUrl)
        return SubscribableStatus(
            isSubscribe = subscription != null,
            subscriptionUrl = subscriptionUrl,
            isSubscribing = subscriptionUrl in subscribing,
            isUnsubscribing = subscriptionUrl in unsubscribing,
            subscriptionType = subscription?.subscriptionType,
            isOnAllNotificationsSubscribing = subscriptionUrl in bellChanging,
        )
    }

    override fun toggleSubscription(
        subscriptionUrl: String,
        videoId: String?,
        onSubscribed: (() -> Unit)?,
        onUnSubscribed: (() -> Unit)?,
    ) {
        // A toggle for a URL already in flight is ignored, and neither callback runs.
        if (subscriptionUrl in subscribing || subscriptionUrl in unsubscribing) return
        // The direction comes from the list at call time: a stored URL means unsubscribe.
        val subscribed = find(subscriptionUrl) != null
        (if (subscribed) unsubscribing else subscribing) += subscriptionUrl
        notifyListeners(subscriptionUrl)
        scope.launch {
            if (subscribed) {
                // On success every entry with this URL is removed from the list.
                repository.unsubscribe(subscriptionUrl, videoId).onSuccess {
                    setSubscriptions(mutableSubscriptions.value.filter { it.subscriptionUrl != subscriptionUrl })
                }
            } else {
                // The returned subscription is stored under the requested URL, so later find calls
                // match it by the URL the caller used.
                repository.subscribe(subscriptionUrl, videoId).onSuccess { subscription ->
                    setSubscriptions(mutableSubscriptions.value + subscription.copy(subscriptionUrl = subscriptionUrl))
                }
            }.onSuccess {
                // The event carries the user id parsed from the URL and the new state,
                // !subscribed; a URL without a user id sends no event, but the callback below
                // still runs.
                subscriptionUrl.getUserIdFromSubscriptionUrl()?.let { events.emit(SubscriptionEvent.SubscriptionChanged(it, !subscribed)) }
                // Callbacks run only on success; a failure just clears the in-flight mark below.
                if (subscribed) onUnSubscribed?.invoke() else onSubscribed?.invoke()
            }
            (if (subscribed) unsubscribing else subscribing) -= subscriptionUrl
            // Listeners get the final state on both outcomes.
            notifyListeners(subscriptionUrl)
        }
    }

    override fun updateSubscribersCount(authorId: Int?, subscribers: Long?) {
        // A call with a null id or count sends nothing.
        if (authorId == null || subscribers == null) return
        events.tryEmit(SubscriptionEvent.SubscribersUpdated(authorId, subscribers))
    }

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    override fun addListener(subscribable: ISubscribable) {
        listeners += subscribable
        // A new listener gets its current state straight away instead of waiting for the next
        // change.
        notifyListeners(subscribable.getSubscribeUrl())
    }

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    override fun removeListener(subscribable: ISubscribable) {
        listeners -= subscribable
    }

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    override fun addSubscriptionsChangeListener(listener: ISubscriptionsChangeListener) {
        changeListeners += listener
    }

    @Deprecated("Use getSubscriptionStatusAsStateFlow")
    override fun removeSubscriptionsChangeListener(listener: ISubscriptionsChangeListener) {
        changeListeners -= listener
    }

    @Deprecated("Use toggleSubscription")
    override fun toggleSubscriptionLegacy(item: ISubscribable, onSubscribed: (() -> Unit)?, onUnSubscribed: (() -> Unit)?) {
        // Same path as toggleSubscription, with the URL and video id taken from the item.
        toggleSubscription(item.getSubscribeUrl(), item.getVideoId(), onSubscribed, onUnSubscribed)
    }

    @Deprecated("Use toggleBell")
    override fun toggleBellLegacy(item: ISubscribable, subscriptionType: SubscriptionType) {
        val subscriptionUrl = item.getSubscribeUrl()
        // add returns false when a switch for this URL is already running, so the second call is
        // dropped.
        if (!bellChanging.add(subscriptionUrl)) return
        scope.launch {
            // Only ALL turns all-notifications on; any other type, NONE or MARKERS, asks to turn
            // it off.
            val result = if (subscriptionType == SubscriptionType.ALL) {
                repository.subscribeOnAllNotifications(subscriptionUrl)
            } else {
                repository.unsubscribeOnAllNotifications(subscriptionUrl)
            }
            // On success the stored subscription takes the type the server returned, the item is
            // told directly, and the tracker gets that same type.
            result.onSuccess { updated ->
                mutableSubscriptions.update { list ->
                    list.map { if (it.subscriptionUrl == subscriptionUrl) it.copy(subscriptionType = updated.subscriptionType) else it }
                }
                item.setBellState(updated.subscriptionType)
                tracker?.onAllNotificationsSubscriptionChanged(item, updated.subscriptionType)
            }
            // Cleared on both outcomes; notifyListeners then sends every listener of this URL the
            // stored state, which after a failure still holds the old type.
            bellChanging -= subscriptionUrl
            notifyListeners(subscriptionUrl)
        }
    }
}
