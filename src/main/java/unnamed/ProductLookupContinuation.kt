package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Для рекламного источника код продукта загружается на [Dispatchers.IO], иначе берётся [productCode].
 * Если кода нет → return null.
 * Иначе ищет в загруженном каталоге элемент с этим кодом и возвращает его или null.
 */
class ProductLookupContinuation(
    private val source: AnalyticsEvent,
    private val holder: PairHolder2,
    private val productCode: String,
) : suspend (CoroutineScope) -> CachedItem? {
    override suspend fun invoke(scope: CoroutineScope): CachedItem? {
        val code = if (source != AnalyticsEvent.ADVERTISEMENT) {
            productCode
        } else {
            // Only ADVERTISEMENT loads the code, on the IO dispatcher; every other source uses
            // productCode as given.
            withContext(Dispatchers.IO, SubscriptionProductLoader(holder))
        }
        if (code == null) return null

        val result = holder.catalog.fetchProducts()
        // A result that is not LoadedResult, or no matching code, yields null. With duplicate
        // codes the first one wins.
        return ((result as? LoadedResult<*>)?.data as ReadOnlyList<*>?)
            ?.firstOrNull { (it as CachedItem).code == code } as CachedItem?
    }
}
