/*
 * Forwards a playlist video to fetchResult and returns whatever it yields.
 */
package unnamed

private suspend fun SearchViewModel.ForwardingSuspendStep(video: PlaylistVideo) = fetchResult(video)
