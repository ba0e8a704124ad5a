/*
 * Invokes the repository's request for the video id and wraps the returned value.
 */
package unnamed

suspend fun ReactionsViewModel.VideoLoadContinuation(videoId: String): ResultWrapper2 {
    val api: VideoInfoApi = this.repository
    val dsl = (api as SuspendInvoker).invokeRequest(videoId)
    return ResultWrapper2(dsl)
}
