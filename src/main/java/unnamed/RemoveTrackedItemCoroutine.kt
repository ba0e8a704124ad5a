/*
 * Removes item from the owner's entries when lookup finds its key, ignoring any error.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RemoveTrackedItemCoroutine(
    private val item: TrackedEntry,
    private val owner: ItemTracker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemName = item.key.name
        DebugFlags.enabled

        try {
            if (owner.lookup(item.key).index != -1) {
                owner.entries.remove(item)
            }
        } catch (e: Throwable) {
            // ignore
        }

        // Sits after the try so inProgress resets even when lookup or removal throws.
        item.inProgress = false
    }
}
