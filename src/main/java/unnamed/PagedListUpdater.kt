/*
 * Appends a loaded page to a TabLoader and pushes the prepared result onward. It first waits for
 * any running loadingTask, then adds the page to loadedItems. ItemsPreparer runs on e14.a and its
 * result is added to presentedItems and sent to the adapter. Finally TabItemsDeliverer runs on the
 * main dispatcher with onFinish.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.network.tab.main.TabItemsDeliverer

internal class PagedListUpdater(
    private val tabLoader: TabLoader,
    private val loaded: List<FeedItem>,
    private val prevSizeNoDecor: Int,
    private val onFinish: OneArgFunction,
) {

    suspend operator fun invoke() {
        tabLoader.loadingTask?.let { CardStorage.awaitCompletion(it) }
        tabLoader.loadedItems.addAll(loaded)
        val itemsWithoutConsumed =
            if (prevSizeNoDecor >= tabLoader.loadedItems.size) {
                withContext(e14.a, ItemsPreparer(tabLoader, emptyList()))
            } else {
                val exclude =
                    if (tabLoader.skipConsumed()) null
                    else tabLoader.consumedItems
                withContext(
                    e14.a,
                    ItemsPreparer(tabLoader, CollectionUtils.combine(loaded, exclude ?: emptyList())),
                )
            }
        tabLoader.presentedItems.addAll(itemsWithoutConsumed)
        tabLoader.adapter().update(tabLoader.presentedItems, itemsWithoutConsumed)
        withContext(Dispatchers.Main, TabItemsDeliverer(onFinish, itemsWithoutConsumed))
    }
}
