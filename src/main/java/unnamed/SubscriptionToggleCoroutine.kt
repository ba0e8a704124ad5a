/*
 * Toggles the subscription for one URL: it flips the current state through the repository, edits
 * the manager's shared subscription list, notifies the optional callback and posts a change event.
 * A pending-URL set marks toggles in flight, and each shared state is written with a
 * compare-and-set retry loop, so a concurrent write between read and set causes a retry instead of
 * being overwritten.
 */
package unnamed

import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionErrorBody

class SubscriptionToggleCoroutine(
    private val manager: SubscriptionManager2,
    private val subscriptionUrl: String,
    private val videoId: String,
    private val onStateChanged: OneArgFunction?
) {
    suspend operator fun invoke() {
        val currentRequests = ComposeHelper.first(manager.pendingUrls)
        // A toggle already pending for this URL makes this call return without doing anything.
        if (currentRequests.contains(subscriptionUrl)) {
            return
        }
        while (true) {
            val currentValue = manager.pendingUrls.value
            val updated = CollectionHelper.toMutableSet(currentValue)
            updated.add(subscriptionUrl)
            if (manager.pendingUrls.compareAndSet(currentValue, updated)) break
        }
        // The desired state is the opposite of whether the subscription list currently holds this
        // URL.
        val isCurrentlySubscribed = ComposeHelper.first(CoreUtils.readOnly(manager.subscriptions)).any { subscription ->
            subscription.subscriptionUrl == subscriptionUrl
        }
        val newSubscribed = isCurrentlySubscribed.not()
        val subscriptionResult: Result<Subscription?> = if (newSubscribed) {
            manager.repository.subscribe(subscriptionUrl, videoId)
        } else {
            // A successful unsubscribe carries no subscription
            manager.repository.unsubscribe(subscriptionUrl, videoId).map { null }
        }
        // A failure whose error body says already-exists triggers a full refresh instead of a
        // local edit or a failure callback.
        if (subscriptionResult.isFailure &&
            SubscriptionErrorBody.Companion.parseErrorBody(subscriptionResult.exceptionOrNull()).isAlreadyExist()
        ) {
            manager.refreshSubscriptions()
        } else if (subscriptionResult.isSuccess) {
            if (!newSubscribed) {
                while (true) {
                    val currentValue = manager.subscriptions.value
                    val updated = CollectionHelper.toMutableList(currentValue)
                    CollectionHelper.removeAllMatching(updated, TaggedLambda(17.toByte(), subscriptionUrl))
                    if (manager.subscriptions.compareAndSet(currentValue, updated)) break
                }
                onStateChanged?.invoke(SubscriptionToggleState.UNSUBSCRIBED)
            } else {
                while (true) {
                    val currentValue = manager.subscriptions.value
                    val updated = CollectionHelper.toMutableList(currentValue)
                    val subscription = subscriptionResult.getOrThrow()
                    // A successful subscribe that returns null still reports SUBSCRIBED but adds
                    // nothing to the list.
                    if (subscription != null) {
                        updated.add(subscription)
                    }
                    if (manager.subscriptions.compareAndSet(currentValue, updated)) break
                }
                onStateChanged?.invoke(SubscriptionToggleState.SUBSCRIBED)
            }
        } else {
            subscriptionResult.exceptionOrNull()?.let { manager.errorHandler.handle(it) }
            if (newSubscribed) {
                onStateChanged?.invoke(SubscriptionToggleState.SUBSCRIBE_FAILED)
            } else {
                onStateChanged?.invoke(SubscriptionToggleState.UNSUBSCRIBE_FAILED)
            }
        }
        // The URL leaves the pending set on every path that reaches here, failures included, so
        // later toggles of it can run.
        while (true) {
            val currentValue = manager.pendingUrls.value
            val updated = CollectionHelper.toMutableSet(currentValue)
            updated.remove(subscriptionUrl)
            if (manager.pendingUrls.compareAndSet(currentValue, updated)) break
        }
        // Each target with this subscribe URL is refreshed once the pending state is cleared.
        manager.targets.filter { it.subscribeUrl == subscriptionUrl }.forEach { manager.updateTarget(it) }
        val channelId = if (StringHelper.isBlank(subscriptionUrl)) {
            null
        } else {
            // Example: if the text after the "/" delimiter is 123, the channel id is 123; a blank
            // URL or non-numeric text gives null, so no event is posted.
            runCatching { StringHelper.afterDelimiter(subscriptionUrl, "/").toInt() }.getOrNull()
        }
        channelId?.let { id ->
            if (subscriptionResult.isSuccess) {
                manager.changeEvents.post(SubscriptionChanged(id, newSubscribed))
                BasicTag.launch(manager.scope, null, null, ItemCountReportCoroutine(manager, null), 3)
            }
        }
    }
}
