/*
 * Routes a fetched feed result to its listener. A non-null response goes through the loader's
 * onTabsLoaded; a null one first notifies the loader's feedListener with its tab and next URLs.
 */
package ru.renritec.rutubecore.network.tab.inner

import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse

internal class RelatedShowcaseListener(
    private val successResponse: RtFeedResponse?,
    private val loader: BaseTabsLoaderAlt,
    private val listener: (List<Tab>?, RtFeedResponse?) -> Unit,
) {
    operator fun invoke() {
        if (successResponse != null) {
            loader.onTabsLoaded(listener, successResponse)
        } else {
            loader.feedListener?.invoke(loader.tabUrl, loader.nextUrl)
            // successResponse is null on this branch, so the listener receives null for both
            // arguments.
            listener.invoke(null, successResponse)
        }
    }
}
