/*
 * Derives channel-scoped feed sources from the subscription tab loader. It keeps only that
 * loader's shorts and videos entries, chosen by objectId, and rewrites each to a fixed page-1
 * subscriptions URL filtered by channel, with banners hidden. The shorts entry also gets the
 * resourceId, a vertical style, a viewed flag and authorization, while the videos entry keeps its
 * other fields.
 */
package ru.renritec.rutubecore.network.provider

import ru.renritec.rutubecore.network.tab.main.DefaultWithSubscriptionTabLoader
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

class SelectedSubscriptionFeedSourceProvider (
    private val resourceId: Int?,
    channelId: Int,
    channelModel: String,
    private val subscriptionLoader: DefaultWithSubscriptionTabLoader,
) {
    /**
     * Shared query tail of both URLs: for channelId 42 and model "x" it is
     * "&channel_id=42&model=x". The paths start with /pangolin, so repairApiUrl puts them on
     * renritecHost rather than the API path.
     */
    private val channelQueryParam = "&channel_id=$channelId&model=$channelModel"
    private val shortsUrl = "/pangolin/api/mobile/v2/subscriptions/videos?origin_type=rshorts&limit=20&page=1$channelQueryParam"
    private val videosUrl = "/pangolin/api/mobile/v2/subscriptions/videos?origin_type_exclude=rshorts&limit=20&page=1$channelQueryParam"

    fun getSources(): List<RtFeedSource> {
        return subscriptionLoader.getSources().filter { isValidSource(it) }.map { toChannelSource(it) }
    }

    companion object

    private fun toChannelSource(source: RtFeedSource): RtFeedSource {
        return if (source.objectId == "subscriptions_v2_shorts") {
            source.copy(
                resourceId = resourceId,
                page = 1,
                hideBanners = true,
                url = shortsUrl,
                nextUrl = shortsUrl,
                extraParams = RtFeedExtraParams(
                    style = "video-vertical",
                    openUrl = shortsUrl,
                    isViewed = true,
                ),
                isAuthorized = true,
            )
        } else {
            source.copy(
                page = 1,
                url = videosUrl,
                hideBanners = true,
            )
        }
    }

    /**
     * Runs before toChannelSource, so the else branch there only ever receives the
     * subscriptions_v2_videos entry.
     */
    fun isValidSource(source: RtFeedSource): Boolean {
        return source.objectId == "subscriptions_v2_shorts" || source.objectId == "subscriptions_v2_videos"
    }
}
