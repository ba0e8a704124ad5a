/*
 * Delegates a suspending call to load payment methods via the starter's analytics.
 */
package unnamed

class PaymentMethodsLoader(
    private val playbackStarter: PlaybackStarter
) {
    suspend operator fun invoke() = playbackStarter.analytics.loadPaymentMethods()
}
