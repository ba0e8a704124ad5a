/*
 * Stores the status code and body, then, while a request is pending, turns the results into
 * PlaylistVideoItems, appends them to items and reports them; otherwise it reports null.
 */
package unnamed

import ru.renritec.showcase.data.model.resource.RtResourceResponse

internal suspend fun PlaylistFeedLoader.feedResultsCoroutine(
    response: uw8,
    body: RtResourceResponse,
    onFinish: (List<PlaylistVideoItem>?) -> Unit,
) {
    this.statusCode = response.h().a
    this.lastResponse = body
    if (pendingRequest() != null) {
        val videos = body.results?.map {
            PlaylistVideoItem(
                it,
                source,
                FeedCellType.PlaylistVideo,
                if (it.innerProduct > 0) it.innerProduct else source.relatedProduct ?: 0
            )
        } ?: emptyList()
        items.addAll(videos)
        onFinish(videos)
    } else onFinish(null)
}
