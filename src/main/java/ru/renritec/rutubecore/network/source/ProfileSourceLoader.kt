/*
 * Loads a single profile item for a feed source in one network request and reports it through the
 * base loader's paging contract. loadNextPage cancels any pending request, sends a profile request
 * whose cache mode follows skipCache, and on the response builds a ProfileFeedItem and hands it to
 * the caller. The cached item drives haveMore and getLoadedItems, so one successful load ends
 * paging. stopAndClear cancels the request and drops the item, which lets the next loadNextPage
 * fetch again.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.ProfileFeedItem

class ProfileSourceLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor,
    auth: AuthorizationManager
) : BaseSourceLoader(source, executor, auth) {

    /**
     * Holds the only item this loader produces; null means nothing has loaded yet or the loader
     * was cleared.
     */
    private var feedItem: ProfileFeedItem? = null

    override fun isInline(): Boolean {
        return false
    }

    override fun getLoadedItems(): List<FeedItem> {
        return listOfNotNull(feedItem)
    }

    override fun haveMore(): Boolean {
        // Paging ends once the item exists, so a profile loader yields at most one page.
        return feedItem == null
    }

    override fun stopAndClear() {
        super.stopAndClear()
        // Cancels an in-flight request so its late callback cannot repopulate feedItem after the
        // clear.
        stopLoading()
        feedItem = null
    }

    private fun stopLoading() {
        currentRequestId?.let {
            executor.cancelRequest(it)
            currentRequestId = null
        }
    }

    override fun getPlaylist(): List<DefaultFeedItem> {
        return emptyList()
    }

    override fun loadNextPage(skipCache: Boolean, onFinish: (items: List<FeedItem>?) -> Unit) {
        if (!haveMore()) {
            // Once the profile is loaded, further page requests finish at once with an empty list
            // instead of a new request.
            onFinish(arrayListOf())
            return
        }

        // Drops any previous pending request before starting a new one, so only the latest
        // request's id is kept.
        stopLoading()
        val request = RtProfileRequest().apply {
            // skipCache true forces a network fetch with no cache; otherwise the full cache mode
            // is allowed.
            cacheMode = if (skipCache) {
                RtCacheMode.NONE
            } else {
                RtCacheMode.FULL
            }
        }
        currentRequestId = executor.execute(
            request,

            object : AbstractRequestListener<RtProfileResponse>() {
                override fun onAfterRequest(response: RtProfileResponse?) {
                    // Stores the response code so callers can inspect it, for example a 401 from
                    // an unauthorized profile.
                    lastResponseCode = response?.code
                    // A null response is passed on as a null item list and leaves feedItem unset,
                    // so haveMore stays true.
                    if (response == null) {
                        onFinish(null)
                        return
                    }
                    feedItem = ProfileFeedItem(
                        profleResponse = response,
                        providerSource = source,
                        styleSet = RtApp.component.cellStylesProvider.channel()
                    )
                    // Forces the source to be shown as a non-inline block in first position.
                    source.inline_widget = false
                    source.order_number = 0
                    onFinish(listOf(feedItem!!))
                    currentRequestId = null
                }
            }
        )
    }
}
