/*
 * Loads pages from the repository's cached paginator until the given video appears or no pages
 * remain; without a video id it loads at most one next page.
 */
package unnamed

class PlaylistVideoSearch(
    private val repository: PlaylistInfoRepository,
    private val videoId: String?
) {
    suspend operator fun invoke(): Any {
        val paginator = repository.cache
        if (paginator == null) {
            error("Playlist Paginator not setup.")
        } else {
            // With a blank id, nothing is loaded once the end is reached; otherwise the next
            // page's result is returned.
            if (videoId.isNullOrBlank() && paginator.state.isEndReached) {
                return Unit
            } else if (videoId.isNullOrBlank()) {
                return paginator.loadNext()
            }
            // Already loaded items are checked first, so no page is fetched when the video is
            // present.
            var found = paginator.state.items.any { it.videoId == videoId }
            if (found || !paginator.hasNext()) return Unit
            while (true) {
                val result = paginator.loadNext()
                // A failed page load ends the search with an exception.
                if (result.isFailure) throw Exception()
                val items = result.getOrNull() ?: emptyList()
                found = items.any { it.videoId == videoId }
                if (found) {
                    return Unit
                } else if (paginator.hasNext()) {
                    continue
                } else {
                    return Unit
                }
            }
        }
    }
}
