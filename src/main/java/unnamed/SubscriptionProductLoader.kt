/*
 * Returns the product code of the subscription result chosen by elementOrNull. It returns null
 * when the fetch, the results or the element is null.
 */
package unnamed

internal class SubscriptionProductLoader(
    private val holder: PairHolder2<SubscriptionFreezer, String?>
) {
    suspend fun run(): String? {
        val results = holder.first.fetchSubscription()?.results ?: return null
        return CollectionUtils.elementOrNull(results)?.productCode
    }
}
