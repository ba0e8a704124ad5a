/*
 * Replaces feedViewModel's feedPager with a new FeedPager for a fixed tag feed, then starts its
 * first load. The source URL is the API base URL joined with the tag path and no separator, so
 * baseUrl must end with a slash to form a valid path.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import ru.renritec.showcase.data.model.feed.RtFeedSource

internal class TagFeedLoader(
    private val feedViewModel: FeedViewModel,
) {

    suspend operator fun invoke(parentCoroutineScope: CoroutineScope) {
        val baseUrl = feedViewModel.apiConfig.baseUrl()
        val tagSource =
            RtFeedSource(
                forceClientVisitorUId = true,
                inlineVideoFeed = "${baseUrl}tags/video/5989/?sort=tagged_d",
            )
        feedViewModel.feedPager = FeedPager(
            tagSource,
            feedViewModel.feedRepository,
            feedViewModel.videoQualityProvider,
            feedViewModel.rtPreference,
            feedViewModel.contentId,
            false,
        )
        // Reads the property back with a safe call because feedPager is a mutable nullable field.
        // FeedLoadCallback receives the view model to handle the load result.
        feedViewModel.feedPager?.loadMore(false, FeedLoadCallback(feedViewModel, 27.toByte()))
    }
}
