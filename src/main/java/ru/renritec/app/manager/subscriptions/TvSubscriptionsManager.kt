/*
 * Keeps a local list of the user's subscriptions, fetched page by page from the endpoint, and
 * keeps the state shown by each registered item in step with it. loadSubscriptions cancels any
 * earlier load, clears the list, marks items LOADING through a session id, then follows `next`
 * links to the last page and refreshes every item. toggleSubscription sends one request per item
 * and records it in executingSubscriptions, so the item shows LOADING until onAfterRequest runs.
 * On success the local record is added or removed and count listeners are told. A separate
 * StateFlow carries one current URL's subscriber count, shifted by one after each toggle.
 */
package ru.renritec.app.manager.subscriptions

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.resource.RtResourceRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceResponse
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionRequest
import ru.renritec.rutubeapi.network.request.subscription.RtSubscriptionResponse

class TvSubscriptionsManager(private val networkExecutor: RtNetworkExecutor) {
    /**
     * Items registered through addListener; every refresh calls setState on each of them.
     */
    internal val subscribables = ArrayList<ISubscribable>()
    /**
     * Subscriptions are matched to items by URL only, and this list is cleared at the start of
     * each load and on clearSubscriptions.
     */
    internal val subscriptions = ArrayList<RtSubscription>()
    /**
     * Toggles in flight: an item whose URL appears here stays LOADING, and the request ids let
     * stopLoading cancel them.
     */
    internal val executingSubscriptions = ArrayList<ExecutingSubscription>()
    /**
     * Non-null only while a paginated load runs, and used as the request group for each page so
     * stopLoading can cancel the whole chain; setupSubscribable also reads it as the loading flag.
     */
    private var preloadingSessionId: String? = null
    private val subscriptionChangeListeners = ArrayList<ISubscriptionsChangeListener>()

    data class CurrentSubscription(val subscriptionUrl: String?, val subscribersCount: Int?)

    /**
     * Starts with both fields null, and the count stays null until setCurrentSubscriptionCount
     * supplies a number, because plus or minus on a null count gives null.
     */
    private val currentSubscriptionCount = MutableStateFlow(CurrentSubscription(null, null))
    fun observeOnCurrentSubscriptionCount(): StateFlow<CurrentSubscription> =
        currentSubscriptionCount.asStateFlow()

    private fun isSubscriptionLoading(item: ISubscribable): Boolean =
        executingSubscriptions.any { it.subscriptionUrl == item.subscribeUrl }

    /**
     * Recursive: each success appends the page's usable results, then requests `next` with the
     * same session id. The chain ends at a page without `next` or at the first error, and the
     * session is cleared before onFinish so items stop showing LOADING.
     */
    private fun loadNextPage(url: String, onFinish: () -> Unit) {
        val request = RtResourceRequest(url, preloadingSessionId)
        networkExecutor.execute(request, object : AbstractRequestListener<RtResourceResponse>() {
            override fun onError(response: RtResourceResponse) {
                preloadingSessionId = null
                onFinish()
            }

            override fun onSuccess(successResponse: RtResourceResponse) {
                successResponse.results?.map {
                    val subscriptionUrl = it.subscriptionUrl
                    val id = it.id
                    // Results missing a URL or an id are dropped rather than stored.
                    if (subscriptionUrl != null && id != null) {
                        return@map RtSubscription(subscriptionUrl, id)
                    }
                    return@map null
                }?.filterNotNull()?.let { subscriptions.addAll(it) }
                // onFinish is passed down unchanged, so it runs once, after the final page.
                successResponse.next?.let { loadNextPage(it, onFinish) } ?: run {
                    preloadingSessionId = null
                    onFinish()
                }
            }
        })
    }

    internal fun notifySubscriptionsChanged() {
        subscriptionChangeListeners.forEach { it.onSubscriptionsChanged(subscriptions.size) }
    }

    /**
     * LOADING wins while a load session exists or a toggle for this URL is in flight; otherwise
     * the state follows whether a subscription with the same URL is stored.
     */
    internal fun setupSubscribable(item: ISubscribable) {
        item.setState(
            if (preloadingSessionId == null && !isSubscriptionLoading(item)) {
                if (findSubscription(item) != null)
                    SubscribableState.SUBSCRIBED
                else
                    SubscribableState.UNSUBSCRIBED
            } else
                SubscribableState.LOADING
        )
    }


    /**
     * Acts only when a load session exists; in that case both the page chain and every recorded
     * toggle request are cancelled and forgotten.
     */
    private fun stopLoading() {
        preloadingSessionId?.let {
            networkExecutor.cancelRequestGroup(it)
            executingSubscriptions.forEach { executingSubscription ->
                networkExecutor.cancelRequest(executingSubscription.requestId)
            }
            executingSubscriptions.clear()
            preloadingSessionId = null
        }
    }

