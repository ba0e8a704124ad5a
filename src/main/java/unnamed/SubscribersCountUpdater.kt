package unnamed

import ru.renritec.app.ui.view.ProjectInfoView

class SubscribersCountUpdater(
    private val view: ProjectInfoView,
) {
    suspend fun update(node: SubscriptionEvent) {
        // Falls back to the feed item's count when the view holds none; treated as zero if both
        // are null.
        val stats = view.subscribersCount ?: view.feedItem?.feedResponse()?.subscribersCount
        val count = when (node) {
            is SubscribersCountChanged -> node.count
            is SubscriptionToggled -> {
                (stats ?: 0L).let { subsCount ->
                    val countMutation = if (node.isSubscribed) 1 else -1
                    // Clamped, so unsubscribing at 0 stays 0 rather than -1.
                    maxOf(0L, subsCount.plus(countMutation))
                }
            }
        }
        view.updateSubscribersCount(count)
    }
}
