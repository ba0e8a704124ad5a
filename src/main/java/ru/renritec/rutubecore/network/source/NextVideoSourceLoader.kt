/*
 * Fetches one page of "next video" recommendations for a single video and turns the results into
 * feed items. loadNextPage sends a NextVideoRequest through the private execute adapter, maps each
 * result with toFeedItem, filters watched videos with transform, appends them to loadedItems and
 * then stops paging. If the response has no results, createItemFromFirstVideo requests the
 * description of firstVideo and reports it as a one-item page instead. The haveMore flag and
 * currentRequestId carry state between calls.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.base.BaseRequest
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.nextvideo.NextVideoRequest
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionRequest
import ru.renritec.rutubeapi.network.request.video.RtVideoDescriptionResponse
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo

class NextVideoSourceLoader(
    private val isShorts: Boolean,
    private val videoId: String,
    auth: AuthorizationManager,
    executor: RtNetworkExecutor,
    private val url: String,
    private val firstVideo: RtVideo?,
    private val tryLaterAllowed: Boolean = true,
    private val videoProgressManager: VideoProgressManager,
) : NonInlineSourceLoader(
    feedSource = RtFeedSource(url = url),
    executor = executor,
    auth = auth,
    cellStyle = null,
    baseCellStyle = RtApp.component.cellStylesProvider.nextVideoFeed()
) {
    /**
     * Set to false only after a non-empty response, so errors and the firstVideo fallback leave it
     * true and a later call requests again.
     */
    private var haveMore = true

    override fun haveMore(): Boolean = haveMore

    override fun loadNextPage(skipCache: Boolean, onFinish: (pageItems: List<FeedItem>?) -> Unit) {
        stopLoading()

        if (!haveMore) {
            onFinish.invoke(null)
            return
        }

        // A false skipCache uses the FULL cache mode; a true skipCache uses NONE.
        val request = NextVideoRequest(
            url = url,
            videoId = videoId,
            cacheMode = RtCacheMode.FULL.takeIf { !skipCache } ?: RtCacheMode.NONE,
            isShorts = isShorts
        )
        request.tryLaterAllowed = tryLaterAllowed
        // The returned id stays in currentRequestId while the request runs; onAfterRequest clears
        // it.
        currentRequestId = execute(
            executor, request,
            onSuccess = {
                lastResponseCode = it.code

                calculatedStyle
                    ?: run {
                        // This guard must come before the mapping below, because toFeedItem
                        // dereferences calculatedStyle with !!.
                        onFinish.invoke(null)
                        return@execute
                    }
                val itemsList = it.results?.map { result -> toFeedItem(result, this) }
                if (itemsList.isNullOrEmpty()) {
                    // Reached both when results is null and when it maps to an empty list.
                    createItemFromFirstVideo(onFinish)
                } else {
                    loadedItems.addAll(transform(itemsList))
                    // After one filled page, the next call returns null at once without a request.
                    haveMore = false
                    onFinish.invoke(itemsList)
                }
            },
            onError = {
                lastResponseCode = it.code
                onFinish.invoke(null)
            },
            onAfterRequest = {
                currentRequestId = null
            }
        )
    }

    // Hides videos already watched past the first second; keeps all of them if nothing would remain.
    override fun transform(source: List<DefaultFeedItem>): MutableList<DefaultFeedItem> {
        // Items without a videoId are never looked up, so they are never hidden.
        val videoIds = source.mapNotNull { it.resource.videoId }

        val watchedProgresses = videoProgressManager.getProgressForVideos(videoIds)

        // A position of exactly 1 second still counts as unwatched; 2 seconds hides the video.
        val filteredWatchedProgresses = watchedProgresses.filter { it.positionSec > 1 }

        val needHide = filteredWatchedProgresses.map {
            it.videoId
        }

        val videosWithFilteredWatched = source.filter {
            !needHide.contains(it.resource.videoId)
        }.toMutableList()

        // For example, if all 3 source items are watched, the filtered list is empty and all 3 are
        // returned unchanged.
        return videosWithFilteredWatched.takeIf { it.isNotEmpty() } ?: source.toMutableList()
    }

    private fun createItemFromFirstVideo(onFinish: (pageItems: List<FeedItem>?) -> Unit) {
        // When firstVideo or its videoHash is null, this returns without invoking onFinish.
        val firstVideo = firstVideo ?: return
        val videoHash: String? = firstVideo.videoHash
        videoHash ?: return
        val pepper: String? = firstVideo.pepper
        val request = RtVideoDescriptionRequest(videoHash = videoHash, pepper = pepper ?: "")
        // The id of this request is not stored in currentRequestId, and only onAfterRequest is
        // handled; a null or unsuccessful response finishes with null.
        executor.execute(request = request, onAfterRequest = {
            val video = it as RtVideoDescriptionResponse?
            if (video != null && video.isSuccess()) {
                val item: List<FeedItem> = listOf(getFeedItemFromVideo(video))
                loadedItems.addAll(item)
                onFinish.invoke(item)
            } else {
                onFinish.invoke(null)
            }
        })
    }

    /**
     * Builds the resource from description fields and uses the mini video cell style, not the
     * loader's calculatedStyle; product_id becomes innerProduct when present.
     */
    private fun getFeedItemFromVideo(video: RtVideoDescriptionResponse): DefaultFeedItem {
        val result = RtResourceResult(
            id = video.id,
            title = video.title,
            author = RtResourceAuthor(name = video.authorName),
            hits = video.hits,
            duration = video.duration,
            createdAt = video.created_ts,
            thumbnailUrl = video.thumbnail_url
        )
        val videoSource = RtFeedSource(url = video.video_url)
        return DefaultFeedItem(
            resource = result,
            source = videoSource,
            baseCellStyle = RtApp.component.cellStylesProvider.videoFeedMini(),
            innerProduct = video.product_id?.toInt()
        )
    }

    /**
     * Adapts three lambdas to an AbstractRequestListener and returns the id that the executor
     * assigns to the request.
     */
    private fun <E : BaseResponse, T : BaseRequest<E>> execute(
        executor: RtNetworkExecutor,
        request: T,
        onSuccess: (response: E) -> Unit,
        onError: (response: E) -> Unit,
        onAfterRequest: (response: E) -> Unit
    ): Long {
        return executor.execute(request, object : AbstractRequestListener<E>() {
            override fun onSuccess(successResponse: E) {
                onSuccess.invoke(successResponse)
            }

            override fun onError(response: E) {
                onError.invoke(response)
            }

            override fun onAfterRequest(response: E) {
                onAfterRequest.invoke(response)
            }
        })
    }

    /**
     * A positive innerProduct wins; otherwise source.relatedProduct is used, and 0 if that is
     * null. For example, innerProduct 0 with relatedProduct null gives 0. The loader itself is
     * passed into each item.
     */
    private fun toFeedItem(result: RtResourceResult, nextVideoSourceLoader: NextVideoSourceLoader) =
        DefaultFeedItem(
            result,
            source,
            calculatedStyle!!,
            nextVideoSourceLoader,
            if (result.innerProduct > 0) result.innerProduct else source.relatedProduct
                ?: 0
        )
}
