/*
 * Forces a product reload and reports whether any active product qualifies for the given widget
 * source, with promo widgets also requiring a token match between codes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProductAccessCoroutine(
    private val owner: ProductWidgetsInteractor,
    private val source: Product.Id,
    private val productCode: String?,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val repository = owner.productsRepository
        // Marks the repository as loading before the forced reload.
        repository.isLoading.value = true
        val result = repository.loadProducts(true)
        // A non-success result leaves products null, so either branch returns false.
        val products = (result as? SuccessResult<*>)?.data as ProductList?
        return when (source) {
            Product.Id.WidgetPromo -> {
                products?.any { product ->
                    product.isActive && owner.containsAllTokens(product.productCode, productCode ?: "")
                } ?: false
            }
            Product.Id.WidgetTarget -> products?.any { product -> product.isActive } ?: false
        }
    }
}
