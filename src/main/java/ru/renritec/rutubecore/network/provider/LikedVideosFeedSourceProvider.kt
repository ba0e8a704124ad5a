/*
 * Builds the two feed sources of the liked videos screen from one base URL. The first is a
 * labelled Shorts row in vertical style, marked authorized, whose url, nextUrl and openUrl all ask
 * for 20 items with origin_type=rshorts. The second is a plain list that excludes shorts and has
 * no extra params. Both carry the LikedVideos item type.
 */
package ru.renritec.rutubecore.network.provider

import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

class LikedVideosFeedSourceProvider(
    private val url: String
) {
    fun getSources(): List<RtFeedSource> {
        return listOf(
            RtFeedSource(
                url = "$url/?limit=20&origin_type=rshorts",
                nextUrl = "$url/?limit=20&origin_type=rshorts",
                extraParams = RtFeedExtraParams(
                    style = "video-vertical",
                    objectId = "liked_videos_v2_shorts",
                    label = "Shorts",
                    openUrl = "$url/?limit=20&origin_type=rshorts",
                ),
                isAuthorized = true,
                label = "Shorts",
                itemType = RtFeedSource.ItemType.LikedVideos,
            ),
            RtFeedSource(
                url = "$url/?limit=20&origin_type_exclude=rshorts",
                isAuthorized = false,
                itemType = RtFeedSource.ItemType.LikedVideos,
            ),
        )
    }

    companion object
}
