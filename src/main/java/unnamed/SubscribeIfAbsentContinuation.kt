package unnamed

import ru.renritec.app.manager.subscriptions.ISubscribable as Subscribable
import ru.renritec.app.manager.subscriptions.TvSubscriptionsManager as SubscriptionManagerOwner2

internal fun SubscriptionManagerOwner2.subscribeIfAbsent(subscribable: Subscribable) {
    // Duplicates are ignored, so a subscribable gets its state once while it stays registered.
    if (subscribable !in subscribables) {
        subscribables += subscribable
        setupSubscribable(subscribable)
    }
}
