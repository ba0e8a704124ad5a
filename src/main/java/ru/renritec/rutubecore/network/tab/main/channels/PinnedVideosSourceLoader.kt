/*
 * Supplies a feed section with at most one video: the channel's pinned video or, when that can't
 * be fetched, the newest video from the source's own URL. loadNextPage runs getPinnedVideo once in
 * the inherited coroutine scope. On the main thread it then stores the result in pinnedItem and
 * gives the caller a list of zero or one items. getItems and isEmpty read that stored item, so
 * they reflect a load only after its callback has run. reset cancels any load in flight and opens
 * the loader for a fresh fetch.
 */
package ru.renritec.rutubecore.network.tab.main.channels

import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.pinnedchannelvideo.PinnedChannelVideoResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.context.GlobalContext

import ru.renritec.rutubecore.manager.auth.AuthorizationManager as AuthManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.bodyAsync
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.mutliplatform.core.platformutils.ProfilerTracer
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.rutubecore.network.tab.main.DeferredSourceLoader as SourceLoader
import ru.renritec.rutubecore.network.source.repairApiUrl
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.showcase.data.model.resource.RtResourceResponse
import ru.renritec.showcase.data.model.resource.RtResourceResult

class PinnedVideosSourceLoader(
    private val pinnedVideoId: Int?,
    private val mainAppAnalyticsLogger: MainAppAnalyticsLogger,
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthManager,
    renritecHostProvider: RenritecHostProvider,
): SourceLoader(
    networkClient,
    auth,
    null,
    renritecHostProvider,
    source,
) {
    /**
     * Holds the single item the section shows. It is written only on the main dispatcher inside
     * loadNextPage and is cleared by reset.
     */
    private var pinnedItem: FeedItem? = null
    /**
     * Guards the one-shot load. It is cleared before the coroutine starts, so a second call while
     * the first is still running gets null instead of starting a duplicate request.
     */
    private var canLoadNextPage: Boolean = true

    override fun reset() {
        super.reset()
        // Cancelling the children stops a getPinnedVideo call still in flight, so a late result
        // can't land in pinnedItem after reset has cleared it.
        scope.coroutineContext.cancelChildren()
        canLoadNextPage = true
        pinnedItem = null
    }

    override fun isEmpty(): Boolean = pinnedItem == null

    override fun loadNextPage(onFinish: (List<FeedItem>?) -> Unit,
                              skipCache: Boolean) {
        // After the first call, every later call reports null (no further page) until reset runs.
        if (canLoadNextPage.not()){
            onFinish(null)
            return
        }

        canLoadNextPage = false
        scope.launch {
            val res = getPinnedVideo()
            // The result is stored and delivered on the main thread, so pinnedItem and the
            // callback are touched from one thread. A null result reaches onFinish as an empty
            // list, not as null.
            withContext(Dispatchers.Main) {
                pinnedItem = res
                onFinish(listOfNotNull(res))
            }
        }
    }

    override fun getItems(): List<FeedItem> = listOfNotNull(pinnedItem)

    override fun getExtraItems(): List<DefaultFeedItem> = emptyList()

    override fun isInline(): Boolean = true

    private suspend fun getPinnedVideo(): FeedItem? {
        // A null id ends here with no item. The fallback below runs only when an id is set but the
        // pinned request fails or returns no video.
        val videoId = pinnedVideoId?.toString() ?: return null

        val pinnedChannelVideoResponse: PinnedChannelVideoResponse? =
            try {
                PinnedVideoRequest(this, videoId)
                    .run { networkClient.execute(this) }
                    .response
                    .bodyAsync<PinnedChannelVideoResponse>()
            } catch (e: CancellationException) {
                throw e
            } catch (ignored: Throwable) {
                null
            }

        val v = pinnedChannelVideoResponse?.video

        if (v != null) {
            // The source name tells pinned items apart from fallback items, which use "last_video".
            val feedSource = RtFeedSource(siteUrl = v.author?.siteUrl, name = "fixed_video")
            // The pinned response is copied field by field into the resource model that feed cells
            // render. Here the thumbnail string is turned into an ImageUrl, while the fallback
            // response already carries one.
            val feedItem = DefaultFeedItem(
                resource = RtResourceResult(
                    originType = pinnedChannelVideoResponse?.video?.originType,
                    `object` = RtResourceResult(
                        id = v.id,
                        isLivestream = v.isLivestream,
                        duration = v.duration,
                        description = v.description,
                        createdTs = v.createdTs,
                        isOfficial = v.isOfficial,
                        title = v.title,
                        videoUrl = v.videoUrl,
                        thumbnailImageUrl = v.thumbnailUrl?.let { ImageUrl.from(it) },
                        hits = v.hits,
                        pgRating = RtAgeRatingResponse(v.pgRating?.age, v.pgRating?.logo),
                        author = RtResourceAuthor(
                            id = v.author?.id,
                            name = v.author?.name,
                            avatarUrl = v.author?.avatarUrl,
                            siteUrl = v.author?.siteUrl,
                        ),
                    ),
                ),
                feedSource = feedSource,
                cellStyle = GlobalContext.get().get<CellStylesProvider>().pinnedVideo(),
            )
            // Both branches log a result-show event for the item as soon as it is built, before it
            // reaches the caller.
            feedItem.resource?.let { resource ->
                this@PinnedVideosSourceLoader.mainAppAnalyticsLogger.logResultShow(resource)
            }
            return feedItem
        } else {
            // No pinned video: show the latest video of the source instead
            val url = source.url ?:return null
            val requestUrl = repairApiUrl(url, renritecHostProvider)
            val rtResourceResponse = try {
                val resp = networkClient.execute(ResourceRequest(requestUrl))
                // Deserialization runs inside a profiler trace section, so its time is measured
                // apart from the request itself.
                ProfilerTracer.trace(ProfilerTraceKey.DESERIALIZATION_RESOURCE_RESPONSE.sectionName) {
                    resp.response.bodyAsync<RtResourceResponse>()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (ignored: Throwable) {
                null
            }

            // Only the first result is used. An empty or missing list, like a failed request,
            // leaves the section with no item.
            val vid = rtResourceResponse?.results?.firstOrNull() ?: return null

            val feedSource = RtFeedSource(siteUrl = vid.author?.siteUrl, name = "last_video")
            val v = RtResourceResult(
                originType = vid.originType,
                `object` = RtResourceResult(
                    duration = vid.duration,
                    createdTs = vid.createdTs,
                    id = vid.id,
                    videoUrl = vid.videoUrl,
                    thumbnailImageUrl = vid.thumbnailImageUrl,
                    pgRating = RtAgeRatingResponse(vid.pgRating?.age, vid.pgRating?.logo),
                    author = RtResourceAuthor(
                        id = vid.author?.id,
                        name = vid.author?.name,
                        avatarUrl = vid.author?.avatarUrl,
                        siteUrl = vid.author?.siteUrl,
                    ),
                    title = vid.title,
                    description = vid.description,
                    hits = vid.hits,
                    isOfficial = vid.isOfficial,
                    isLivestream = vid.isLivestream
                )
            )

            // The cell style is fetched from the Koin global context, so the fallback item gets
            // the same pinned-video style as a real pinned item.
            val feedItem = DefaultFeedItem(
                v,
                feedSource,
                GlobalContext.get().get<CellStylesProvider>().pinnedVideo(),
            )
            feedItem.resource?.let { resource ->
                this@PinnedVideosSourceLoader.mainAppAnalyticsLogger.logResultShow(resource)
            }
            return feedItem
        }
    }
}
