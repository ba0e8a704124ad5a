/*
 * Asks the owner's loader to load the item at index.
 */
package unnamed

class ItemLoadCoroutine(private val owner: ItemLoaderOwner, private val index: Int) {
    suspend fun run() {
        owner.loader.load(index)
    }
}
