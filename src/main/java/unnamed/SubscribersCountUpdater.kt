/*
 * Derives a project's subscriber count from a subscription event and pushes it to the view. An
 * update event carries the count directly; a subscription change moves the current count by one.
 */
package unnamed

import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.SubscriptionEvent

class SubscribersCountUpdater(
    private val view: ProjectInfoView,
) {
    suspend fun update(node: SubscriptionEvent) {
        val stats = view.subscribersCount ?: view.feedItem?.info?.subscribersCount
        val count = when (node) {
            is SubscriptionEvent.SubscribersUpdated -> node.subscribers
            is SubscriptionEvent.SubscriptionChanged -> {
                (stats ?: 0L).let { subsCount ->
                    val countMutation = if (node.isSubscribed) 1 else -1
                    // The view's own count is used before the feed item's, and a missing count is
                    // 0. The result is clamped, so unsubscribing at 0 gives 0, not -1.
                    maxOf(0L, subsCount.plus(countMutation))
                }
            }
        }
        ProjectInfoView.updateSubscribersCount(view, count)
    }
}
