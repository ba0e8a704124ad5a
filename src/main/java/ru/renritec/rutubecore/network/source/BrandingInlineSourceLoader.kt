/*
 * Loads one branding card for a fixed branding id as an inline feed source. One request fetches
 * the banners, and they are wrapped in a BrandingFeedItem that is appended to loadedItems. The
 * whole list then goes to the caller, or null goes on error. haveMore reports more data only until
 * something is loaded, and stopAndClear empties the list so the next load starts over.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtBrandingRequest
import ru.renritec.rutubeapi.network.request.feed.RtBrandingResponse
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.BrandingFeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem

class BrandingInlineSourceLoader(
    private val brandingId: Long,
    source: RtFeedSource,
    executor: RtNetworkExecutor,
    auth: AuthorizationManager
) : InlineSourceLoader(source, executor, auth) {

    override fun loadNextPage(skipCache: Boolean, onFinish: (List<FeedItem>?) -> Unit) {
        val request = RtBrandingRequest(brandingId = brandingId)
        // currentRequestId marks a request in flight, and onAfterRequest clears it after either
        // success or error.
        currentRequestId = executor.execute(request, object : AbstractRequestListener<RtBrandingResponse>() {
            public override fun onSuccess(response: RtBrandingResponse) {
                lastResponseCode = response.code
                // Banner processing takes the endpoint base URL.
                response.getProcessedBanners(executor.endpoint.getUrl()).let { banners ->
                    loadedItems.add(BrandingFeedItem(
                        banners,
                            cellStyle = RtApp.component.cellStylesProvider.brandingCard()
                        )
                    )
                }
                // The whole accumulated list is passed, not just the new card, so a second
                // successful call without clearing first would append a second card.
                onFinish.invoke(loadedItems)
            }

            public override fun onError(response: RtBrandingResponse) {
                lastResponseCode = response.code
                // Null tells the caller the load failed, as distinct from an empty result.
                onFinish.invoke(null)
            }

            override fun onAfterRequest(response: RtBrandingResponse?) {
                currentRequestId = null
            }
        })
    }

    override fun haveMore(): Boolean {
        // True only while nothing is loaded, so after one successful response this returns false
        // until stopAndClear.
        return loadedItems.isEmpty()
    }

    private val loadedItems = ArrayList<FeedItem>()

    override fun getLoadedItems() = loadedItems


    override fun stopAndClear() {
        super.stopAndClear()
        loadedItems.clear()
    }

    override fun getPlaylist(): List<DefaultFeedItem> = loadedItems.filterIsInstance<DefaultFeedItem>()
}
