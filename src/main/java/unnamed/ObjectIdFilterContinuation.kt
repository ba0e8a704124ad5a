/*
 * Picks the tallest stored ad height for the source's objectId that fits the screen, appends it as
 * a FilterResult, then reports the whole result list on the main thread. An empty objectId or no
 * fitting size adds nothing, but onFinish is still called.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SdkAdvertLoader.objectIdFilter(onFinish: OneArgFunction<List<FilterResult>>) {

        val objectId = source.objectId.orEmpty()
        // The list size taken before any append is passed into the new FilterResult.
        val minLen = filterResults.size

        val fr =
            objectId.takeIf { it.isNotEmpty() }
                ?.let { id ->
                    val conf = configurationProvider.currentConfiguration()
                    // Only sizes that fit into the current screen height are considered
                    val sizes = AdSizeStore.instance.sizesFor(id)
                        .filter { it.heightDp in 1..conf.screenHeightDp }
                        .map { it.heightDp }
                    // Example: heights 0, 50, 250 and 900 on an 800 dp screen leave 50 and 250, so
                    // 250 is used.
                    sizes.maxOrNull()?.let { maxSize ->
                        FilterResult(id, maxSize, minLen, adParams)
                    }
                }
        fr?.also { filterResults.add(it) }
        withContext(Dispatchers.Main) {
            onFinish(filterResults)
        }

}
