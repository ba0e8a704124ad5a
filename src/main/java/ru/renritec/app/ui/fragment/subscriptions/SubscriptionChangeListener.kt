// The subscriptions screen's listener of subscription changes; written from its caller (SubscriptionsPresenter).
package ru.renritec.app.ui.fragment.subscriptions

// The listener type of the manager the presenter injects.
import ru.renritec.multiplatform.shared.managers.subscriptions.legacy.ISubscriptionsChangeListener

/**
 * Reloads both feeds of the subscriptions screen when the user's subscriptions change; each load
 * is skipped while the same feed is still loading.
 */
class SubscriptionChangeListener(
    private val presenter: SubscriptionsPresenter
) : ISubscriptionsChangeListener {

    override fun onSubscriptionsChanged(count: Int) {
        presenter.loadChannels()
        presenter.loadNewVideos()
    }
}
