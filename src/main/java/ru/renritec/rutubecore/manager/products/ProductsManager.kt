/*
 * Caches media products in memory, keyed by media id, and fills the cache asynchronously on the IO
 * dispatcher at construction and on each loadProducts call. A replayed event tells collectors,
 * including late ones, that a load succeeded.
 */
package ru.renritec.rutubecore.manager.products

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.renritec.rutubecore.data.ProductsRepository
import ru.renritec.showcase.data.model.mediaproduct.RtProductItem

class ProductsManager(
    private val productsRepository: ProductsRepository,
    private val applicationScope: CoroutineScope,
) {
    private val mediaProducts = ConcurrentHashMap<Int, RtProductItem>()
    private val _productsLoadedEvent = MutableSharedFlow<Unit>(replay = 1)
    internal val productsLoadedEvent: SharedFlow<Unit> = _productsLoadedEvent.asSharedFlow()
    init {
        loadProducts()
    }

    fun loadProducts() {
        applicationScope.launch(Dispatchers.IO) {
            // A null result emits nothing. Items without a media id are dropped, a later duplicate
            // id overwrites an earlier one, and stale entries stay.
            productsRepository.getProductsOrNull()?.let { products ->
                mediaProducts.putAll(products.mapNotNull { it ?: return@mapNotNull null
                    it.media?.id?.to(it) })
                _productsLoadedEvent.emit(Unit)
            }
        }
    }

    /**
     * Returns null until a load finishes or if no product has this media id.
     */
    fun getProductById(id: Int): RtProductItem? = mediaProducts[id]
}
