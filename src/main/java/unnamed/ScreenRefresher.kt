/*
 * Refreshes subscriptions on every call; authToken is not used.
 */
package unnamed

class ScreenRefresher(
    private val subscriptionManager2: SubscriptionManager2
) {
    suspend operator fun invoke(authToken: AuthToken?) {
        subscriptionManager2.refresh()
    }
}
