/*
 * Refreshes the map points: notifies every listener with RefreshRequested, fills a fresh map
 * through loadNodes starting from the layer returned by ab2.J0, stores that map as points, then
 * empties the cache.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class MapLoadingTask(private val owner: MapViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = LinkedHashMap<Any?, Any?>()
        for (listener in owner.listeners) {
            listener.onEvent(RefreshRequested)
        }
        val root = ab2.J0(owner.layers) as MapLayer
        owner.loadNodes(root, true, loaded)
        owner.points = loaded
        owner.cache.items.clear()
    }
}
