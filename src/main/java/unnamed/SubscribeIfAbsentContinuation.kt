package unnamed

internal fun SubscriptionManagerOwner2.subscribeIfAbsent(subscribable: Subscribable) {
    // Duplicates are ignored, so onSubscribed fires once while the subscribable stays registered.
    if (subscribable !in subscribables) {
        subscribables += subscribable
        onSubscribed(subscribable)
    }
}
