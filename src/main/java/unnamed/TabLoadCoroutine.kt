/*
 * Loads a tab's items on the IO dispatcher, stops the tab's load trace with the item count, then
 * hands the items to onFinish on the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TabLoadCoroutine(
    private val tabLoader: TabLoader,
    private val isFirstLoading: Boolean,
    private val skipCache: Boolean,
    private val onFinish: (List<*>) -> Unit,
) {
    suspend fun run() {
        val loadedItems = withContext(Dispatchers.IO) {
            BatchLoader.load(tabLoader, isFirstLoading, skipCache)
        }

        // With a null tabLoadGuard no trace is stopped; for example, 12 loaded items are reported
        // as the string "12".
        tabLoader.tabLoadGuard?.stopTrace(
            tabLoader.loadTabSignal,
            mapOf(
                "tag" to "TabLoader",
                "loadedItems" to loadedItems.size.toString(),
            ),
        )

        withContext(Dispatchers.Main) { onFinish.invoke(loadedItems) }
    }
}
