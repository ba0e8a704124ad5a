/*
 * Subscribes to subscriptionUrl from the player once the user is authorized, returning early when
 * not authorized or when isUserId matches the URL.
 */
package unnamed

import kotlinx.coroutines.flow.first

class SubscriptionCheckCoroutine(private val owner: VideoActionsHandler, private val subscriptionUrl: String) {
    suspend fun run() {
        if (!owner.watchLaterState.awaitAuthorized(owner.complainInteractor.getString(R.string.subscription_error_message), "podpisatsya_cherez_pleer").authorized ||
            owner.subscriptionState.isUserId(subscriptionUrl)
        ) return
        // Suspends until a subscriptions emission passes SubscriptionsLoadedPredicate, so the
        // isSubscribed check runs only after that.
        owner.subscriptionRepository.subscriptionsFlow().first { SubscriptionsLoadedPredicate().run(it) }
        if (!owner.subscriptionRepository.subscriptionState(subscriptionUrl).isSubscribed) {
            SubscriptionActions.subscribe(owner.subscriptionRepository, subscriptionUrl, SubscriptionToggle(true, owner, 0))
        }
    }
}
