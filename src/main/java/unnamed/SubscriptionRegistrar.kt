/*
 * Appends the given subscription to the controller's subscription collection.
 */
package unnamed

class SubscriptionRegistrar(
    private val owner: IntroController,
    private val subscription: Subscription
) {

    suspend fun register() {
        owner.getSubscriptions().add(subscription)
    }

}
