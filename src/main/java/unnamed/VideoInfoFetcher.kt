/*
 * Delegates the video info lookup for one id to the view model's repository.
 */
package unnamed

suspend fun ReactionsViewModel.fetchVideoInfo(videoId: String) =
    repository.getVideoInfo(videoId)
