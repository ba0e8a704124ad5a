/*
 * Tells whether any given product code is covered by an active subscription. A refresh that does
 * not yield a SuccessResult, or yields a null value, gives false. An empty productCodes list also
 * gives false.
 */
package unnamed

class ProductPurchaseCheckCoroutine(
    private val playbackStarter: PlaybackStarter,
    private val productCodes: List<String>,
) {
    suspend operator fun invoke(): Boolean {
        return (playbackStarter.settings.refresh() as? SuccessResult<j76<ProductSubscription>>)
            ?.value
            ?.let { subscriptions ->
                productCodes.any { productCode ->
                    subscriptions.any { subscription ->
                        subscription.isActive && playbackStarter.containsAllTokens(
                            tokens = subscription.code,
                            filteredContentSlugs = productCode
                        )
                    }
                }
            }
            ?: false
    }
}
