/*
 * Keeps an in-memory list of the user's subscriptions, loaded page by page from the subscription
 * cards endpoint, and pushes the derived state to registered subscribables, change listeners and
 * two event flows. A load runs under a request group id, and while that id is set, or while a
 * request for an item's url is pending, items show LOADING. Once the last page arrives, refreshAll
 * settles each item as SUBSCRIBED or UNSUBSCRIBED. Toggle and bell requests are recorded in
 * pendingRequests before they execute, so a reload can cancel them. Any session state change
 * triggers a full reload.
 */
package ru.renritec.rutubecore.manager.subscriptions

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.core.coroutines.SharedEventSender
import ru.renritec.multiplatform.shared.managers.subscriptions.utils.getUserIdFromSubscriptionUrl
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionRequest
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionResponse

/**
 * Loading starts in init, so the first page request is issued during construction, before any
 * subscribable can be registered.
 */
abstract class CoreSubscriptionsManager(
    val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthManager,
    applicationScope: CoroutineScope,
) {
    /**
     * Applies a bell change to the stored list; entry is the stored subscription found when the
     * request was built, or null if the url had none.
     */
    class SubscribeRequestListener(
        private val entry: RtSubscription?,
        private val subscriptionType: SubscriptionType,
        private val manager: CoreSubscriptionsManager,
        private val subscribeUrl: String,
    ) : AbstractRequestListener<RtSubscriptionResponse>() {
        override fun onSuccess(response: RtSubscriptionResponse) {
            val subscription = entry
            val type = subscriptionType
            // The stored entry is changed in place, so the list element already carries the new
            // type before the replacement below.
            subscription?.subscriptionType = type
            val index = manager.subscriptions.indexOf(subscription)
            // With no stored entry, a new one is built for the url with the requested type.
            val updated = subscription ?: RtSubscription(
                subscribeUrl,
                subscription?.subsciptionId.orEmpty(),
                type
            )
            // An entry that is not in the list yet is appended instead of replaced
            if (index >= 0) {
                manager.subscriptions[index] = updated
            } else {
                manager.subscriptions.add(updated)
            }
            manager.notifyCountChanged()
        }

        /**
         * Drops every pending record for this url, not just this request, and sets each matching
         * item's bell to the requested type; the response is not read.
         */
        override fun onAfterRequest(response: RtSubscriptionResponse?) {
            manager.pendingRequests.removeAll { it.subscriptionUrl == subscribeUrl }
            manager.subscribables.filter { it.subscribeUrl == subscribeUrl }
                .forEach { it.setBellState(subscriptionType) }
        }
    }

    /**
     * Reads one page of the subscription cards into the stored entries (an entry needs its url and
     * id; an unknown type code counts as NONE) and asks for the next page in the same request
     * group; after the last page, or on an error, the group ends and onFinish runs. Written from
     * its callers, as the subscriptions manager pages its cards.
     */
    class ResourceRequestListener(
        private val manager: CoreSubscriptionsManager,
        private val onFinish: () -> Unit,
    ) : AbstractRequestListener<RtResourceResponse>() {
        override fun onSuccess(successResponse: RtResourceResponse) {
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
                manager.subscriptions.addAll(it)
            }
            val nextUrl = successResponse.next
            // requestResource reads the current requestGroupId, so each following page joins the
            // same group, and cancelling the group stops the rest of the chain.
            if (nextUrl != null) {
                manager.requestResource(nextUrl, onFinish)
            } else {
                // Clearing the group first is what lets refreshAll in onFinish move items out of
                // LOADING.
                manager.clearRequestGroup()
                onFinish.invoke()
            }
        }

        /**
         * Entries read from earlier pages are kept.
         */
        override fun onError(response: RtResourceResponse) {
            manager.clearRequestGroup()
            onFinish.invoke()
        }
    }

    /**
     * Items whose subscribe state and bell this manager drives, matched to subscriptions by url.
     */
    protected val subscribables: ArrayList<ISubscribable> = ArrayList()
    /**
     * Filled by the page listener, changed by toggle and bell responses, and looked up by url.
     */
    protected val subscriptions: ArrayList<RtSubscription> = ArrayList()
    /**
     * Non-null only while card pages are loading; while set, every refreshed item shows LOADING.
     */
    private var requestGroupId: String? = null
    /**
     * One record per outstanding toggle or bell request, holding its url and request id.
     */
    protected val pendingRequests: ArrayList<ExecutingSubscription> = ArrayList()
    private val listeners: ArrayList<ISubscriptionsChangeListener> = ArrayList()
    protected val stateEvents = SharedEventSender<SubscriptionEvent>(applicationScope)

    val stateFlow: Flow<SubscriptionEvent>
        get() = stateEvents.observe()

    private val countEvents = SharedEventSender<Int>(applicationScope)

    val countFlow: Flow<Int>
        get() = countEvents.observe()

    init {
        loadSubscriptions()

        // Each session state change reloads the list, cancelling the running load first.
        authorizationManager.sessionState.changes
            .onEach {
                reload {}
            }
            .launchIn(
                applicationScope,
            )
    }

    /**
     * Registering the same item twice is ignored; a new item gets its state at once from the
     * current list.
     */
    fun addSubscribable(subscribable: ISubscribable) {
        if (subscribable in subscribables) return

        subscribables.add(subscribable)
        updateSubscribableState(subscribable)
    }

    fun removeSubscribable(subscribable: ISubscribable) {
        subscribables.remove(subscribable)
    }

    fun addListener(listener: ISubscriptionsChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ISubscriptionsChangeListener) {
        listeners.remove(listener)
    }

    protected fun clearRequestGroup() {
        requestGroupId = null
    }

    /**
     * Sends the same size to countFlow and then to each listener.
     */
    fun notifyCountChanged() {
        countEvents.send(subscriptions.size)

        listeners.forEach {
            it.onSubscriptionsChanged(subscriptions.size)
        }
    }

    /**
     * Sends the chosen type code for the item's url together with the stored subscription id,
     * which is null when the url has none.
     */
    open fun updateSubscriptionBell(
        item: ISubscribable,
        subscriptionType: SubscriptionType,
    ) {
        val url = item.subscribeUrl
        val subscription = findSubscription(item)

        val request = RtSubscriptionRequest(
            url,
            subscription?.subsciptionId,
            subscriptionType.code,
            true,
        )

        // Recorded before execution so the item reads LOADING until onAfterRequest removes the
        // record, and so cancelPendingRequests can cancel the request by its id.
        pendingRequests.add(ExecutingSubscription(url, request.uniqueId))
        networkExecutor.execute(request, SubscribeRequestListener(subscription, subscriptionType, this, url))
    }

    fun findSubscription(item: ISubscribable): RtSubscription? {
        return subscriptions.find {
            it.subscriptionUrl == item.subscribeUrl
        }
    }

    private fun loadSubscriptions() {
        // Cancelling has to come before the new group id is set, because it ends only the current
        // group.
        subscriptions.clear()
        cancelPendingRequests()
        val url = "${networkExecutor.endpoint.getUrl()}subscription/cards/"
        // Setting the group id before refreshing makes every registered item show LOADING while
        // pages arrive.
        requestGroupId = UUID.randomUUID().toString()
        subscriptions.clear()
        subscribables.forEach {
            updateSubscribableState(it)
        }
        networkExecutor.execute(
            request = RtResourceRequest(
                url = url,
                groupId = requestGroupId,
                cacheMode = RtCacheMode.NONE,
            ),
            listener = ResourceRequestListener(this) {
                // Runs after the last page or an error, when the group is already cleared.
                refreshAll()
            }
        )
    }

    /**
     * Always sends the MARKERS code; which branch runs on success depends on whether an entry was
     * stored for the url.
     */
    fun toggleSubscription(
        item: ISubscribable,
        onSubscribeSuccess: (() -> Unit)? = null,
        onSubscribeFail: (() -> Unit)? = null,
    ) {
        val url = item.subscribeUrl
        // Set directly here; onAfterRequest later recomputes the state from the list.
        item.setState(SubscribableState.LOADING)

        val subscriptionEntry = findSubscription(item)
        val request = RtSubscriptionRequest(
            url,
            subscriptionEntry?.subsciptionId,
            SubscriptionType.MARKERS.code,
        )
        val entry = subscriptionEntry
        pendingRequests.add(ExecutingSubscription(url, request.uniqueId))
        networkExecutor.execute(
            request,
            object : AbstractRequestListener<RtSubscriptionResponse>() {
                override fun onAfterRequest(response: RtSubscriptionResponse?) {
                    pendingRequests.removeAll { it.subscriptionUrl == url }
                    subscribables.filter { it.subscribeUrl == url }
                        .forEach { refreshSubscribable(it) }
                }

                override fun onSuccess(response: RtSubscriptionResponse) {
                    networkExecutor.clearCache()
                    // True when no entry was stored before the call, which is the branch that adds
                    // a subscription.
                    val unsubscribed = entry == null
                    if (!unsubscribed) {
                        // An existing entry means the entry is removed: every entry for the url is
                        // dropped and onSubscribeFail runs.
                        subscriptions.removeAll { it.subscriptionUrl == url }
                        onSubscribeFail?.invoke()
                    } else {
                        // Unlike page reading, an unrecognised code here becomes MARKERS, while
                        // "all" still gives ALL.
                        val type = when (response.subscription_type) {
                            SubscriptionType.NONE.code -> SubscriptionType.NONE
                            SubscriptionType.MARKERS.code -> SubscriptionType.MARKERS
                            SubscriptionType.ALL.code -> SubscriptionType.ALL
                            else -> SubscriptionType.MARKERS
                        }

                        onSubscribeSuccess?.invoke()

                        // Without an id, nothing is stored and the event and count notification
                        // below are skipped, though onSubscribeSuccess has already run.
                        val id = response.id ?: return
                        subscriptions.add(
                            RtSubscription(
                                url,
                                id,
                                type,
                            )
                        )
                    }

                    // Sent only when a user id can be read from the url.
                    url.getUserIdFromSubscriptionUrl()?.let {
                        stateEvents.send(
                            SubscriptionEvent.SubscriptionChanged(
                                it,
                                unsubscribed,
                            )
                        )
                        notifyCountChanged()
                    }
                }

                override fun onError(response: RtSubscriptionResponse) {
                    // Only this error triggers a full reload; other errors leave the list
                    // unchanged.
                    if (response.isSubscriptionAlreadyExistError()) {
                        reload {}
                    }
                }
            })
    }

    /**
     * A null userId sends nothing.
     */
    fun postCountEvent(userId: Int?, id: Long) {
        userId?.let {
            stateEvents.send(
                SubscriptionEvent.SubscribersUpdated(
                    it,
                    id,
                )
            )
        }
    }

    private fun cancelPendingRequests() {
        // Does nothing when no page group is open; otherwise it cancels the group, then every
        // recorded request, and clears both.
        val groupId = requestGroupId ?: return
        networkExecutor.cancelRequestGroup(groupId)

        pendingRequests.forEach {
            networkExecutor.cancelRequest(it.requestId)
        }

        pendingRequests.clear()
        requestGroupId = null
    }

    /**
     * Example: with no load and no pending request, a stored ALL entry gives SUBSCRIBED with an
     * ALL bell, and no entry gives UNSUBSCRIBED with a MARKERS bell.
     */
    private fun updateSubscribableState(subscribable: ISubscribable) {
        val isPending = pendingRequests.any { it.subscriptionUrl == subscribable.subscribeUrl }

        // While loading or pending, the bell is left unchanged.
        if (requestGroupId != null || isPending) {
            subscribable.setState(SubscribableState.LOADING)
            return
        }

        val subscription = findSubscription(subscribable)
        subscribable.setState(
            if (subscription != null) {
                SubscribableState.SUBSCRIBED
            } else {
                SubscribableState.UNSUBSCRIBED
            }
        )

        subscribable.setBellState(subscription?.subscriptionType ?: SubscriptionType.MARKERS)
    }

    fun refreshSubscribable(subscribable: ISubscribable) {
        updateSubscribableState(subscribable)
    }

    fun refreshAll() {
        subscribables.forEach {
            updateSubscribableState(it)
        }
    }

    /**
     * Fetches one further page under the current group id with caching off.
     */
    fun requestResource(url: String, onFinish: () -> Unit) {
        networkExecutor.execute(
            RtResourceRequest(
                url,
                requestGroupId,
                RtCacheMode.NONE
            ),
            ResourceRequestListener(this, onFinish),
        )
    }

    /**
     * onLoaded runs right after the first page request is handed to the executor, not after pages
     * arrive; the cancel inside loadSubscriptions then finds no group.
     */
    fun reload(onLoaded: () -> Unit) {
        cancelPendingRequests()
        loadSubscriptions()
        onLoaded.invoke()
    }
}
