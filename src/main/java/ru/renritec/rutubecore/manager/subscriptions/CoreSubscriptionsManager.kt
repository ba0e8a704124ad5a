package ru.renritec.rutubecore.manager.subscriptions

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.rutubecore.manager.auth.AuthManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventBus
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionRequest
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionResponse
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.utils.authObserverParams

/**
 * Keeps the known subscriptions, the registered Subscribables and the in-flight requests in plain
 * lists, and pushes state and count changes through event buses and listeners.
 */
abstract class CoreSubscriptionsManager(
    val networkExecutor: RtNetworkExecutor,
    private val authorizationManager: AuthManager,
    applicationScope: CoroutineScope,
) {
    /**
     * Applies a bell-type change to the stored entry once the server accepts it, keyed by the
     * subscribe url.
     */
    class SubscribeRequestListener(
        private val entry: SubscriptionEntry?,
        private val subscriptionType: SubscriptionType,
        private val manager: CoreSubscriptionsManager,
        private val subscribeUrl: String,
    ) : AbstractRequestListener() {
        override fun onSuccess(response: BaseResponse) {
            response as RtSubscriptionResponse
            val subscription = entry
            val type = subscriptionType
            subscription?.type = type
            // A null entry gives -1 here, so a new entry is appended.
            val index = manager.subscriptions.indexOf(subscription)
            val updated = subscription ?: SubscriptionEntry(
                subscribeUrl,
                subscription?.id.orEmpty(),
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

        override fun onAfterRequest(response: BaseResponse) {
            response as RtSubscriptionResponse
            // Clears every pending request for this url, not only this one, so Subscribables stop
            // showing LOADING.
            manager.pendingRequests.removeAll { it.url == subscribeUrl }
            manager.subscribables.filter { it.getSubscribeUrl() == subscribeUrl }
                .forEach { it.setBellState(subscriptionType) }
        }
    }

    protected val subscribables: ArrayList<Subscribable> = ArrayList()
    protected val subscriptions: ArrayList<SubscriptionEntry> = ArrayList()
    private var requestGroupId: String? = null
    protected val pendingRequests: ArrayList<PendingRequest> = ArrayList()
    private val listeners: ArrayList<SubscriptionListener> = ArrayList()
    protected val stateEvents = SharedEventBus<SubscriptionStateEvent>(applicationScope)

    val stateFlow: Flow<SubscriptionStateEvent>
        get() = stateEvents.events

    private val countEvents = SharedEventBus<Int>(applicationScope)

    val countFlow: Flow<Int>
        get() = countEvents.events

    /**
     * Starts loading at construction, then reloads on each emission of the auth state flow.
     */
    init {
        loadSubscriptions()

        authorizationManager.observeAuthState(authObserverParams())
            .onEach {
                reload {}
            }
            .launchIn(
                applicationScope,
            )
    }

    fun addSubscribable(subscribable: Subscribable) {
        // Registering the same Subscribable twice is ignored.
        if (subscribable in subscribables) return

        subscribables.add(subscribable)
        // Shows LOADING at once if a load or request for its url is still in flight.
        updateSubscribableState(subscribable)
    }

    fun removeSubscribable(subscribable: Subscribable) {
        subscribables.remove(subscribable)
    }

    fun addListener(listener: SubscriptionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: SubscriptionListener) {
        listeners.remove(listener)
    }

    protected fun clearRequestGroup() {
        requestGroupId = null
    }

    fun notifyCountChanged() {
        countEvents.post(subscriptions.size)

        listeners.forEach {
            it.onSubscriptionsChanged()
        }
    }

    open fun updateSubscriptionBell(
        item: Subscribable,
        subscriptionType: SubscriptionType,
    ) {
        val url = item.getSubscribeUrl()
        val subscription = findSubscription(item)

        val request = RtSubscriptionRequest(
            url,
            subscription?.id,
            subscriptionType.code,
            true,
        )

        // Tracked so that cancelPendingRequests can cancel it and updateSubscribableState reports
        // LOADING until onAfterRequest removes it.
        pendingRequests.add(PendingRequest(url, request.uniqueId))
        networkExecutor.execute(request, SubscribeRequestListener(subscription, subscriptionType, this, url))
    }

    fun findSubscription(item: Subscribable): SubscriptionEntry? {
        return subscriptions.find {
            it.url == item.getSubscribeUrl()
        }
    }

    private fun loadSubscriptions() {
        subscriptions.clear()
        cancelPendingRequests()
        // The path is appended directly, so getUrl() must end with a slash.
        val url = "${networkExecutor.endpoint.getUrl()}subscription/cards/"
        // While requestGroupId is non-null, every Subscribable reports LOADING.
        requestGroupId = UUID.randomUUID().toString()
        subscriptions.clear()
        subscribables.forEach {
            updateSubscribableState(it)
        }
        networkExecutor.execute(
            request = RtResourceRequest(
                url = url,
                requestGroupId = requestGroupId,
                cacheMode = RtCacheMode.NONE,
            ),
            listener = ResourceRequestListener(this) {
                // Re-derives every Subscribable's state once the resource listener finishes.
                refreshAll()
            }
        )
    }

    fun toggleSubscription(
        item: Subscribable,
        onSubscribeSuccess: (() -> Unit)? = null,
        onSubscribeFail: (() -> Unit)? = null,
    ) {
        val url = item.getSubscribeUrl()
        item.setState(SubscribableState.LOADING)

        val subscriptionEntry = findSubscription(item)
        val request = RtSubscriptionRequest(
            url,
            subscriptionEntry?.id,
            SubscriptionType.MARKERS.code,
        )
        val entry = subscriptionEntry
        pendingRequests.add(PendingRequest(url, request.uniqueId))
        networkExecutor.execute(
            request,
            object : AbstractRequestListener() {
                override fun onAfterRequest(response: BaseResponse) {
                    response as RtSubscriptionResponse
                    pendingRequests.removeAll { it.url == url }
                    subscribables.filter { it.getSubscribeUrl() == url }
                        .forEach { refreshSubscribable(it) }
                }

                override fun onSuccess(response: BaseResponse) {
                    response as RtSubscriptionResponse
                    networkExecutor.clearCache()
                    // No stored entry means this request created a subscription. An existing entry
                    // means it was removed, so that entry is dropped.
                    val unsubscribed = entry == null
                    if (!unsubscribed) {
                        subscriptions.removeAll { it.url == url }
                        onSubscribeFail?.invoke()
                    } else {
                        // An unknown subscription_type code is treated as MARKERS.
                        val type = when (response.subscription_type) {
                            SubscriptionType.NONE.code -> SubscriptionType.NONE
                            SubscriptionType.MARKERS.code -> SubscriptionType.MARKERS
                            SubscriptionType.ALL.code -> SubscriptionType.ALL
                            else -> SubscriptionType.MARKERS
                        }

                        onSubscribeSuccess?.invoke()

                        // Without an id, no entry is stored and the return also skips the state
                        // event and count update below.
                        val id = response.id ?: return
                        subscriptions.add(
                            SubscriptionEntry(
                                url,
                                id,
                                type,
                            )
                        )
                    }

                    // The state event and the count update are sent only when a user id can be
                    // parsed from the url.
                    RtUrlUtils.getUserIdFromSubscriptionUrl(url)?.let {
                        stateEvents.post(
                            SubscriptionStateEvent.UserSubscriptionChangedEvent(
                                it,
                                unsubscribed,
                            )
                        )
                        notifyCountChanged()
                    }
                }

                override fun onError(response: BaseResponse) {
                    response as RtSubscriptionResponse
                    // The server already has this subscription, so the local list is rebuilt from
                    // a full reload.
                    if (response.isSubscriptionAlreadyExistError()) {
                        reload {}
                    }
                }
            })
    }

    fun postCountEvent(userId: Int?, id: Long) {
        userId?.let {
            stateEvents.post(
                SubscriptionStateEvent.UserSubscriptionEvent(
                    it,
                    id,
                )
            )
        }
    }

    private fun cancelPendingRequests() {
        // Returns early when no group is active, leaving pendingRequests untouched.
        val groupId = requestGroupId ?: return
        networkExecutor.cancelRequestGroup(groupId)

        pendingRequests.forEach {
            networkExecutor.cancelRequest(it.requestId)
        }

        pendingRequests.clear()
        requestGroupId = null
    }

    private fun updateSubscribableState(subscribable: Subscribable) {
        val isPending = pendingRequests.any { it.url == subscribable.getSubscribeUrl() }

        // An active load or a pending request for this url takes precedence over the stored state.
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

        // With no stored entry, the bell shows MARKERS.
        subscribable.setBellState(subscription?.type ?: SubscriptionType.MARKERS)
    }

    fun refreshSubscribable(subscribable: Subscribable) {
        updateSubscribableState(subscribable)
    }

    fun refreshAll() {
        subscribables.forEach {
            updateSubscribableState(it)
        }
    }

    /**
     * Uses the current group id, so cancelPendingRequests also cancels this request.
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

    fun reload(onLoaded: () -> Unit) {
        cancelPendingRequests()
        loadSubscriptions()
        // Runs right after the load is started, not when it completes.
        onLoaded.invoke()
    }
}
