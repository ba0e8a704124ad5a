/*
 * Builds the two feed sources of the watch history screen from one base URL. One is a labelled,
 * authorized Shorts row in vertical style with objectId watch_history_shorts. The other is a
 * non-shorts list with no extra params. Both are typed WatchHistory and start at page 1.
 */
package ru.renritec.rutubecore.network.provider

import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

class WatchHistoryFeedSourceProvider(
    private val url: String
) {

    /**
     * The Shorts row asks for 11 items per request, while its openUrl and the non-shorts list ask
     * for 20.
     */
    fun getSources(): List<RtFeedSource> {
        return listOf(
            RtFeedSource(
                url = "$url/?limit=11&page=1&origin_type=rshorts",
                nextUrl = "$url/?limit=11&page=1&origin_type=rshorts",
                extraParams = RtFeedExtraParams(
                    style = "video-vertical",
                    objectId = "watch_history_shorts",
                    label = "Shorts",
                    openUrl = "$url/?limit=20&page=1&origin_type=rshorts",
                ),
                isAuthorized = true,
                label = "Shorts",
                itemType = RtFeedSource.ItemType.WatchHistory,
            ),
            RtFeedSource(
                url = "$url/?limit=20&page=1&origin_type_exclude=rshorts",
                isAuthorized = false,
                itemType = RtFeedSource.ItemType.WatchHistory,
            ),
        )
    }

    companion object
}