    private fun updatAllItems() {
        subscribables.forEach {
            setupSubscribable(it)
        }
    }

    /**
     * Called after a toggle finishes: the new state comes from the stored list, then the count
     * moves by one, for example 10 becomes 11 when now subscribed and 9 when not. The URL is kept
     * as it was.
     */
    internal fun updateSubscriptionsCount(item: ISubscribable) {
        val state = if (findSubscription(item) != null)
            SubscribableState.SUBSCRIBED
        else
            SubscribableState.UNSUBSCRIBED
        val subscribersCount = if (state == SubscribableState.SUBSCRIBED)
            (currentSubscriptionCount.value.subscribersCount?.plus(1))
        else
            (currentSubscriptionCount.value.subscribersCount?.minus(1))

        currentSubscriptionCount.value = CurrentSubscription(
            subscriptionUrl = (currentSubscriptionCount.value.subscriptionUrl),
            subscribersCount = subscribersCount
        )
    }

    fun addListener(subscribable: ISubscribable) {
        // Registering an item twice is ignored; a new item gets its state at once.
        if (subscribables.contains(subscribable))
            return
        subscribables.add(subscribable)
        setupSubscribable(subscribable)
    }

    fun addSubscriptionsChangeListener(listener: ISubscriptionsChangeListener) {
        subscriptionChangeListeners.add(listener)
    }

    fun clearSubscriptions() {
        stopLoading()
        subscriptions.clear()
        // Refreshes items so they show the emptied list.
        updatAllItems()
    }

    fun findSubscription(item: ISubscribable): RtSubscription? =
        subscriptions.find { it.subscriptionUrl == item.subscribeUrl }

    fun loadSubscriptions() {
        // Order matters: the session id is set before updatAllItems so every item shows LOADING,
        // and the list is cleared so pages are not appended to stale entries.
        stopLoading()
        val baseSubscriptionsUrl: String = networkExecutor.endpoint.getUrl() + "subscription/cards/"
        preloadingSessionId = UUID.randomUUID().toString()
        subscriptions.clear()
        updatAllItems()
        loadNextPage(baseSubscriptionsUrl) {
            updatAllItems()
        }
    }

    fun removeListener(subscribable: ISubscribable) {
        subscribables.remove(subscribable)
    }

    fun removeSubscriptionsChangeListener(listener: ISubscriptionsChangeListener) {
        subscriptionChangeListeners.remove(listener)
    }

    fun setCurrentSubscriptionCount(item: CurrentSubscription) {
        // The value is replaced only when the URL differs, so a new count for the same URL is
        // ignored and the locally adjusted count stays.
        if (item.subscriptionUrl != currentSubscriptionCount.value.subscriptionUrl) {
            currentSubscriptionCount.value = item
        }
    }

    /**
     * The direction comes from whether a subscription is stored: if one is, its id goes in the
     * request and success removes it; otherwise the id from the response is stored.
     */
    fun toggleSubscription(item: ISubscribable) {
        val subscriptionUrl = item.subscribeUrl
        item.setState(SubscribableState.LOADING)
        val subscription = findSubscription(item)
        val request = RtSubscriptionRequest(subscriptionUrl, subscription?.subsciptionId, null)
        // Recorded before execute so isSubscriptionLoading reports LOADING for any item sharing
        // this URL.
        executingSubscriptions.add(ExecutingSubscription(subscriptionUrl, request.uniqueId))

        networkExecutor.execute(request, object : AbstractRequestListener<RtSubscriptionResponse>() {
            override fun onAfterRequest(response: RtSubscriptionResponse?) {
                // Removal is by URL, so every in-flight entry for this URL is cleared at once, and
                // all items sharing it are refreshed.
                executingSubscriptions.removeAll { it.subscriptionUrl == subscriptionUrl }
                subscribables.filter { it.subscribeUrl == subscriptionUrl}.forEach {
                        setupSubscribable(it)
                    }
                updateSubscriptionsCount(item)
            }

            override fun onSuccess(successResponse: RtSubscriptionResponse) {
                if (subscription != null) {
                    subscriptions.removeAll { it.subscriptionUrl == subscriptionUrl }
                } else {
                    // A success response without an id leaves the list unchanged and skips
                    // notifying listeners.
                    val id = successResponse.id ?: return
                    subscriptions.add(RtSubscription(subscriptionUrl, id))
                }
                notifySubscriptionsChanged()
            }
        })
    }
}
