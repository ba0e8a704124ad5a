/*
 * Loads the product list once, at construction, and indexes it by media id. The init block sends
 * one products request, and its callback builds a fresh map through AsyncRunner. That map is
 * merged into the shared map, and then READY is dispatched. getProductById returns null for any id
 * not yet loaded.
 */
package ru.renritec.app.manager.products

import java.util.concurrent.ConcurrentHashMap
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.app.utils.EventBus
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.showcase.data.model.mediaproduct.RtProductItem
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductsRequest
import ru.renritec.rutubeapi.network.request.mediaproduct.RtProductsResponse

class ProductsManager(private val networkExecutor: RtNetworkExecutor) {

    enum class StateEvent {
        READY
    }

    private var products = ConcurrentHashMap<Int, RtProductItem>()
    private var stateDispatcher: EventBus? = EventBus.get()

    init {
        val productsRequest = RtProductsRequest(networkExecutor.endpoint.getUrl())
        networkExecutor.execute(productsRequest) { response: RtProductsResponse? ->
            AsyncRunner.runInBackground({
                val newProducts = ConcurrentHashMap<Int, RtProductItem>()
                response?.products?.apply {
                    // Items with a null media or media id are dropped, which is what lets the next
                    // line use !!. A repeated media id keeps the last item.
                    filter { it.media?.id != null }
                        .forEach {
                            val mediaId = it.media!!.id!!
                            newProducts[mediaId] = it
                        }
                }
                // A null response still merges an empty map, and READY is still sent.
                addProducts(newProducts)

            }, {
                // The event is sent only when the bus reference is non-null.
                stateDispatcher?.dispatch(StateEvent.READY)
            })
        }
    }

    @Synchronized
    fun addProducts(newProducts: ConcurrentHashMap<Int, RtProductItem>) {
        products.putAll(newProducts)
    }

    @Synchronized
    fun getProductById(id: Int) = products[id]

}
