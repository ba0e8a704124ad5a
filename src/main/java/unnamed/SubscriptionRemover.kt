package unnamed

internal suspend inline fun removeSubscription(manager: SubscriptionManager2, subscribable: Subscribable) {
    manager.subscriptions.remove(subscribable)
}
