/*
 * Loads one inline profile item through a single request instead of a paged feed. loadNextPage
 * cancels any running request, then fetches the profile and stores it. The stored item ends paging
 * and is the only loaded item, and the playlist is always empty. stopAndClear cancels the request
 * and drops the item, so the next load fetches again.
 */
package ru.renritec.app.network.source

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.ProfileFeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.profile.RtProfileRequest
import ru.renritec.showcase.data.model.profile.RtProfileResponse

class ProfileSourceLoader(
    source: RtFeedSource,
    executor: RtNetworkExecutor
) : BaseSourceLoader(source, executor, null) {

    /**
     * Non-null once a profile has arrived; this alone decides haveMore.
     */
    private var feedItem: ProfileFeedItem? = null

    override fun loadNextPage(onFinish: ((List<FeedItem>?) -> Unit)) {
        if (!haveMore()) {
            onFinish(mutableListOf())
            return
        }
        // Cancels a still-running request so that two replies cannot both call back.
        stopLoading()

        currentRequestId =
            executor.execute(
                request = RtProfileRequest(),
                listener = object : AbstractRequestListener<RtProfileResponse>() {
                    override fun onAfterRequest(response: RtProfileResponse?) {
                        lastResponseCode = response?.code
                        // On a null reply feedItem stays null, so haveMore stays true and a later
                        // call tries again.
                        if (response == null) {
                            onFinish(null)
                        } else {
                            feedItem = ProfileFeedItem(response, source, CellStyle.Channel)
                            // Marks the source as an inline widget at position zero before the
                            // item is handed to onFinish.
                            source.inline_widget = true
                            source.order_number = 0
                            onFinish(listOf(feedItem!!))
                            currentRequestId = null
                        }
                    }
                })
    }

    override fun isInline(): Boolean {
        return true
    }

    override fun haveMore(): Boolean {
        return feedItem == null
    }

    override fun getPlaylist(): List<DefaultFeedItem> {
        return emptyList()
    }

    override fun getLoadedItems(): List<FeedItem> {
        return listOfNotNull(feedItem)
    }

    private fun stopLoading() {
        currentRequestId?.let {
            executor.cancelRequest(it)
            currentRequestId = null
        }
    }

    override fun stopAndClear() {
        super.stopAndClear()
        stopLoading()
        feedItem = null
    }
}
