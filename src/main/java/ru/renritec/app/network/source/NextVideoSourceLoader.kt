/*
 * Loads a non-inline mini-cell video feed from a URL. transform drops videos with over one second
 * of recorded progress. On the first page only, it also puts firstVideo at the top unless the page
 * already starts with that video. isFirst links the two steps: until transform clears it, haveMore
 * reports that more pages exist.
 */
package ru.renritec.app.network.source

import ru.renritec.app.manager.videoprogress.VideoProgressManager
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubeplayer.model.RtVideo

class NextVideoSourceLoader(
    url: String,
    private val firstVideo: RtVideo?,
    private val videoProgressManager: VideoProgressManager,
    executor: RtNetworkExecutor,
) : NonInlineSourceLoader(
    source = RtFeedSource(url = url),
    executor = executor,
    null,
    cellStyle = CellStyle.VideoFeedMini
) {

    private var isFirst: Boolean = true

    override fun transform(source: List<DefaultFeedItem>): List<DefaultFeedItem> {

        // Collects ids of videos watched past one second, e.g. a video at 1 s is kept and one at 2
        // s is removed; a null reply from the manager filters nothing.
        val noSeen = videoProgressManager
            .getProgressForVideos(source.mapNotNull { it.resource.videoId })
            ?.filter { it.seenSeconds > 1 }
            ?.map { it.videoId }
            ?: emptyList()

        return source
            .filterNot { noSeen.contains(it.resource.videoId) }
            .toMutableList()
            .also {
                // Runs once per loader: the flag is cleared before the insert, so later pages
                // never get the first video again.
                if (isFirst) {
                    isFirst = false
                    getFirstVideo(it)?.let { videoFeedItem ->
                        it.add(0, videoFeedItem)
                    }
                }
            }
    }

    /**
     * Before the first page is transformed there is no response to consult, so this reports more
     * to start the first load; after that, both has_next and a next link are required.
     */
    override fun haveMore(): Boolean {
        if (isFirst) {
            return true
        }
        return lastSuccessResponse?.has_next == true && lastSuccessResponse?.next != null
    }

    private fun feedItemFromVideo(video: RtVideo): DefaultFeedItem {
        return DefaultFeedItem(
            RtResourceResult(
                id = video.videoHash,
                title = video.title,
                created_ts = video.created,
                duration = video.duration,
                thumbnail_url = video.preview_url,
                hits = video.hits,
                author = RtResourceAuthor(
                    name = video.author
                )
            ),
            null,
            CellStyle.VideoFeedMini,
            null,
            video.product
        )
    }

    /**
     * Returns an item for firstVideo only when the page is non-empty and opens with a different
     * video; if the page already starts with that hash, null avoids a duplicate.
     */
    private fun getFirstVideo(results: List<DefaultFeedItem>): DefaultFeedItem? {
        firstVideo ?: return null
        val item = results.firstOrNull() ?: return null
        if (item.videoIdFromFeedItem(
                baseUrl = executor.endpoint.url
            ) != firstVideo.videoHash
        ) {
            return feedItemFromVideo(firstVideo)
        }
        return null
    }
}
