/*
 * Removes the given subscribable from the manager's subscribables collection.
 */
package unnamed

import ru.renritec.app.manager.subscriptions.ISubscribable as Subscribable
import ru.renritec.app.manager.subscriptions.TvSubscriptionsManager as SubscriptionManager2

internal suspend inline fun removeSubscription(manager: SubscriptionManager2, subscribable: Subscribable) {
    manager.subscribables.remove(subscribable)
}
