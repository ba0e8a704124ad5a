/*
 * Keeps an in-memory list of the user's subscriptions, loaded page by page from the API, and
 * pushes subscribed, unsubscribed or loading state plus bell type to registered subscribable
 * items. Construction starts a paged load of the subscription cards, tagged with a session id.
 * While that id is set, or while a toggle request for an item's URL is in flight, the item is
 * shown as loading. Toggling a subscription or bell records the request in executingSubscriptions,
 * updates the cached list on success and refreshes matching items when the request finishes.
 * Changes are published as flow events and to change listeners together with the current count.
 */
package ru.renritec.rutubecore.manager.subscriptions

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.renritec.core.coroutines.SharedEventSender
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionRequest
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.utils.getUserIdFromSubscriptionUrl
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

class SubscriptionsManager(
    val networkExecutor: RtNetworkExecutor,
    val mainAppAnalyticsLogger: IMainAppAnalyticsLogger,
    private val authorizationManager: AuthorizationManager,
    private val context: Context,
    private val applicationScope: CoroutineScope,
) {
    /**
     * Non-null only while a paged load runs; every page request uses it as its group id so
     * stopLoading can cancel them together, and setupSubscibable shows every item as LOADING while
     * it is set.
     */
    private var preloadingSessionId: String? = null

    /**
     * Items that receive state updates; addListener ignores an item already present.
     */
    internal val subscribableItems = ArrayList<ISubscribable>()
    internal val subscriptions = ArrayList<RtSubscription>()
    /**
     * In-flight toggle requests keyed by subscription URL; an item whose URL appears here is shown
     * as LOADING.
     */
    internal val executingSubscriptions = ArrayList<ExecutingSubscription>()

    private val subscriptionChangeListeners = ArrayList<ISubscriptionsChangeListener>()

    private val subscriptionEventSender = SharedEventSender<SubscriptionEvent>(applicationScope)

    private val subscriptionsCountEventSender = SharedEventSender<Int>(applicationScope)

    /**
     * The first load starts as soon as the manager is constructed.
     */
    init {
        loadSubscriptions()
    }

    fun observeOnSubscriptionEvent(): Flow<SubscriptionEvent> = subscriptionEventSender.observe()

    fun observeOnSubscriptionsCountChanges(): Flow<Int> = subscriptionsCountEventSender.observe()

    /**
     * onLoaded runs once loadSubscriptions returns, which only starts the page requests; items are
     * refreshed separately by the page callbacks.
     */
    fun reload(onLoaded: () -> Unit) {
        stopLoading()
        loadSubscriptions()

        onLoaded()
    }

    fun addListener(subscribable: ISubscribable) {
        if (subscribableItems.contains(subscribable)) return
        subscribableItems.add(subscribable)
        // Gives the new item its current state right away instead of waiting for the next change.
        setupSubscibable(subscribable)
    }

    fun removeListener(subscribable: ISubscribable) {
        subscribableItems.remove(subscribable)
    }

    fun addSubscriptionsChangeListener(listener: ISubscriptionsChangeListener) {
        subscriptionChangeListeners.add(listener)
    }

    fun removeSubscriptionsChangeListener(listener: ISubscriptionsChangeListener) {
        subscriptionChangeListeners.remove(listener)
    }

    /**
     * Subscribe or unsubscribe is decided by whether a cached subscription exists for the item's
     * URL; its id, or null when there is none, goes into the request.
     */
    fun toggleSubscription(item: ISubscribable, onSubscribed: (() -> Unit)?) {
        val subscriptionUrl = item.subscribeUrl
        item.setState(SubscribableState.LOADING)
        val subscription = findSubscription(item)

        val request =
            RtSubscriptionRequest(
                subscriptionUrl,
                subscription?.subsciptionId,
                SubscriptionType.MARKERS.code
            )
        executingSubscriptions.add(
            ExecutingSubscription(
                subscriptionUrl,
                request.uniqueId
            )
        )
        networkExecutor.execute(
            request,
            object : AbstractRequestListener<RtSubscriptionResponse>() {
                override fun onSuccess(successResponse: RtSubscriptionResponse) {
                    networkExecutor.clearCache()
                    // True means this call was a subscribe, because no subscription existed before
                    // it.
                    val isSubscribed = subscription == null
                    if (!isSubscribed) {
                        subscriptions.removeAll { it.subscriptionUrl == subscriptionUrl }
                    } else {
                        // Unknown type codes fall back to MARKERS here, unlike the page loader,
                        // which maps them to NONE.
                        val subscriptionTypeCode = successResponse.subscription_type
                        val type = when (subscriptionTypeCode) {
                            SubscriptionType.NONE.code -> SubscriptionType.NONE
                            SubscriptionType.ALL.code -> SubscriptionType.ALL
                            else -> SubscriptionType.MARKERS
                        }

                        onSubscribed?.invoke()
                        // With no id in the response, onSuccess returns here: onSubscribed has
                        // already run, but no record is added and no event or count notification
                        // is sent.
                        val id = successResponse.id ?: return
                        subscriptions.add(
                            RtSubscription(
                                subscriptionUrl,
                                id,
                                type
                            )
                        )
                    }

                    // The change event and count notification are sent only when a user id can be
                    // read from the URL.
                    val userId = subscriptionUrl.getUserIdFromSubscriptionUrl()
                    if (userId != null) {
                        subscriptionEventSender.send(
                            SubscriptionEvent.SubscriptionChanged(
                                userId,
                                isSubscribed
                            )
                        )
                        notifySubscriptionsChanged()
                    }
                }

                // The in-flight entry is removed before setupSubscibable so that matching items
                // are no longer forced to LOADING and take their state from the updated list.
                override fun onAfterRequest(response: RtSubscriptionResponse?) {
                    executingSubscriptions.removeAll { it.subscriptionUrl == subscriptionUrl }
                    subscribableItems.filter { it.subscribeUrl == subscriptionUrl }
                        .forEach { setupSubscibable(it) }
                }
            })
    }

    /**
     * Unlike toggleSubscription, this does not set the item to LOADING itself, and it passes the
     * extra true flag to the request.
     */
    fun toggleBell(item: ISubscribable, subscriptionType: SubscriptionType) {
        val subscribeUrl = item.subscribeUrl
        val subscription = findSubscription(item)

        val request =
            RtSubscriptionRequest(
                subscribeUrl,
                subscription?.subsciptionId,
                subscriptionType.code,
                true
            )

        executingSubscriptions.add(
            ExecutingSubscription(
                subscribeUrl,
                request.uniqueId
            )
        )
        networkExecutor.execute(
            request,
            object : AbstractRequestListener<RtSubscriptionResponse>() {
                override fun onSuccess(successResponse: RtSubscriptionResponse) {
                    // Mutates the cached record in place, so indexOf below finds it and the
                    // assignment writes back the same object.
                    subscription?.subscriptionType = subscriptionType
                    val index = subscriptions.indexOf(subscription)
                    // With no cached subscription, a new record with an empty id and the requested
                    // type is appended, so the count grows by one.
                    val updated = subscription ?: RtSubscription(
                        subscribeUrl,
                        subscription?.subsciptionId ?: "",
                        subscriptionType
                    )
                    if (index >= 0) {
                        subscriptions[index] = updated
                    } else {
                        subscriptions.add(updated)
                    }

                    notifySubscriptionsChanged()

                    // analytics
                    mainAppAnalyticsLogger.onSubscriptionChangedNotification(
                        item.analyticsSourceName(),
                        item.authorId?.toString() ?: "",
                        item.videoId,
                        subscriptionType.aeValue
                    )
                }

                // Matching items get the requested bell type directly rather than through
                // setupSubscibable.
                override fun onAfterRequest(response: RtSubscriptionResponse?) {
                    executingSubscriptions.removeAll { it.subscriptionUrl == subscribeUrl }
                    subscribableItems.filter { it.subscribeUrl == subscribeUrl }
                        .forEach { it.setBellState(subscriptionType) }
                }
            })
    }

    /**
     * A null author id sends nothing.
     */
    fun updateSubscribersCount(authorId: Int?, subscribers: Long) {
        authorId ?: return
        subscriptionEventSender.send(
            SubscriptionEvent.SubscribersUpdated(
                authorId,
                subscribers
            )
        )
    }

    fun findSubscription(item: ISubscribable): RtSubscription? =
        subscriptions.find { it.subscriptionUrl == item.subscribeUrl }

    private fun isSubscriptionLoading(item: ISubscribable): Boolean =
        executingSubscriptions.any { it.subscriptionUrl == item.subscribeUrl }

    /**
     * Any earlier session is cancelled first. The new session id is set before updateAllItems, so
     * items show LOADING during the load, and onFinish refreshes them after loadNextPage has
     * cleared the id.
     */
    private fun loadSubscriptions() {
        subscriptions.clear()
        stopLoading()
        // The cards URL is built from the executor's endpoint base.
        val loadSubscriptionsUrl = networkExecutor.endpoint.getUrl() + "subscription/cards/"
        preloadingSessionId = UUID.randomUUID().toString()
        subscriptions.clear()
        updateAllItems()
        loadNextPage(loadSubscriptionsUrl) {
            updateAllItems()
        }
    }

    /**
     * Follows each page's next link by calling itself, and every page shares the current
     * preloadingSessionId as its group.
     */
    private fun loadNextPage(url: String, onFinish: () -> Unit) {
        networkExecutor.execute(
            RtResourceRequest(
                url,
                preloadingSessionId,
                RtCacheMode.NONE
            ),
            object : AbstractRequestListener<RtResourceResponse>() {
                override fun onSuccess(successResponse: RtResourceResponse) {
                    // Entries missing a URL or an id are dropped; the rest are appended to the
                    // list.
                    successResponse.results?.mapNotNull {
                        val type = when (it.subscriptionType) {
                            SubscriptionType.NONE.code -> SubscriptionType.NONE
                            SubscriptionType.MARKERS.code -> SubscriptionType.MARKERS
                            SubscriptionType.ALL.code -> SubscriptionType.ALL
                            else -> SubscriptionType.NONE
                        }

                        RtSubscription(
                            it.subscriptionUrl ?: return@mapNotNull null,
                            it.id ?: return@mapNotNull null,
                            type
                        )
                    }?.let {
                        subscriptions.addAll(it)
                    }

                    val nextUrl = successResponse.next
                    if (nextUrl != null) {
                        loadNextPage(nextUrl, onFinish)
                    } else {
                        // The session is cleared before onFinish, which is what lets
                        // setupSubscibable show real states instead of LOADING.
                        preloadingSessionId = null
                        onFinish.invoke()
                    }
                }

                // An error on any page ends the load but keeps the pages already added.
                override fun onError(response: RtResourceResponse) {
                    preloadingSessionId = null
                    onFinish.invoke()
                }

            }
        )
    }

    /**
     * Sends the current list size both to the count flow and to each change listener.
     */
    private fun notifySubscriptionsChanged() {
        subscriptionsCountEventSender.send(subscriptions.size)
        subscriptionChangeListeners.forEach { it.onSubscriptionsChanged(subscriptions.size) }
    }

    private fun updateAllItems() {
        subscribableItems.forEach {
            setupSubscibable(it)
        }
    }

    /**
     * Precedence: LOADING if a session is active or a request for this URL is in flight; otherwise
     * SUBSCRIBED or UNSUBSCRIBED, with the bell defaulting to MARKERS when there is no
     * subscription.
     */
    private fun setupSubscibable(item: ISubscribable) {
        val isLoading = isSubscriptionLoading(item)
        if (preloadingSessionId == null && !isLoading) {
            val subscription = findSubscription(item)
            item.setState(if (subscription != null) SubscribableState.SUBSCRIBED else SubscribableState.UNSUBSCRIBED)
            item.setBellState(subscription?.subscriptionType ?: SubscriptionType.MARKERS)
        } else {
            item.setState(SubscribableState.LOADING)
        }
    }

    private fun stopLoading() {
        // Without an active session it returns here, so in-flight toggle requests are then neither
        // cancelled nor cleared.
        val preloadingSessionId = preloadingSessionId ?: return
        networkExecutor.cancelRequestGroup(preloadingSessionId)
        // In-flight toggles are cancelled along with the page group, and their entries are
        // dropped.
        executingSubscriptions.forEach {
            networkExecutor.cancelRequest(it.requestId)
        }
        executingSubscriptions.clear()
        this.preloadingSessionId = null
    }
}
