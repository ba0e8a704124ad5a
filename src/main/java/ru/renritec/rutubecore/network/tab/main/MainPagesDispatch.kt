/*
 * Switches to the main dispatcher to hand already transformed items to onFinish, suspending the
 * caller until it returns.
 */
package ru.renritec.rutubecore.network.tab.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.rutubecore.model.feeditems.FeedItem

private suspend fun DefaultTabLoaderExt.dispatchTransformedItems(
    onFinish: (List<FeedItem>) -> Unit,
    transformedItems: List<FeedItem>
) {
    withContext(Dispatchers.Main) {
        onFinish(transformedItems)
    }
}
