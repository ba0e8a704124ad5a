/*
 * Indexes fetched products by media id in the owner's map, then emits one update; a null fetch
 * result skips both.
 */
package unnamed

import ru.renritec.showcase.data.model.mediaproduct.RtProductItem

class ProductMediaMapper(private val owner: AsyncEventDispatcher) {
    suspend fun run() {
        val items = owner.repository.fetch() ?: return
        val byId = ArrayList<Pair<Int, RtProductItem>>()
        for (item in items) {
            // Null items and items without a media id are dropped.
            val id = item?.media?.id ?: continue
            byId.add(id to item)
        }
        owner.productsById.putAll(byId)
        owner.updates.emit(Unit)
    }
}
